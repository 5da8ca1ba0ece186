/*
 * Shows a family's pending join requests in pages and lets a reviewer accept or reject each one.
 * Loading uses the same offset scheme as the member list, with loadedCount deciding whether a page
 * replaces or extends the rows. A review result removes the matching row, so the list shrinks
 * without a reload.
 */
package app.cylatix.syveza.chatroom

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.FamilyApplyAdapter
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.ui.binding.FamilyRequestBinding

/**
 * 家族成员申请列表: the join requests of "familyId" (Long), each accepted or rejected in place.
 */
class FamilyMemberRequestListUI : TransparentStatusBar2UI<FamilyRequestBinding>() {

    private val viewModel: FamilyVM by viewModels()
    private val applyAdapter = FamilyApplyAdapter()
    private var familyId: Long = 0

    // Offset of the current request; 0 replaces the list.
    private var loadedCount = 0

    override fun initView() {
        super.initView()
        familyId = intent.getLongExtra("familyId", 0)
        viewBinding.tvBack.setOnClickListener { finish() }
        viewBinding.rvFamilyMemberRequest.layoutManager = LinearLayoutManager(this)
        viewBinding.rvFamilyMemberRequest.adapter = applyAdapter
        // Review status 1 accepts the request and -1 rejects it.
        applyAdapter.setOnItemClickListener { view, data, _, binding ->
            when (view) {
                binding.ivAccept -> viewModel.reviewApplication(data.id, 1)
                binding.ivReject -> viewModel.reviewApplication(data.id, -1)
            }
        }
        viewBinding.srl.setOnRefreshListener { loadRequests(0) }
        viewBinding.srl.setOnLoadMoreListener { loadRequests(applyAdapter.getItems()?.size ?: 0) }
    }

    private fun loadRequests(offset: Int) {
        loadedCount = offset
        viewModel.getFamilyMemberRequestList(familyId, offset)
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.memberRequestList.observe(this) {
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
            if (it.isSuccess) {
                applyAdapter.updateItems(it.data?.list, loadedCount == 0)
                viewBinding.srl.setEnableLoadMore(it.data?.hasMore == true)
            }
        }
        // A reviewed request leaves the list.
        viewModel.reviewResult.observe(this) { result ->
            applyAdapter.getItems()?.firstOrNull { it.id == result["id"] }?.let { applyAdapter.removeItem(it) }
        }
    }

    override fun initData() {
        super.initData()
        // Loaded once at start; unlike the member list, this page does not reload in onResume.
        loadRequests(0)
    }
}
