/*
 * Lists sound wave transactions with name, creation time and signed amount. Each row is inset 16
 * dp from both screen edges.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.ViewGroup
import android.widget.FrameLayout
import app.cylatix.syveza.chatroom.entity.SoundWaveHistoryEntity
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.WalletItemBinding2
import java.text.SimpleDateFormat
import java.util.Locale

class SoundWaveHistoryAdapter : BaseRecyclerAdapter<WalletItemBinding2, SoundWaveHistoryEntity>() {
    /**
     * SimpleDateFormat is not thread safe, and this single instance serves every row, so
     * formatting must stay on the thread that binds.
     */
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

    //屏幕宽度
    private val screenWidth = ScreenUtils.getScreenWidth()

    //水平边距
    private val horizontalMargin = SizeUtils.dp2px(16f)

    override fun onViewBindingCreated(binding: WalletItemBinding2) {
        super.onViewBindingCreated(binding)
        // Width is the screen width less both margins: 1080 px with two 48 px margins gives 984
        // px. The screen width is read once, when the adapter is built. The -2 height is wrap
        // content.
        val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(screenWidth - horizontalMargin * 2, -2)
        params.marginStart = horizontalMargin
        params.marginEnd = horizontalMargin
        binding.root.layoutParams = params
    }

    override fun onBindItem(binding: WalletItemBinding2, data: SoundWaveHistoryEntity, position: Int) {
        binding.tvWalletTitle.setText(data.txName)
        binding.tvWalletDesc.setText(dateFormat.format(data.createdAt))

        // Group 1 adds a plus sign and group 2 a minus sign; any other group shows no sign. An
        // amount of 50 in group 2 reads "-50".
        val symbol = when (data.txGroup) {
            1 -> "+"
            2 -> "-"
            else -> ""
        }
        binding.tvWalletAmount.setText(symbol + data.amount)
    }
}
