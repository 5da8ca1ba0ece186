/*
 * Shows numbers as formatted labels, marking the row at selectedPosition as selected with white
 * text and all other rows with accent text.
 */
package app.cylatix.syveza.chatroom.adapter

import android.graphics.Color
import app.duoyo.bolo.R
import app.ui.binding.SingleTextBinding
import baserecycler.BaseRecyclerAdapter

/**
 * Items must be Numbers, or the cast in bind throws.
 */
class SelectableTextAdapter : BaseRecyclerAdapter<SingleTextBinding, Any>() {
    /**
     * -1 matches no position, so no row starts selected.
     */
    var selectedPosition = -1

    override fun bind(binding: SingleTextBinding, data: Any, position: Int) {
         // toInt truncates fractional values, so 2.7 is shown as 2.
         bindText(binding, (data as Number).toInt(), position)
    }

    fun bindText(binding: SingleTextBinding, data: Int, position: Int) {
        binding.text.isSelected  = selectedPosition == position

        if (selectedPosition == position) {
            binding.text.setTextColor(Color.WHITE)
        } else {
            binding.text.setTextColor(Color.parseColor("#EB6300"))
        }

        binding.text.text = context.getString(R.string.zg, data.toString())
    }
}
