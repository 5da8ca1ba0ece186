/*
 * Hosts three chat room list pages in a ViewPager2 that cannot be swiped, so pages change only
 * when one of the three tab labels is clicked. A click sets the pager item without animation. The
 * pager's page-selected callback then restyles the tabs, so the highlight follows the pager's
 * position rather than the click itself. currentTab remembers which tab was last styled, so
 * selectTab can reset only that tab before highlighting the new one.
 */
package app.cylatix.syveza.chatroom.fm

import android.graphics.Color
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.dialog.ChatroomPagerAdapter
import app.media.setOnSingleClickListener
import app.ui.binding.TabsPagerBinding
import fragment.BaseViewBindingFragment

class ChatRoomTabsFm : BaseViewBindingFragment<TabsPagerBinding>() {

    /**
     * Index of the tab currently styled as selected. It starts at 0, matching the first page.
     */
    private var currentTab = 0

    override fun onViewReady(root: View) {
        super.onViewReady(root)
        val fms = listOf(
            JoinChatRoomListFm(),
            FollowChatRoomListFm(),
            EnterChatRoomListFm()
        )
        val pageAdapter = ChatroomPagerAdapter(
            this,
            fms
        )
        // With swiping off, the tab click handlers below are the only user path to another page.
        binding.viewPage.isUserInputEnabled = false
        binding.viewPage.adapter = pageAdapter
        // All tab styling is driven from here, so any page change, whether from a click or from
        // code, updates the tabs.
        binding.viewPage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })

        binding.tabJoin.setOnSingleClickListener(::onTabJoinClick)
        binding.tabFollow.setOnSingleClickListener(::onTabFollowClick)
        binding.tabHistory.setOnSingleClickListener(::onTabHistoryClick)

        // Explicitly requests the first page, the Join list.
        binding.viewPage.setCurrentItem(0)
    }

    private fun onTabJoinClick(view: View) {
        // Requests a page only when it differs from the current one. Passing false jumps straight
        // to it without the scroll animation.
        if (binding.viewPage.currentItem != 0) {
            binding.viewPage.setCurrentItem(0, false)
        }
    }

    private fun onTabFollowClick(view: View) {
        if (binding.viewPage.currentItem != 1) {
            binding.viewPage.setCurrentItem(1, false)
        }
    }


    private fun onTabHistoryClick(view: View) {
        if (binding.viewPage.currentItem != 2) {
            binding.viewPage.setCurrentItem(2, false)
        }
    }

    /**
     * First resets the previously selected tab to the gray style, then records the new index, then
     * gives the new tab orange text and a visible indicator. For example, going from 0 to 2 grays
     * tab 0 and hides its indicator, then highlights tab 2. An index outside 0..2 matches no
     * branch, so no tab ends up highlighted, while currentTab still stores that index.
     */
    private fun selectTab(index: Int) {
        resetTabStyle(currentTab)
        currentTab = index
        val selectTextColor = Color.parseColor("#EB6300")
        when (index) {
            0 -> {
                binding.tabJoin.setTextColor(selectTextColor)
                binding.tabJoinIndicator.visibility = View.VISIBLE
            }

            1 -> {
                binding.tabFollow.setTextColor(selectTextColor)
                binding.tabFollowIndicator.visibility = View.VISIBLE
            }

            2 -> {
                binding.tabHistory.setTextColor(selectTextColor)
                binding.tabHistoryIndicator.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Reverses selectTab for one index. Despite its name, selectTextColor here holds the
     * unselected gray. The indicator is set to GONE, which removes it from the layout rather than
     * only hiding it.
     */
    private fun resetTabStyle(index: Int) {
        val selectTextColor = Color.parseColor("#8E8F92")
        when (index) {
            0 -> {
                binding.tabJoin.setTextColor(selectTextColor)
                binding.tabJoinIndicator.visibility = View.GONE
            }

            1 -> {
                binding.tabFollow.setTextColor(selectTextColor)
                binding.tabFollowIndicator.visibility = View.GONE
            }

            2 -> {
                binding.tabHistory.setTextColor(selectTextColor)
                binding.tabHistoryIndicator.visibility = View.GONE
            }
        }
    }
}
