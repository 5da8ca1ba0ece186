/*
 * Lists withdrawal transactions with title, time, signed amount and an optional review status.
 * Each row is inset 16 dp from both screen edges.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cylatix.syveza.chatroom.entity.WithdrawalListEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.OrderItemBinding
import java.text.SimpleDateFormat
import java.util.Locale

class WithdrawalListAdapter : BaseRecyclerAdapter<OrderItemBinding, WithdrawalListEntity>() {
    /**
     * This single formatter is shared by every row and is not thread safe, so binding must stay on
     * one thread.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    //屏幕宽度
    private val screenWidth = ScreenUtils.getScreenWidth()
    //水平边距
    private val horizontalMargin = SizeUtils.dp2px(16f)

    override fun onViewBindingCreated(binding: OrderItemBinding) {
        super.onViewBindingCreated(binding)
        // Row width is the screen width minus both 16 dp margins, with the screen width read once
        // at construction. The -2 height lets the row wrap its content.
        val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(screenWidth - horizontalMargin * 2, -2)
        params.marginStart = horizontalMargin
        params.marginEnd = horizontalMargin
        binding.root.layoutParams = params
    }

    override fun onBindItem(binding: OrderItemBinding, data: WithdrawalListEntity, position: Int) {
        binding.tvTitle.setText(data.txName)
        binding.tvTime.setText(dateFormat.format(data.createdAt))

        // Only txGroup 1 and 2 carry a sign. An amount of 20 in group 1 shows "+20", and in any
        // other group shows "20".
        val symbol = when (data.txGroup) {
            1 -> "+"
            2 -> "-"
            else -> ""
        }
        binding.tvNum.setText(symbol + data.amount)

        // A null status hides the label. Any non-null status shows it before the text is chosen.
        if (data.reviewStatus == null) {
            binding.tvStatus.visibility = View.GONE
        } else {
            binding.tvStatus.visibility = View.VISIBLE
            // Status -1 maps to string a32, 0 to a31 and 1 to a30. Any other non-null value leaves
            // the label visible with its earlier text unchanged.
            if (data.reviewStatus == -1) {
                binding.tvStatus.setText(context.getString(R.string.a32))
            } else if (data.reviewStatus == 0) {
                binding.tvStatus.setText(context.getString(R.string.a31))
            } else if (data.reviewStatus == 1) {
                binding.tvStatus.setText(context.getString(R.string.a30))
            }
        }
    }
}
