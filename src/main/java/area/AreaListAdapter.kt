/*
 * Binds each area to a row: the name always, the icon only when its URL is non-empty, and the
 * selected state by comparing the area id with selectedAreaId.
 */
package area

import android.view.View
import android.view.ViewGroup
import app.cylatix.syveza.entity.AreaListEntity
import app.imageload.ImageLoader2
import app.ui.binding.IconTextItemBinding
import baserecycler.BaseRecyclerAdapter

/**
 * The home page's horizontal area tabs: icon and name, with the indicator under the selected area.
 */
class AreaListAdapter : BaseRecyclerAdapter<IconTextItemBinding, AreaListEntity>() {

    /** Id of the selected area; the click listener sets it and refreshes the rows. */
    var selectedAreaId: Int = 0

    /** Each tab is as wide as its icon and name, so the row holds several. */
    override fun getLayoutWidth(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onBindItem(binding: IconTextItemBinding, data: AreaListEntity, position: Int) {
        binding.text.text = data.name
        if (data.icon.isEmpty()) {
            // GONE frees the icon's space. Both branches set visibility, so a recycled row never
            // keeps the previous item's state.
            binding.icon.visibility = View.GONE
        } else {
            binding.icon.visibility = View.VISIBLE
            ImageLoader2.load(context, data.icon, binding.icon)
        }
        val selected = data.areaId == selectedAreaId
        binding.text.isSelected = selected
        // INVISIBLE keeps the indicator's space, so selecting a tab does not change its height.
        binding.indicator.visibility = if (selected) View.VISIBLE else View.INVISIBLE
    }
}
