/*
 * Pages through a family's members with pull to refresh and load more, both of which go through
 * loadMembers. The role in the FamilyListEntity passed in decides whether the join request list
 * can be reached; a missing entity hides it. One memberList result serves both gestures, so
 * loadedCount remembers which kind of request is pending.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.UserListAdapter
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.media.setOnSingleClickListener
import app.ui.binding.FamilyMemberListBinding

/**
 * 家族成员列表: the members of "familyId" (Long); the owner and admins also reach the join requests.
 */
class FamilyMemberListUI : TransparentStatusBar2UI<FamilyMemberListBinding>() {

    private val viewModel: FamilyVM by viewModels()
    private val memberAdapter = UserListAdapter()
    private var familyId: Long = 0

    // Offset of the current request; 0 replaces the list.
    private var loadedCount = 0

    override fun initView() {
        super.initView()
        familyId = intent.getLongExtra("familyId", 0)
        // A safe cast, so an extra of another type, or no extra at all, gives null.
        val familyEntity = intent.getSerializableExtra("familyListEntity") as? FamilyListEntity

        viewBinding.btnTitleBack.setOnClickListener { finish() }
        viewBinding.rvFamilyMember.layoutManager = LinearLayoutManager(this)
        viewBinding.rvFamilyMember.adapter = memberAdapter
        memberAdapter.setOnItemClickListener { _, data, _, _ ->
            ActivityRouteUtils.openPersonalInfo(this, data.id.toString())
        }

        // Owner (100) and admin (50) review join requests.
        val canReview = familyEntity?.role == 100 || familyEntity?.role == 50
        viewBinding.tvApplyList.visibility = if (canReview) View.VISIBLE else View.GONE
        viewBinding.tvApplyList.setOnSingleClickListener {
            ActivityRouteUtils.openFamilyMemberRequestList(this, familyId)
        }

        viewBinding.srl.setOnRefreshListener { loadMembers(0) }
        // The next page starts after the rows shown: with 20 members listed, the offset is 20.
        viewBinding.srl.setOnLoadMoreListener { loadMembers(memberAdapter.getItems()?.size ?: 0) }
    }

    private fun loadMembers(offset: Int) {
        loadedCount = offset
        viewModel.getFamilyMemberList(familyId, offset)
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.memberList.observe(this) {
            // Both spinners stop on any result, success or not, since the result does not say
            // which gesture asked for it.
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
            if (it.isSuccess) {
                // A request at offset 0 replaces the rows and any later one appends. Load more
                // stays enabled only while the server reports hasMore.
                memberAdapter.updateItems(it.data?.list, loadedCount == 0)
                viewBinding.srl.setEnableLoadMore(it.data?.hasMore == true)
            }
        }
    }

    // Loads each time the page shows, so that requests accepted meanwhile show.
    override fun onResume() {
        super.onResume()
        loadMembers(0)
    }
}
