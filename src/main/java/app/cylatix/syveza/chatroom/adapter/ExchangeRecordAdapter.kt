/*
 * Lists exchange records as cards as wide as the screen less 16dp on each side, showing the
 * transaction name, the creation time to the minute and an amount signed by its transaction group.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ExchangeListEntity
import app.ui.binding.ItemNumTimeTitleBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import java.text.SimpleDateFormat
import java.util.Locale
import android.view.ViewGroup
import android.widget.FrameLayout

class ExchangeRecordAdapter : BaseRecyclerAdapter<ItemNumTimeTitleBinding, ExchangeListEntity>() {

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
    private val screenWidth: Int = ScreenUtils.getScreenWidth()
    private val itemMargin: Int = SizeUtils.dp2px(16f)

    override fun onViewBindingCreated(binding: ItemNumTimeTitleBinding) {
        super.onViewBindingCreated(binding)
        // Example: a 1080px screen at density 3 gives a 48px margin and a 984px card, which the
        // equal start and end margins center.
        val itemWidth = screenWidth - itemMargin * 2 // 左右各16dp边距
        val layoutParams = FrameLayout.LayoutParams(
            itemWidth,
            ViewGroup.LayoutParams.WRAP_CONTENT
        ).also {
            it.marginStart = itemMargin
            it.marginEnd = itemMargin
        }
        // Sizing happens once per created view because the width depends only on the screen, not
        // on the bound item.
        binding.root.layoutParams = layoutParams
    }

    override fun bindItem(binding: ItemNumTimeTitleBinding, data: ExchangeListEntity, position: Int) {
        binding.tvTitle.text = data.txName
        binding.tvTime.text = dateFormat.format(data.createdAt)
        // txGroup 1 prefixes a plus and 2 a minus, so group 1 with amount 50 shows "+50"; any
        // other group shows the bare amount.
        val symbol = when (data.txGroup) {
            1 -> "+"
            2 -> "-"
            else -> ""
        }
        binding.tvNum.text = symbol + data.amount
    }
}
