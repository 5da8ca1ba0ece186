/*
 * Shows a home screen whose pager always holds a recommend page and, when the user config allows,
 * a nearby page at index 1. A page-change callback restyles the two tab headers, using
 * currentPosition to remember which header to restore. onViewReady builds a one-page pager and
 * wires the click handlers. onViewBound observes the "user_config" bus value, which rebuilds the
 * pager and toggles the VIP button, the sign-in box and the game tab. The game tab is also updated
 * from MainVM's game value, so either source can change its visibility.
 */
package app.cylatix.syveza.fm.home

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.duoyo.bolo.R
import app.dialog.ChatroomPagerAdapter
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.dialog.BuyVipGuideDialog
import app.cylatix.syveza.dialog.PermissionDialog
import app.cylatix.syveza.dialog.SayHiGuideDialog
import app.cylatix.syveza.dialog.SignInDialog
import app.cylatix.syveza.mvvm.vm.HomeVM
import app.cylatix.syveza.mvvm.vm.MainVM
import app.media.setOnSingleClickListener
import app.ui.binding.FateTabsBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.UserConfigBean
import com.syveza.app.mvp.ui.activity.WebActivity
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import fragment.BaseViewBindingFragment
import util.DrawableUtil

class HomeFm : BaseViewBindingFragment<FateTabsBinding>() {

    private val mainVM: MainVM by activityViewModels()
    private val homeVM: HomeVM by activityViewModels()

    private val unselectedColor = Color.parseColor("#C7C4CC")
    private val selectedColor = Color.parseColor("#EB6300")
    private val unselectedTextSize = 18f
    private val selectedTextSize = 22f

    /**
     * Index of the last selected page, starting at 0, so onTabSelected knows which header to
     * return to the unselected style.
     */
    private var currentPosition = 0

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        binding.viewTab.apply {
            // The cast requires the tab bar's parent to use margin layout params; the top margin
            // keeps the tabs below the status bar.
            val params = layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = BarUtils.getStatusBarHeight()
        }

        // Starts with only the recommend page; the config observer replaces this adapter with one
        // that may add the nearby page.
        val fragments = arrayListOf<Fragment>()
        fragments.add(HomeRecommendFm())

        val adapter = ChatroomPagerAdapter(this, fragments)
        binding.vpFate.adapter = adapter
        binding.vpFate.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // currentPosition is read here before onTabSelected overwrites it, so a move from
                // page 0 to page 1 resets header 0 and then highlights header 1.
                onTabSelected(position, currentPosition)
            }
        })

        binding.tabChatroom.setOnClickListener {

        }
        binding.tabPopular.setOnClickListener {
            binding.vpFate.currentItem = 0
        }
        binding.tabNearby.setOnClickListener {
            // Index 1 is the nearby page, which is only added when the nearby tab is shown.
            binding.vpFate.currentItem = 1
        }

        binding.btnVip.setOnSingleClickListener {
            BuyVipGuideDialog().show(childFragmentManager)
        }

        // 游戏
        binding.tabGame.setOnClickListener {
            // Does nothing until MainVM holds a game value; otherwise opens WebActivity with its
            // url, name and token as extras.
            mainVM.game.value?.apply {
                val bundle = Bundle()
                bundle.putString("url", this.url)
                bundle.putString("title", this.name)
                bundle.putString("token", this.token)
                val intent = Intent(requireContext(), WebActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
        }

        // 签到
        binding.boxSvga.setOnSingleClickListener {
            // Shown on the activity's fragment manager, while the VIP and say-hi dialogs use this
            // fragment's child manager.
            SignInDialog()
                .show(requireActivity().supportFragmentManager)
        }

        // 游戏入口
        mainVM.game.observe(this) {
            // Needs both a non-empty game url and hasPayment == true in the latest config; the
            // config observer evaluates the same condition.
            binding.tabGame.isVisible = it.url.isNullOrEmpty().not() && LiveDataBus.with(
                "user_config", UserConfigBean::class.java
            ).value?.data?.hasPayment == true
        }

    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Lets code outside this fragment switch pages through HomeVM.
        homeVM.observeSelectedPosition(this) {
            binding.vpFate.currentItem = it
        }

        // 获取数据
        LiveDataBus.with("user_config", UserConfigBean::class.java).observe(this) {
            // data must be non-null here, or the !! throws. The VIP animation and button appear
            // only for level1 users with vipType 2 who are not VIP, and this branch never hides
            // the button again.
            if (it.data!!.level1 && it.data!!.vipType == 2 && !MyApplication.getCurrentUser().isVip) {
                SVGAParser(requireContext()).decodeFromAssets(
                    "vip_box.svga", object : SVGAParser.ParseCompletion {
                        override fun onError() {}

                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            binding.vipBoxSvga.setImageDrawable(
                                SVGADrawable(
                                    videoItem
                                )
                            )
                            binding.vipBoxSvga.startAnimation()
                        }

                    })

                binding.btnVip.isVisible = true
            }

            // Elvis binds tighter than &&, so a null canPayCheckIn counts as false; vipType 2
            // always hides the sign-in box.
            val isSign = it.data?.canPayCheckIn ?: false && !(it.data?.vipType == 2)

            if (isSign) {
                loadSignBoxSvga()
            } else {
                // Stops and clears the box animation when sign-in is not offered, before the box
                // is hidden.
                binding.boxSvga.stopAnimation(true)
            }

            binding.boxSvga.isVisible = isSign

            binding.tabGame.isVisible =
                mainVM.game.value?.url.isNullOrEmpty().not() && it.data?.hasPayment == true

            binding.tabNearby.isVisible = it.data?.showNearbyList == 1
            // Each config emission builds new page fragments and a new adapter: one page, or two
            // when showNearbyList == 1.
            val fragments = arrayListOf<Fragment>()
            fragments.add(HomeRecommendFm())
            if (binding.tabNearby.isVisible)
                fragments.add(HomeNearbyFm())

            val adapter = ChatroomPagerAdapter(this, fragments)
            binding.vpFate.adapter = adapter
            // Keeps every page, one or two, alive off screen.
            binding.vpFate.offscreenPageLimit = fragments.size

            // 附近列表可用且还有打招呼次数时，显示打招呼引导
            if (it.data?.showNearbyList == 1 && (it.data?.clickHiAvailableCount ?: 0) > 0) {
                // The guide needs three things: it has never been marked seen, the permission
                // dialog exists in the activity, and that dialog is not visible. This code never
                // sets the flag.
                val flag = SPUtils.getInstance().getBoolean("say_hi_guide", false)
                val fragment = requireActivity().supportFragmentManager.findFragmentByTag(
                    PermissionDialog::class.simpleName
                )
                if (!flag && fragment != null && !fragment.isVisible) {
                    SayHiGuideDialog().apply {
                        setSayHiCount(it.data?.clickHiAvailableCount!!)
                    }.show(childFragmentManager)
                }
            }
        }

        // After a VIP purchase, stops the VIP box animation and hides its button.
        LiveDataBus.with("NIM/vip/purchase/success").observe(this) {
            binding.vipBoxSvga.stopAnimation(true)
            binding.btnVip.isVisible = false
        }
    }

    /**
     * Restores the unselected look for header 0 or 1; other indices are ignored. The style is
     * applied after size and colour, so any size or colour it defines takes precedence.
     */
    private fun resetTab(position: Int) {
        when (position) {
            0 -> {
                binding.tvPopular.textSize = unselectedTextSize
                binding.tvPopular.setTextColor(unselectedColor)
                binding.tvPopular.setTextAppearance(R.style.o_)
                binding.tvPopular.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.tabPopularIndicator.isVisible = false
            }
            1 -> {
                binding.tvNearby.textSize = unselectedTextSize
                binding.tvNearby.setTextColor(unselectedColor)
                binding.tvNearby.setTextAppearance(R.style.o_)
                binding.tvNearby.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null, null, null, null
                )
                binding.tabNearbyIndicator.isVisible = false
            }
        }
    }

    /**
     * Records the new position and resets the previous header before styling the new one. On the
     * first call, position and prePosition are both 0, so header 0 ends up selected.
     */
    private fun onTabSelected(position: Int, prePosition: Int) {
        currentPosition = position
        resetTab(prePosition)

        when (position) {
            0 -> {
                binding.tvPopular.textSize = selectedTextSize
                binding.tvPopular.setTextColor(selectedColor)
                binding.tvPopular.setTextAppearance(R.style.o9)
                binding.tvPopular.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableUtil.getDrawable(requireContext(), R.mipmap.j8), null, null, null
                )

                binding.tabPopularIndicator.isVisible = true
            }
            1 -> {
                binding.tvNearby.textSize = selectedTextSize
                binding.tvNearby.setTextColor(selectedColor)
                binding.tvNearby.setTextAppearance(R.style.o9)
                binding.tvNearby.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    DrawableUtil.getDrawable(requireContext(), R.mipmap.j6), null, null, null
                )

                binding.tabNearbyIndicator.isVisible = true
            }
        }
    }

    /**
     * Decodes the sign-in animation from assets on each call, with a new parser each time. Decode
     * errors are ignored, which leaves the box without an image.
     */
    private fun loadSignBoxSvga() {
        SVGAParser(requireContext())
            .decodeFromAssets("sign_box.svga", object : SVGAParser.ParseCompletion {
                override fun onError() {

                }

                override fun onComplete(videoItem: SVGAVideoEntity) {
                    binding.boxSvga.setImageDrawable(SVGADrawable(videoItem))
                    binding.boxSvga.startAnimation()
                }
            })

    }

}
