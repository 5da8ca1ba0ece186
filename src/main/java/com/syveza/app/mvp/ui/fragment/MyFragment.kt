/*
 * Shows the signed-in user's own profile tab. initView binds click handlers and event-bus
 * listeners, and initObservers renders wallet, profile and role data from the LiveData of MyVM.
 * onResume starts the view model loads, and their results come back through those observers into
 * the binding. One onClick method routes most taps by view identity to route and dialog helpers.
 * The current user from MyApplication is read directly next to the view model data to decide
 * whether the wallet, family and VIP entries are shown.
 */
package com.syveza.app.mvp.ui.fragment

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.config.ApiConfig
import app.duoyo.bolo.R
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.MyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.ProfileBinding
import util.DrawableUtil
import com.base.common.util.SpanUtil
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.MyUserBean
import com.syveza.app.mvp.bean.UserConfigBean
import fragment.BaseViewBindingFragment

class MyFragment : BaseViewBindingFragment<ProfileBinding>() ,
    View.OnClickListener {

    /**
     * The viewModels delegate scopes MyVM to this fragment and creates it on first access through
     * viewModel, so it should only be read once the fragment is attached.
     */
    private val viewModelLazy = viewModels<MyVM>()
    val viewModel: MyVM get() = viewModelLazy.value

    /**
     * Does nothing until customerServiceLiveData holds a value. The name of that entity is passed
     * as the chat target.
     */
    private fun onContactUsClick(it: View?) {
        viewModel.customerServiceLiveData.value?.let {
            val entity = it
            ActivityRouteUtils.startChat(requireContext(), entity.name)
        }
    }

    private fun onFamilyClick(it: View?) {
        ActivityRouteUtils.openFamilyList(requireContext())
    }

    /**
     * The fragment itself is the single-click listener for most views, so their taps all arrive in
     * onClick. Contact-us and family use lambdas instead. Every observer here uses the fragment as
     * lifecycle owner.
     */
    override fun initView(view: View) {
        super.initView(view);

        binding.ivEdit.setOnSingleClickListener(this)
        binding.btnIdCopy.setOnSingleClickListener(this)
        binding.btnFollowing.setOnSingleClickListener(this)
        binding.btnFollowers.setOnSingleClickListener(this)
        binding.btnVisitor.setOnSingleClickListener(this)
        binding.itemWallet.setOnSingleClickListener(this)
        binding.itemBackpack.setOnSingleClickListener(this)
        binding.itemBlackList.setOnSingleClickListener(this)
        binding.itemSetting.setOnSingleClickListener(this)
        binding.ivAvatar.setOnSingleClickListener(this)
        binding.layoutVip.setOnSingleClickListener (this)
        binding.btnMoments.setOnSingleClickListener (this)
        binding.itemTask.setOnSingleClickListener(this)
        binding.itemLevel.setOnSingleClickListener(this)

        binding.itemContactUs.setOnSingleClickListener { onContactUsClick(it) }
         binding.tvFamily.setOnClickListener { onFamilyClick(it) }

        // Hides the wallet row only when vipType is 2 and the current user is not a chatroom
        // anchor. For example, vipType 2 with an anchor keeps the row visible, and any other
        // vipType shows it.
        LiveDataBus.with("user_config", UserConfigBean::class.java)
            .observe(this) { it: UserConfigBean ->
                binding.itemWallet.isGone =
                    it.data?.vipType == 2 && !MyApplication.getCurrentUser().isChatroomAnchor()
            }

        // A payment-success event makes the wallet row visible again, whatever the user_config
        // rule above decided.
        LiveDataBus.with("NIM/payment/success")
            .observe(this) { binding.itemWallet.isVisible = true }

        // The contact-us row follows the show flag of each customer service value. It stays
        // unchanged until the first value arrives.
        viewModel.customerServiceLiveData.observe(this) {
            binding.itemContactUs.isVisible = it.show
        }

        // After a VIP purchase the user is reloaded, so the VIP section is rendered again through
        // userLiveData.
        LiveDataBus.with("NIM/vip/purchase/success")
            .observe(this, Observer<Any?> {
                viewModel.getUser() }            )
    }

    /**
     * Views are matched by reference against the binding's views. A view that matches no branch
     * does nothing.
     */
    override fun onClick(view: View) {
        if (view === binding.btnMoments) {
            ActivityRouteUtils.openMyDynamic(requireContext())
        } else if (view === binding.itemTask) {
            ActivityRouteUtils.openChatRoomWeb(
                (requireContext()),
                getString(R.string.b8),
                ApiConfig.hostTasksUrl
            )
        } else if (view === binding.itemLevel) {
            ActivityRouteUtils.openChatRoomWeb(
                (requireContext()),
                getString(R.string.a6),
                ApiConfig.wealthLevelUrl
            )
        } else if (view === binding.itemSetting) {
            ActivityRouteUtils.openSettings(requireContext())
        } else if (view === binding.ivEdit) {
            ActivityRouteUtils.openEditInfo(requireContext())
        } else if (view === binding.itemWallet) {
            RechargeDialogUtils.checkAndStartWallet(requireContext(), childFragmentManager, "from=myTab")
        }  else if (view === binding.itemBlackList) {
            ActivityRouteUtils.openBlackList(requireContext())
        } else if (view === binding.btnFollowing) {
            ActivityRouteUtils.openFollow(requireContext())
        } else if (view === binding.btnFollowers) {
            ActivityRouteUtils.openFollow(requireContext(), false)
        } else if (view === binding.btnVisitor) {
            ActivityRouteUtils.openVisitList(requireContext())
        } else if (view === binding.btnIdCopy) {
            // Copies whatever text tvUserId currently shows, which is the value updateUserInfo
            // last wrote.
            ClipboardUtils.copyText("syveza_id", binding.tvUserId.text.toString())
            ToastUtils.showShort(getString(R.string.n))
        } else if (view === binding.ivAvatar) {
            ActivityRouteUtils.openPersonalInfo(
                requireContext(),
                MyApplication.getCurrentUser().id.toString()
            )
        } else if (view === binding.layoutVip) {
            // VIP users go to sign-in. Everyone else gets the VIP dialog, with the same source tag
            // as the wallet branch.
            if (MyApplication.getCurrentUser().isVip) {
                ActivityRouteUtils.openSignIn(requireContext())
            } else {
                RechargeDialogUtils.checkAndShowVip(requireContext(), childFragmentManager, "from=myTab")
            }
        }
    }

    /**
     * Holds the time in milliseconds of the last throttled refresh. Starting at 0 means the first
     * onResume always passes the check.
     */
    var lastResumeTime = 0L

    override fun onResume() {
        super.onResume();
        // Customer service and user info are reloaded at most every two minutes
        if (System.currentTimeMillis() - lastResumeTime > 2 * 60 * 1000) {
            // The window is 120000 ms. A resume 90 s after the last refresh skips both loads, and
            // one after 130 s runs them and restarts the window.
            lastResumeTime = System.currentTimeMillis()
            viewModel.customerService()
            viewModel.getUser()
        }
        // Wallet and role are refreshed on every resume, without the time check.
        viewModel.getWallet()
        viewModel.getUserRole()
    }

    override fun initObservers(view: View) {
        super.initObservers(view);

        viewModel.walletLiveData.observe(
            this
        ) {
            // A null wallet result or a missing gold value leaves the previous coin text in place.
            if (it != null) {
                it.wallet?.gold?.let {
                    binding.tvMyCoins.text = it.toString()
                }

            }
        }

        viewModel.userLiveData.observe(
            this,
        ) {

            // Any exception thrown while rendering is dropped. The views then keep whatever state
            // they reached before the throw.
            try {
                updateUserInfo(it.data)
            } catch (e: Exception) {
            }

        }

        viewModel.roleLiveData.observe(this) {
            // Only successful role results change visibility. Task and level entries need
            // verification. The family entry is hidden only when the user is neither verified nor
            // VIP.
            if (it.isSuccess ) {
                val verified =
                    viewModel.isVerified()
                binding.itemTask.isGone = !verified
                binding.itemLevel.isGone = !verified
                binding.tvFamily.isGone = !verified && !MyApplication.getCurrentUser().isVip
            }
        }
    }

    private fun updateVipStatus(data: MyUserBean.DataBean?) {
        // Takes the VIP branch only when isVip is exactly true. Null data or a null user falls
        // into the non-VIP branch.
        if (data?.user?.isVip == true) {
            binding.tvNoVip.visibility = View.GONE
            val vipValidEnd = data.info?.vipValidEnd
            if (vipValidEnd.isNullOrBlank()) {
                // A blank end date sets INVISIBLE, which keeps the tip's layout space. The non-VIP
                // branch uses GONE instead.
                binding.tvTipTime.visibility = View.INVISIBLE
            } else {
                binding.tvTipTime.visibility = View.VISIBLE
                val vipExpires = getString(R.string.hz)
                val text = "$vipExpires\n$vipValidEnd"
                val ssb = SpanUtil.create().append(text)
                // The expiry label, the first line of the text, is passed to colorLast with a red
                // colour.
                ssb.colorLast(vipExpires, Color.parseColor("#FF4747"))
                ssb.applyTo(binding.tvTipTime)
            }

            ImageLoader2.loadFrame(requireContext(), R.mipmap.qy, binding.ivAvatarFrame)
            binding.ivVip.setImageResource(R.mipmap.lz)
            binding.ivAvatarFrame.visibility = View.VISIBLE

        } else {
            // The non-VIP branch hides the avatar frame and the expiry tip and shows the two-line
            // promotion text in tvNoVip.
            binding.tvNoVip.visibility = View.VISIBLE
            binding.ivVip.setImageResource(R.mipmap.ly)
            binding.tvTipTime.visibility = View.GONE
            binding.ivAvatarFrame.visibility = View.GONE
            val vipTitle = getString(R.string.a5n)
            val vipHint = getString(R.string.a5o)
            val s = "$vipTitle\n$vipHint"
            val ssb = SpanUtil.create().append(s)
            ssb.colorLast("6000", Color.parseColor("#FF4747"))
            ssb.applyTo(binding.tvNoVip)
        }

    }


    /**
     * With null data every field is rendered from a null user. Because toString on a null receiver
     * returns the text "null", the age and ID views then show that word.
     */
    private fun updateUserInfo(data: MyUserBean.DataBean?) {
        val user = data?.user
        ImageLoader2.loadAvatar(context, user?.avatar, binding.ivAvatar, R.mipmap.cr)
        binding.tvNickname.text = user?.nickname
        binding.tvAge.text = user?.age.toString()
        binding.tvUserId.text = user?.cuteId.toString()
        // Casts the context to FragmentActivity. A region icon is loaded only when getRegionIv
        // returns a non-null value.
        user?.getRegionIv(context as FragmentActivity)
            ?.let { ImageLoader2.loadRegionIcon(requireContext(), it, binding.ivRegion) }
        binding.tvFollowingNum.text = user?.getLikeCountText()
        binding.tvFollowersNum.text = user?.getFollowersCount()
        binding.tvVisitorNum.text = user?.getVisitorCount()
        binding.tvMoments.text = user?.getPostCountText()
        updateVipStatus(data)
        // TextUtils.equals accepts null, so only the exact value "F" picks the first background
        // and icon pair. Any other gender, including null, picks the second.
        if (TextUtils.equals(user?.gender, "F")) {
            binding.tvAge.setBackgroundResource(R.drawable.vn)
            binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtil.getDrawable(requireContext(), R.mipmap.ot),
                null,
                null,
                null
            )
        } else {
            binding.tvAge.setBackgroundResource(R.drawable.tn)
            binding.tvAge.setCompoundDrawablesRelativeWithIntrinsicBounds(
                DrawableUtil.getDrawable(requireContext(), R.mipmap.os),
                null,
                null,
                null
            )
        }

        updateVipStatus(data)

    }

}
