/*
 * Shows a black list page and a kick list page in a ViewPager2, with two tab labels and a title
 * bar back button. Swiping and tab clicks both end in the page-change callback, which calls
 * selectTab to recolour the tabs. selectTab keeps the highlighted tab in currentTab. The tab
 * labels show counts observed from the activity-scoped ChatRoomVM, which the pages share.
 */
package app.cylatix.syveza.chatroom.fm

import app.dialog.ChatroomPagerAdapter
import android.graphics.Color
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.chatroom.vm.ChatRoomVM
import app.cylatix.syveza.chatroom.vm.extend.setRoomIntState
import app.cylatix.syveza.chatroom.vm.extend.setRoomModeValue
import app.duoyo.bolo.R
import app.ui.binding.BlackKickTabsBinding
import fragment.BaseFragment
import fragment.BaseViewBindingFragment
import app.media.setOnSingleClickListener

class ChatRoomBlackListAndKickListFm : BaseViewBindingFragment<BlackKickTabsBinding>() {
    private val viewModel by activityViewModels<ChatRoomVM>()

    /**
     * Index of the highlighted tab. It starts at 0, so the first selectTab call greys the black
     * tab before colouring the new one.
     */
    private var currentTab: Int = 0
    /**
     * Removes this fragment when its parent is a BaseFragment, then returns true. The back button
     * reuses it to close the screen.
     */
    override fun isTouchDisabled(): Boolean {
        (parentFragment as? BaseFragment)?.removeFragment(this)
        return true
    }

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        binding.viewTitleBar.tvTitle.text = getString(R.string.a0d)
        binding.viewTitleBar.tvTitle.visibility = View.VISIBLE

        // Both shared values are set to 0 before the pages are attached.
        viewModel.setRoomIntState(0)
        viewModel.setRoomModeValue(0)

        setOnSingleClickListener(binding.viewTitleBar.btnTitleBack, {
            isTouchDisabled()
        })

        binding.viewPage.adapter = ChatroomPagerAdapter(
            this@ChatRoomBlackListAndKickListFm,
            mutableListOf<BaseViewBindingFragment<*>>().apply {
                add(ChatRoomBlackListFm())
                add(ChatRoomKickListFm())
            }
        )
        // This callback is the only place tab colours change, whether the page moved by swipe or
        // by tab click.
        binding.viewPage.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                selectTab(position)
            }
        })
        // A limit of 2 keeps both pages alive, so each keeps its state while the other is shown.
        binding.viewPage.offscreenPageLimit = 2
        setOnSingleClickListener(binding.tabBlackList, {
            // Skips the call when this page is already current. Passing false jumps without the
            // scroll animation.
            if (binding.viewPage.currentItem != 0) {
                binding.viewPage.setCurrentItem(0, false)
            }
        })
        setOnSingleClickListener(binding.tabKickList, {
            if (binding.viewPage.currentItem != 1) {
                binding.viewPage.setCurrentItem(1, false)
            }
        })
        binding.viewPage.setCurrentItem(0) // default page
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Each count goes into its label's string template as text. For example, a total of 3 is
        // passed in as "3".
        viewModel.seatIndex.observe(this){
            // The kick page hands its list's total to seatIndex, the black page its total to the room int.
            binding.tabKickList.text = getString(R.string.a06, it.toString())
        }
        viewModel.blackListCount().observe(this){
            binding.tabBlackList.text = getString(R.string.a07, it.toString())
        }
    }

    /**
     * Greys only the given tab. Any index other than 0 or 1 changes nothing.
     */
    private fun resetTabColor(tab: Int) {
        val color = Color.parseColor("#8E8F92")
        when (tab) {
            0 -> {
                binding.tabBlackList.setTextColor(color)
            }

            1 -> {
                binding.tabKickList.setTextColor(color)
            }
        }
    }

    /**
     * Example: on moving from page 0 to page 1, tab 0 is greyed, currentTab becomes 1, and the
     * kick tab turns dark.
     */
    private fun selectTab(tab: Int) {
        resetTabColor(currentTab)
        currentTab = tab
        val color = Color.parseColor("#212125")
        when (tab) {
            0 -> {
                binding.tabBlackList.setTextColor(color)
            }

            1 -> {
                binding.tabKickList.setTextColor(color)
            }
        }
    }
}
