package banner

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A banner page's holder; callers find the page's views through itemView. */
class BaseBannerHolder(view: View) : RecyclerView.ViewHolder(view)
