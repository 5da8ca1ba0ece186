/*
 * Lists account flow entries as cards sized to the screen width less 16dp per side, each showing
 * the transaction name and an amount signed according to its transaction group.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import app.cylatix.syveza.chatroom.entity.FlowHistoryEntity
import app.ui.binding.IncomeSummaryBinding2
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class FlowHistoryAdapter : BaseRecyclerAdapter<IncomeSummaryBinding2, FlowHistoryEntity>() {

    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val itemMargin: Int = SizeUtils.dp2px(16f)

    override fun onViewBindingCreated(binding: IncomeSummaryBinding2) {
        super.onViewBindingCreated(binding)
        // At density 2 on a 720px screen the margin is 32px and the card 656px wide.
        val itemWidth = screenWidth - itemMargin * 2 // 左右各16dp边距
        val layoutParams = FrameLayout.LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.marginStart = itemMargin
            it.marginEnd = itemMargin
        }
        binding.root.layoutParams = layoutParams
    }
    override fun bindItem(binding: IncomeSummaryBinding2, data: FlowHistoryEntity, position: Int) {
        binding.title4.text = data.txName
        // Group 1 shows "+", group 2 "-", anything else the bare amount, e.g. group 2 with amount
        // 30 reads "-30".
        val symbol = when (data.txGroup) {
            1 -> "+"
            2 -> "-"
            else -> ""
        }
        binding.tvTotalIncome.text = symbol + data.amount
    }

}
