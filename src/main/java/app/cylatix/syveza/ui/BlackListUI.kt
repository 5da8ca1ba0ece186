/*
 * Shows the current user's block list as a paged RecyclerView inside a pull-to-refresh layout.
 * Both refresh and load-more go through loadBlackList, which fetches a page on IO and then
 * replaces or appends the rows. Tapping a row opens the profile, while the row's remove button
 * unblocks the user through removeBlackList. The adapter's rows are the only paging state: the
 * next offset is their count.
 */
package app.cylatix.syveza.ui

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.repository.UserRepository
import app.cylatix.syveza.util.ActivityRouteUtils
import app.imageload.ImageLoader2
import app.ui.binding.RefreshListBinding11
import app.ui.binding.UserRemoveItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.bean.UserBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 黑名单: the users blocked by the current user, each with a button that unblocks them.
 */
class BlackListUI : BaseTitle2UI<RefreshListBinding11>() {

    private val userRepository by lazy { UserRepository() }
    private val blackListAdapter = BlackListAdapter()

    override fun initView() {
        super.initView()
        getViewBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        getViewBinding().recyclerView.adapter = blackListAdapter
        // The row root and its remove button both report here with the same data, so the clicked
        // view decides which action runs.
        blackListAdapter.setOnItemClickListener { view, data, position, binding ->
            if (view == binding.btnRemove) {
                removeBlackList(data)
            } else {
                ActivityRouteUtils.openPersonalInfo(this, data.id.toString())
            }
        }
        getViewBinding().smartRefreshLayout.setOnRefreshListener { loadBlackList(true) }
        getViewBinding().smartRefreshLayout.setOnLoadMoreListener { loadBlackList(false) }
    }

    override fun initData() {
        super.initData()
        loadBlackList(true)
    }

    // A refresh starts at offset 0; a load-more continues after the rows already shown.
    private fun loadBlackList(isRefresh: Boolean) {
        val offset = if (isRefresh) 0 else blackListAdapter.getItems()?.size ?: 0
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { userRepository.getBlackList(offset) }
            // Both spinners are stopped whichever request this was, so neither keeps spinning
            // after a reply or a failure.
            getViewBinding().smartRefreshLayout.finishRefresh()
            getViewBinding().smartRefreshLayout.finishLoadMore()
            if (response.isSuccess) {
                blackListAdapter.updateItems(response.data?.list, isRefresh)
                // Load-more is disabled when the server reports no further pages, including when
                // data is null.
                getViewBinding().smartRefreshLayout.setEnableLoadMore(response.data?.hasMore == true)
            } else {
                // A failure leaves the rows and the load-more setting as they were.
                ToastUtils.showShort(response.msg)
            }
        }
    }

    private fun removeBlackList(user: UserBean) {
        lifecycleScope.launch {
            val response = withContext(Dispatchers.IO) { userRepository.removeBlacklist(user.id.toString()) }
            if (response.isSuccess) {
                // The row is removed locally only after the server confirms, and the next
                // load-more offset shrinks by one with it.
                blackListAdapter.removeItem(user)
            } else {
                ToastUtils.showShort(response.msg)
            }
        }
    }

    class BlackListAdapter : BaseRecyclerAdapter<UserRemoveItemBinding, UserBean>() {

        override fun bindItem(binding: UserRemoveItemBinding, data: UserBean, position: Int) {
            ImageLoader2.load(context2, data.icon, binding.ivAvatar)
            binding.tvNickName.text = data.nickname
        }

        override fun onBind(data: UserBean, position: Int, binding: UserRemoveItemBinding) {
            super.onBind(data, position, binding)
            // addClickListener ties each view to this row's data, so a press on the button reaches
            // the listener as btnRemove.
            addClickListener(binding.root, data, position, binding)
            addClickListener(binding.btnRemove, data, position, binding)
        }
    }
}
