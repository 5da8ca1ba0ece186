/*
 * Base adapter for the youth banner: every page is created from layout bv through
 * BaseBannerHolder, and subclasses fill in each page.
 */
package banner

import android.view.ViewGroup
import app.duoyo.bolo.R
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

/**
 * A youth banner adapter whose pages are the one-line text layout (its text view is R.id.a_q);
 * subclasses fill each page in onBindView.
 */
abstract class BaseBannerAdapter<T>(list: List<T>) : BannerAdapter<T, BaseBannerHolder>(list) {
    /**
     * viewType is ignored, so all pages share the one layout.
     */
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BaseBannerHolder {
        // BannerUtils.getView inflates the page at full size, which the banner's pager requires.
        return BaseBannerHolder(BannerUtils.getView(parent, R.layout.bv))
    }
}
