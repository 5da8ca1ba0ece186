/*
 * Binds coin seller entries to full-width card rows. setupLayout sizes each card to the screen
 * width minus a side margin. bind fills region, avatar, nickname and online state from the entry's
 * miniUser. onBindData registers the chat area as a click target through the base adapter, and
 * both overrides call super first.
 */
package app.cylatix.syveza.chatroom.adapter

import android.view.View
import app.cylatix.syveza.chatroom.entity.CoinSellerListEntity
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.ui.binding.CoinSellerItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils

class CoinSellerAdapter : BaseRecyclerAdapter<CoinSellerItemBinding, CoinSellerListEntity>() {
    private val screenWidth = ScreenUtils.getScreenWidth()
    private val itemMargin = SizeUtils.dp2px(17f)


    override fun onBindData(data: CoinSellerListEntity, position: Int, binding: CoinSellerItemBinding) {
        super.onBindData(data, position, binding)
        val flChat = binding.flChat
        addClickListener(flChat, data, position, binding)
    }


    override fun setupLayout(binding: CoinSellerItemBinding) {
        super.setupLayout(binding)

        // Widths are in pixels and are read once per adapter: a 1080 px screen with 17 dp at
        // density 3 (51 px) gives a 978 px card.
        val lp =
            android.widget.FrameLayout.LayoutParams(
                screenWidth - itemMargin * 2,
                android.widget.FrameLayout.LayoutParams.WRAP_CONTENT)
        lp.setMarginStart(itemMargin)
        lp.setMarginEnd(itemMargin)
        binding.root.layoutParams = lp
    }

    override fun bind(binding: CoinSellerItemBinding, data: CoinSellerListEntity, position: Int) {
        // When miniUser is null, nothing in the row is set.
        data.miniUser?.let { family ->
            val regionIv = family.getRegionIv(context)
            ImageLoader2.loadResourceImage(context,
                regionIv, binding.ivRegion, 0, true)
            binding.tvRegion.text = family.country
            ImageLoader2.loadAvatar(
                binding.root.context,
                family.icon,
                binding.civAvatar
            )
            binding.tvNickname.text = family.nickname
            // Only active == 1 counts as online; any other value hides both the dot and the label.
            binding.viewOnlineStatus.visibility = if (family.active == 1) View.VISIBLE else View.GONE
            binding.tvOnline.visibility = if (family.active == 1) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // The label text is set on every bind, whatever its visibility.
            binding.tvOnline.text = "- " + binding.root.context.getString(R.string.uw)
        }
    }
}
