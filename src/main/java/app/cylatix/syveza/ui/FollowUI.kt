/*
 * An activity screen that shows two fragment pages in a ViewPager2 under two text tabs: FollowFm
 * at index 0 and FansFm at index 1. initView builds the pager and registers a page-change callback
 * that restyles the tabs. It then picks the starting page without animation. Swipes and tab clicks
 * both go through the pager, so that one callback keeps the tab styles in sync.
 */
package app.cylatix.syveza.ui

import app.dialog.ChatroomPagerAdapter
import android.graphics.Color
import android.view.View
import androidx.activity.viewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.fm.FansFm
import app.cylatix.syveza.fm.FollowFm
import app.cylatix.syveza.mvvm.vm.FollowVM
import app.ui.binding.TabbedPagerBinding
import com.blankj.utilcode.util.BarUtils

class FollowUI :
    TransparentStatusBar2UI<TabbedPagerBinding>() {

    var statusBarFlag = true

    /**
     * Returns statusBarFlag as it is at the moment the base class asks.
     */
    override fun statusBarFlagEnabled(): Boolean = statusBarFlag

    override fun initObserve() {
        super.initObserve()
        // The first read of getViewModel creates the activity-scoped FollowVM through the
        // viewModels delegate.
        bindViewModel(getViewModel)
    }

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        // When the extra is set, the follow list (page 0) opens first; otherwise the fans list.
        val openFollow = intent.getBooleanExtra("key_param", false)
        val fragments = listOf(FollowFm(), FansFm())
        getViewBinding().viewPage.adapter = ChatroomPagerAdapter(this, fragments)
        // With only two pages, a limit of 2 keeps both fragments attached, so switching tabs does
        // not rebuild either page.
        getViewBinding().viewPage.offscreenPageLimit = 2
        // The callback is registered before setCurrentItem below so it can observe the starting
        // selection.
        getViewBinding().viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                updateTabStyles(position)
            }
        })
        // The false argument jumps straight to the page without a scroll animation.
        getViewBinding().viewPage.setCurrentItem(if (openFollow) 0 else 1, false)
        getViewBinding().flTitleBack.setOnClickListener { finish() }
        getViewBinding().tvTab1.setOnClickListener { getViewBinding().viewPage.setCurrentItem(0) }
        getViewBinding().tvTab2.setOnClickListener { getViewBinding().viewPage.setCurrentItem(1) }
    }

    /**
     * The selected tab turns orange at 22sp with its indicator shown, and the other turns grey at
     * 18sp. Positions other than 0 and 1 change nothing.
     */
    fun updateTabStyles(position: Int) {
        when (position) {
            0 -> {
                getViewBinding().tvTab1.setTextColor(Color.parseColor("#EB6300"))
                getViewBinding().tvTab1.setTextSize(22f)

                getViewBinding().tab1Indicator.visibility = View.VISIBLE
                getViewBinding().tvTab2.setTextColor(Color.parseColor("#C7C4CC"))
                getViewBinding().tvTab2.setTextSize(18f)

                // INVISIBLE rather than GONE keeps the indicator's space, so the tab layout does
                // not shift.
                getViewBinding().tab2Indicator.visibility = View.INVISIBLE
            }

            1 -> {
                getViewBinding().tvTab1.setTextColor(Color.parseColor("#C7C4CC"))
                getViewBinding().tvTab1.setTextSize(18f)

                getViewBinding().tab1Indicator.visibility = View.INVISIBLE
                getViewBinding().tvTab2.setTextColor(Color.parseColor("#EB6300"))
                getViewBinding().tvTab2.setTextSize(22f)

                getViewBinding().tab2Indicator.visibility = View.VISIBLE
            }

            else -> {}
        }
    }

    private val followViewModel by viewModels<FollowVM>()
    val getViewModel: FollowVM get() = followViewModel

}
