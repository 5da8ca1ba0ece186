/*
 * Shows one family and what the current user may do with it, driven by FamilyVM's live data.
 * onResume asks for the details and the first page of members each time the page shows. The
 * details observer stores the entity, which decides the role-dependent buttons and is passed on to
 * the member list and settings pages. Join, exit and member taps go either to the view model or to
 * other screens through ActivityRouteUtils, and an exit result closes the page.
 */
package app.cylatix.syveza.chatroom

import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.UserListAdapter
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.FamilyDetailBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication

/**
 * 家族详情: the family given as "familyId" (Long), its first members, and join, exit or settings.
 */
class FamilyDetailsUI : TransparentStatusBar2UI<FamilyDetailBinding>() {

    private val viewModel: FamilyVM by viewModels()
    private val memberAdapter = UserListAdapter()
    private var familyId: Long = 0
    /**
     * Null until the first details arrive. Until then flMore takes the exit branch, and the member
     * list opens without an entity.
     */
    private var familyEntity: FamilyListEntity? = null

    override fun initView() {
        super.initView()
        // A missing extra gives 0, which is then used as the family id in every request.
        familyId = intent.getLongExtra("familyId", 0)
        viewBinding.rvMember.layoutManager = LinearLayoutManager(this)
        viewBinding.rvMember.adapter = memberAdapter
        memberAdapter.setOnItemClickListener { _, data, _, _ ->
            ActivityRouteUtils.openPersonalInfo(this, data.id.toString())
        }

        viewBinding.tvBack.setOnClickListener { finish() }
        viewBinding.tvMemberLabel.setOnSingleClickListener {
            ActivityRouteUtils.openFamilyMemberList(this, familyId, familyEntity)
        }
        viewBinding.tvJoin.setOnSingleClickListener { viewModel.applyFamily(familyId) }
        viewBinding.flMore.setOnSingleClickListener {
            // The owner edits the family; any other member may leave it.
            if (familyEntity?.role == 100) {
                ActivityRouteUtils.openFamilySetting(this, familyEntity)
            } else {
                TwoButtonDialog.Builder()
                    .setLeft(getString(R.string.qe)) { it.dismissAllowingStateLoss() }
                    .setRight(getString(R.string.qq)) {
                        // Exits with the current user's id; the page closes only when exitResult
                        // emits.
                        viewModel.exitFamily(familyId, MyApplication.getCurrentUser().id)
                        it.dismissAllowingStateLoss()
                    }
                    .build()
                    .show(supportFragmentManager)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.familyDetails.observe(this) {
            // A response without data leaves the page as it was.
            val data = it.data ?: return@observe
            familyEntity = data
            ImageLoader2.loadRoundImage(this, data.icon, viewBinding.ivFamilyPortrait, placeHolder = R.mipmap.h3, radius = 10)
            viewBinding.tvFamilyName.text = data.name
            viewBinding.tvFamilyMemberCount.text = data.members.toString()
            viewBinding.tvLevel.text = data.level.toString()
            viewBinding.tvIntro.text = data.intro
            viewBinding.tvType.text = FamilyListEntity.getTypeStr(data.type)
            // Role 1 is a user outside the family: only they may ask to join.
            viewBinding.tvJoin.visibility = if (data.role == 1) View.VISIBLE else View.GONE
            viewBinding.flMore.visibility = if (data.role == 1) View.GONE else View.VISIBLE
        }
        viewModel.memberList.observe(this) {
            if (it.isSuccess) {
                // Always replaces the rows with the first page, the offset 0 requested in
                // onResume; a failure keeps the old rows.
                memberAdapter.updateItems(it.data?.list, true)
            }
        }
        viewModel.applyResult.observe(this) {
            // Only a toast confirms the request; the join button stays until the next details
            // load.
            ToastUtils.showShort(getString(R.string.a1z))
        }
        viewModel.exitResult.observe(this) {
            finish()
        }
    }

    // Loads each time the page shows, so that settings saved meanwhile show.
    override fun onResume() {
        super.onResume()
        viewModel.getFamilyDetails(familyId)
        viewModel.getFamilyMemberList(familyId, 0)
    }
}
