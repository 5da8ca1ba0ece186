/*
 * Shows search results on two pages, users first and rooms second, in a ViewPager2 that cannot be
 * swiped. TabLayoutMediator keeps a TabLayout in step with that pager. Each tab's title is looked
 * up in tabTitles by its page position.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.View
import android.view.ViewGroup
import app.dialog.ChatroomPagerAdapter
import app.duoyo.bolo.R
import app.ui.binding.TabPagerBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import fragment.BaseViewBindingFragment

/**
 * 房间搜索结果页
 */
class ChatroomSearchResultFm : BaseViewBindingFragment<TabPagerBinding>() {

    override fun onViewReady(root: View) {
        super.onViewReady(root)
        val tab1 = binding.tab.newTab()
        val tab2 = binding.tab.newTab()
        tab1.text = getString(R.string.zy)
        tab2.text = getString(R.string.zx)
        tab2.view.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        binding.tab.addTab(tab1)
        binding.tab.addTab(tab2)
        val fms = listOf(
            ChatroomSearchResultUserFm(),
            ChatroomSearchResultRoomFm()
        )
        val pageAdapter = ChatroomPagerAdapter(
            this,
            fms
        )
        // With swiping disabled, pages change only through the tabs that the mediator links to the
        // pager.
        binding.vp.isUserInputEnabled = false
        binding.vp.adapter = pageAdapter
        // Calling attach() clears the tab strip and then creates one tab per adapter page,
        // labelling each one through configureTab.
        TabLayoutMediator(
            binding.tab,
            binding.vp
        ) { tab, position -> configureTab(tab, position) }.attach()
    }

    /**
     * The order must match fms: index 0 titles the user page and index 1 the room page. Any
     * position past 1 would throw.
     */
    val tabTitles: List<String>
        get() = listOf(
            getString(R.string.zy),
            getString(R.string.zx)
        )

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.text = tabTitles[position]
    }
}
