/*
 * Recycler adapter that shows each count as text and marks only the row whose position equals
 * selectedIndex.
 */
package unnamed

import app.ui.binding.SimpleTextBinding
import baserecycler.BaseRecyclerAdapter

/**
 * The gift counts offered by ChatRoomGiftSendView, one row each; the selected row is marked
 * selected. The first count is selected until another is picked.
 */
class GiftNumberAdapter : BaseRecyclerAdapter<SimpleTextBinding, Int>() {

    var selectedIndex = 0
        private set

    /**
     * Only stores the position, with no range check; a row shows the change the next time bind
     * runs for it.
     */
    fun selectIndex(position: Int) {
        selectedIndex = position
    }

    override fun bind(binding: SimpleTextBinding, item: Int, position: Int) {
        binding.text.text = item.toString()
        binding.text.isSelected = position == selectedIndex
    }
}
