/*
 * Shows user search results from the activity-shared ChatroomSearchVM in a refreshable list.
 * Keyword changes, pull-to-refresh and load-more all go through loadUsers, which stores the
 * request offset in page before asking the view model to search. The userResult observer then
 * reads that page to tell the adapter whether this is a first-offset result.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.UserListAdapter as ChatroomSearchUserAdapter
import app.cylatix.syveza.chatroom.vm.ChatroomSearchVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.ui.binding.RefreshRecyclerBinding3
import com.syveza.app.mvp.bean.UserBean
import app.media.ListDividerDecoration
import fragment.BaseViewBindingFragment

class ChatroomSearchResultUserFm : BaseViewBindingFragment<RefreshRecyclerBinding3>() {
    private lateinit var userAdapter: ChatroomSearchUserAdapter
    /**
     * Written by loadUsers and read when the result arrives, so it reflects the latest request.
     */
    private var page = 0
    private val viewModel by activityViewModels<ChatroomSearchVM>()

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        userAdapter = ChatroomSearchUserAdapter()
            .setFooterView<ChatroomSearchUserAdapter>(LayoutInflater.from(requireContext()).inflate(R.layout.g7, null)) as ChatroomSearchUserAdapter
        userAdapter.setOnItemClickListener { _, item: UserBean, _, _ ->
            ActivityRouteUtils.openPersonalInfo(requireContext(), item.id.toString())
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = userAdapter
        binding.recyclerView.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        binding.srl.setOnRefreshListener { loadUsers() }
        // Because showLoading is false here, loadUsers continues from the current item count.
        binding.srl.setOnLoadMoreListener { loadUsers(showLoading = false, resetResults = false, showTips = false) }
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // State 1 shows the loading dialog; any other value dismisses it.
        viewModel.getProgressDialogLiveData().observe(this) { state ->
            if (state == 1) showLoading() else dismissLoading()
        }
        viewModel.keywordData.observe(this) { loadUsers(resetResults = true, showTips = true) }
        viewModel.userResult.observe(this) { response ->
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
            if (response.isSuccess) {
                // After 20 shown items, a load-more sends page 20, so the flag is false.
                userAdapter.updateItems(response.data?.list?.toMutableList(), page == 0)
            } else {
                // A failed request passes null items with the same first-offset flag.
                userAdapter.updateItems(null, page == 0)
            }
        }
    }

    // Starts from offset 0 on a fresh load, otherwise continues after the items already shown.
    fun loadUsers(showLoading: Boolean = true, resetResults: Boolean = false, showTips: Boolean = false) {
        // showLoading picks the offset and resetResults drives the dialog; load-more on an empty
        // list also gets 0.
        page = if (showLoading) 0 else userAdapter.getItems()?.size ?: 0
        viewModel.searchUser(page, showLoading = resetResults, showToast = showTips)
    }
}
