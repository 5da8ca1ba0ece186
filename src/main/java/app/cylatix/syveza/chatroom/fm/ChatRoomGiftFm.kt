/*
 * Shows one gift tab in a four-column grid. setTabType stores the tab in the arguments.
 * onViewBound reads the tab to choose which gift list of the shared room view model to observe,
 * then asks for that tab's gifts. A tap stores the gift as the room's selected gift and highlights
 * it in this page's adapter.
 */
package app.cylatix.syveza.chatroom.fm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.chatroom.entity.ChatRoomGiftEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.getGiftList
import app.imageload.ImageLoader2
import app.ui.binding.GiftPriceBinding
import app.ui.binding.ListBinding
import baserecycler.BaseRecyclerAdapter
import fragment.BaseViewBindingFragment

/**
 * One page of ChatRoomGiftDialog: the gifts of one tab type (11 gift, 12 lucky, 13 VIP) in a grid;
 * a tap makes the gift the room's selected gift.
 */
class ChatRoomGiftFm : BaseViewBindingFragment<ListBinding>() {

    private val roomViewModel by activityViewModels<ChatRoomVM>()

    private val adapter = GiftItemAdapter()

    /**
     * Only missing arguments give 11. A bundle without the key yields 0, which the when in
     * onViewBound also sends to the gifts list.
     */
    private val tabType: Int get() = arguments?.getInt("key_tab_type") ?: 11

    /**
     * Replaces the whole argument bundle and returns this for chaining. It must run before the
     * view is bound, because that is where tabType is read.
     */
    fun setTabType(tabType: Int): ChatRoomGiftFm {
        arguments = Bundle().apply { putInt("key_tab_type", tabType) }
        return this
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        adapter.setOnItemClickListener { _, item, _, _ ->
            roomViewModel.selectedGift = item
            adapter.selectedGiftId = item.id
            // Rebinds every row, so the earlier highlight clears and only the tapped gift shows as
            // selected.
            adapter.notifyDataSetChanged()
        }
        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 4)
        binding.recyclerView.adapter = adapter
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        val giftList = when (tabType) {
            12 -> roomViewModel.luckGiftList
            13 -> roomViewModel.sendableGifts
            else -> roomViewModel.gifts
        }
        giftList.observe(this) { adapter.updateItems(it) }
        roomViewModel.getGiftList(tabType)
    }

    class GiftItemAdapter : BaseRecyclerAdapter<GiftPriceBinding, ChatRoomGiftEntity>() {
        /**
         * Compared with each gift's id by equals, so it matches a Long id. The highlight belongs
         * to this page, while selectedGift is shared by all tabs.
         */
        var selectedGiftId: Any? = null

        override fun onBindItem(binding: GiftPriceBinding, data: ChatRoomGiftEntity, position: Int) {
            ImageLoader2.loadImage(binding.root.context, data.item?.itemIcon, binding.ivGift)
            binding.tvPrice.text = data.price.toString()
            binding.root.isSelected = selectedGiftId == data.id
        }
    }
}
