/*
 * A bottom sheet that lists chat room backgrounds in a three-column grid with pull-to-refresh and
 * load-more. Tapping an item hands its entity to onItemClickListener and closes the sheet.
 * refreshData stores an offset in itemCount and asks the view model for the list from there. The
 * LiveData observer then passes the list to the adapter with itemCount == 0 as the second
 * argument.
 */
package app.cylatix.syveza.chatroom.dialog

import app.media.SpaceItemDecoration
import android.view.Gravity
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.cylatix.syveza.chatroom.adapter.ChatRoomBgAdapter
import app.cylatix.syveza.chatroom.entity.ChatRoomBgEntity
import app.cylatix.syveza.chatroom.vm.ModifyChatRoomBgVM
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.ScreenUtils
import baserecycler.BaseRecyclerAdapter
import fragment.BaseDialogFragment
import app.ui.binding.FollowListBinding
import app.ui.binding.ImageItemBinding

class ModifyChatRoomBgDialog : BaseDialogFragment<FollowListBinding>() {

    var onItemClickListener: ((ChatRoomBgEntity) -> Unit)? = null

    /**
     * Sheet height is 70% of the value returned by ScreenUtils.getAppScreenHeight(); for 2000 it is 1400.
     */
    override fun getHeight(): Int = (ScreenUtils.getAppScreenHeight() * 0.7).toInt()

    override fun getGravity(): Int = Gravity.BOTTOM

    /**
     * This holds the offset of the latest request, not a live count. The observer reads it when
     * the result arrives.
     */
    var itemCount = 0
        private set
    val viewModel by viewModels<ModifyChatRoomBgVM>()

    private val adapter = ChatRoomBgAdapter()

    override fun onViewReady() {
        super.onViewReady()
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<ImageItemBinding, ChatRoomBgEntity> {
            override fun onClick(
                itemView: View,
                data: ChatRoomBgEntity,
                position: Int,
                itemBinding: ImageItemBinding
            ) {
                // The entity goes to the caller before dismissal.
                onItemClickListener?.invoke(data)
                dismiss()
            }
        })

        binding.recyclerView.layoutManager = GridLayoutManager(requireContext(), 3)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(SpaceItemDecoration().setSpacing(7f, 7f))

        binding.smartRefreshLayout.setOnRefreshListener { onRefresh(it) }
        binding.smartRefreshLayout.setOnLoadMoreListener { onLoadMore(it) }

        viewModel.chatRoomBgListLiveData.observe(this, Observer {
            // A null list posted to the LiveData throws here. If 20 items are shown, a load-more
            // passes false; a refresh passes true.
            adapter.updateItems(it!!.toMutableList(), itemCount == 0)
        })

        refreshData()
    }

    private fun onRefresh(it: RefreshLayout) {
        // The indicator stops right away, not when the data arrives.
        it.finishRefresh()
        refreshData()
    }

    private fun onLoadMore(it: RefreshLayout) {
        it.finishLoadMore()
        refreshData(false)
    }

    // A refresh starts from zero; loading more starts after the items already shown.
    private fun refreshData(isRefresh: Boolean = true) {
        // If the adapter has no items, load-more also uses offset 0 and behaves like a refresh.
        itemCount = if (isRefresh) 0 else adapter.getItems()?.size ?: 0
        viewModel.getBgList(itemCount)
    }

}
