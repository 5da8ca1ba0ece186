/*
 * Shows a horizontal row of gift quantities that the user picks one at a time, plus a send button
 * whose click handler is supplied by the caller. The adapter holds the selected position, and
 * getSendNumber maps it back to a quantity in sendNumbers.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.duoyo.bolo.R
import app.ui.binding.ChatSendBarBinding
import app.ui.binding.SimpleTextBinding
import baserecycler.BaseRecyclerAdapter
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import unnamed.GiftNumberAdapter
import androidx.viewbinding.ViewBinding

class ChatRoomGiftSendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding: ChatSendBarBinding = ChatSendBarBinding.bind(View.inflate(context,R.layout.o6,this))
    private val adapter = GiftNumberAdapter()
    /**
     * The same list is handed to the adapter, so an adapter position is also a valid index into
     * this list.
     */
    private val sendNumbers = arrayListOf(1,11,33,77)

    init {
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<SimpleTextBinding, Int> {
            override fun onClick(view: View, `object`: Int, position: Int, binding: SimpleTextBinding) {
                onNumberClick(view,(`object` as Number).toInt(),position,binding as SimpleTextBinding)
            }

            private fun onNumberClick(view: View, number: Int, position: Int, simpleTextBinding: SimpleTextBinding) {
                // Tapping the row that is already selected does nothing, which avoids a needless
                // redraw.
                if (position != adapter.selectedIndex){
                    adapter.selectIndex(position)
                    // The whole list is refreshed so that both the old and the new selected rows
                    // redraw their state.
                    adapter.notifyDataSetChanged()
                }
            }
        })
        adapter.setItems(sendNumbers)
        binding.recyclerView.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
    }

    fun setSendListener(l: OnClickListener?){
        // Only the button is wired here; the handler is expected to call getSendNumber to read the
        // chosen quantity.
        binding.btnSend.setOnSingleClickListener(l)
    }

    fun getSendNumber(): Int{
        // The selected position indexes the list directly, so selecting the third row returns 33.
        return sendNumbers[adapter.selectedIndex]
    }

}
