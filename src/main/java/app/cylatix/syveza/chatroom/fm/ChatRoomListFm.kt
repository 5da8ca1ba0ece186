/*
 * Hosts a two-page chat room list under tabs, with shortcuts to ranking, wallet, search and a
 * settings popup. The pager adapter and the two tab labels stay in step because every page change,
 * whether from a swipe or a tab tap, goes through selectTab. The settings button either shows the
 * popup directly or asks the view model for the user's role, and the verificationStatus observer
 * then opens the popup. Join results from the popup's room row arrive through the joinResult
 * observer, which opens the room or shows the message.
 */
package app.cylatix.syveza.chatroom.fm

import app.dialog.ChatroomPagerAdapter
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.vm.ChatRoomListVM
import app.cylatix.syveza.dialog.OneButtonDialog
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import androidx.core.widget.PopupWindowCompat
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import com.example.common.base.ui.BaseUI
import app.config.ApiConfig
import app.ui.binding.MainTabsBinding
import util.DrawableUtil
import app.media.setOnSingleClickListener
import fragment.BaseViewBindingFragment
import util.ResourceUtil

/**
 * Both view model lookups and LiveData observers rely on the activity-scoped ChatRoomListVM, so
 * state is shared with other fragments in the same activity.
 */
class ChatRoomListFm : BaseViewBindingFragment<MainTabsBinding>() {

    private val viewModel: ChatRoomListVM by activityViewModels()

    /**
     * Index of the tab currently styled as selected; it starts at 0 to match the page shown first,
     * so the first reset targets the right tab.
     */
    private var currentTab = 0
    /**
     * Built lazily on the first showPopup call and reused afterwards, so its click listeners are
     * attached only once.
     */
    private var popupWindow: PopupWindow? = null

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        binding.root.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0)
        // 1. 设置 Adapter
        val adapter = ChatroomPagerAdapter(this, listOf(RecommendChatRoomFm(), ChatRoomTabsFm()))
        binding.viewPage.adapter = adapter
        // 2. ViewPager 监听
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })
        // 3. 标签切换
        binding.tabMessage.setOnSingleClickListener {
            if (binding.viewPage.currentItem != 0) {
                // Jumping without smooth scroll still fires onPageSelected, so styling is updated
                // by the callback, not here.
                binding.viewPage.setCurrentItem(0, false)
            }
        }
        binding.tabMy.setOnSingleClickListener {
            if (binding.viewPage.currentItem != 1) {
                binding.viewPage.setCurrentItem(1, false)
            }
        }

        // ivRank. 排行榜
        binding.ivRank.setOnSingleClickListener {
            ActivityRouteUtils.openChatRoomWeb(
                requireContext(), getString(R.string.au), ApiConfig.wealthListUrl
            )
        }
        // ivSetting. 主播且可创建房间时弹出菜单，否则请求认证状态
        binding.ivSetting.setOnSingleClickListener {
            // Only users who pass both checks see the popup at once; others trigger getUserRole,
            // and the popup appears later when verificationStatus emits.
            if (viewModel.isVerified() && viewModel.canCreateRoom()) {
                showPopup()
            } else {
                viewModel.getUserRole()
            }
        }
        binding.ivWallet.setOnSingleClickListener {
            ActivityRouteUtils.openChatroomIncome(requireContext())
        }
        // 4. 搜索按钮点击事件
        binding.ivSearch.setOnSingleClickListener {
            ActivityRouteUtils.openChatroomSearch(requireContext())
        }
        // 初始化显示
        binding.viewPage.currentItem = 0

        // vipGuide. VIP 引导
        binding.vipGuide.setOnTouchListener { _, _ -> true }
        binding.btnConfirm.setOnSingleClickListener {
            RechargeDialogUtils.checkAndShowVip(
                requireContext(),
                childFragmentManager,
                "ChatRoomListFm-VIP"
            )
        }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume so a user who became VIP or anchor elsewhere no longer sees the
        // guide.
        binding.vipGuide.visibility =
            if (MyApplication.getCurrentUser()
                    .isVip || MyApplication.getCurrentUser().isChatroomAnchor()
            ) View.GONE else View.VISIBLE
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // The view model is passed to the host's observeViewModels only when the host is a BaseUI
        // or BaseActivity; any other host skips this step.
        if (activity is BaseUI) {
            (activity as BaseUI).observeViewModels(viewModel)
        } else if (activity is BaseActivity<*>) {
            (activity as BaseActivity<*>).observeViewModels(viewModel)
        }
        viewModel.verificationStatus.observe(this) {
            showPopup()
        }
        viewModel.joinResult.observe(viewLifecycleOwner, {
            if (it.isSuccess) {
                // A successful result must carry data, otherwise the non-null assertion throws.
                ActivityRouteUtils.openChatRoom(requireContext(), it.data!!)
            } else {
                ToastUtils.showShort(it.msg)
            }
        })
        viewModel.errorSignal.observe(this) {
            ActivityRouteUtils.openCreateChatRoom(requireContext())
        }
        // Hides the guide right away after a purchase event, without waiting for the next
        // onResume.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            binding.vipGuide.visibility = View.GONE
        }
    }

    private fun selectTab(tab: Int) {
        // The previous tab is reset before currentTab changes; selecting the same tab again resets
        // and then restyles it, so it stays highlighted. An index other than 0 or 1 leaves no tab
        // highlighted.
        resetTabStyle(currentTab)
        currentTab = tab
        val selectColor = Color.parseColor("#EB6300")
        when (tab) {
            0 -> {
                binding.tabMessage.setTextColor(selectColor)
                binding.tabMessage.textSize = 24f
                binding.tabMessageIndicator.visibility = View.VISIBLE
            }

            1 -> {
                binding.tabMy.setTextColor(selectColor)
                binding.tabMy.textSize = 24f
                binding.tabMyIndicator.visibility = View.VISIBLE
            }
        }
    }

    private fun resetTabStyle(tab: Int) {
        val normalColor = Color.parseColor("#8E8F92")
        when (tab) {
            0 -> {
                binding.tabMessage.setTextColor(normalColor)
                binding.tabMessage.textSize = 20f
                binding.tabMessageIndicator.visibility = View.GONE
            }

            1 -> {
                binding.tabMy.setTextColor(normalColor)
                binding.tabMy.textSize = 20f
                binding.tabMyIndicator.visibility = View.GONE
            }
        }
    }

    private fun showPopup() {
        // Inflation, background and listeners happen only on the first call; later calls just
        // refresh row visibility and show the same window.
        if (popupWindow == null) {
            val activity = context as FragmentActivity
            val view = View.inflate(activity, R.layout.la, null)
            val background = DrawableUtil.getDrawable(activity, R.mipmap.a6)
            background?.apply { setAutoMirrored(true) }
            view.background = background
            popupWindow = PopupWindow(
                view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            )
            view.findViewById<ConstraintLayout>(R.id.iy)!!.setOnClickListener {
                popupWindow!!.dismiss()
                // A null status counts as 0, so only status 1 opens the review-waiting page and
                // any other value goes to openVipPage.
                if ((viewModel.getAnchorVerificationStatus() ?: 0) == 1) {
                    ActivityRouteUtils.openChatroomWaitForReview(requireActivity())
                } else {
                    openVipPage()
                }
            }
            view.findViewById<ConstraintLayout>(R.id.i3)!!.setOnClickListener {
                if (viewModel.canCreateRoom()) {
                    // Entering the room is asynchronous; navigation happens in the joinResult
                    // observer.
                    viewModel.enterMyChatRoom()
                } else {
                    val dialog = OneButtonDialog.Builder().setTitle(getString(R.string.wi))
                        .setContent(getString(R.string.hb))
                        .setButton(getString(R.string.al)) { it.dismiss() }.build()
                    dialog.show(childFragmentManager)
                }
                popupWindow!!.dismiss()
            }
            popupWindow!!.setOutsideTouchable(true)
            popupWindow!!.isFocusable = true
        }
        val popView = popupWindow!!.contentView
        val llCreateRoom = popView.findViewById<ConstraintLayout>(R.id.iy)!!
        val llMyRoom = popView.findViewById<ConstraintLayout>(R.id.i3)!!
        // Verified users see only the my-room row and unverified users only the create row,
        // recomputed each time because status can change between shows.
        llMyRoom.visibility = if (viewModel.isVerified()) View.VISIBLE else View.GONE
        llCreateRoom.visibility = if (viewModel.isVerified()) View.GONE else View.VISIBLE
        // The popup drops below ivSetting, aligned to its end edge and shifted 1 dp toward the
        // start.
        PopupWindowCompat.showAsDropDown(
            popupWindow!!,
            binding.ivSetting,
            -ResourceUtil.dpToPx(requireContext(), 1f),
            0,
            Gravity.END
        )
    }

    private fun openVipPage() {
        ActivityRouteUtils.openChatroomInviteCode(requireContext())
    }
}
