/*
 * Shows a two-page editor, with a sound-wave page and a flow page, in a ViewPager2 whose swiping
 * is turned off, so only the two tab labels change pages. Each page change fires onPageSelected,
 * which restyles the labels through highlightTab. currentTab stores the previous selection, so
 * only that label needs resetting. While the screen is alive, the application's pushEnabled and
 * defaultEnabled flags are off: initView clears them and onDestroy sets them back to true.
 */
package app.cylatix.syveza.chatroom

import app.dialog.ChatroomPagerAdapter
import android.graphics.Color
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.fm.ChatroomFlowFm
import app.cylatix.syveza.chatroom.fm.ChatroomSoundWaveFm
import app.ui.binding.SoundWaveEditorBinding
import com.syveza.app.mvp.application.MyApplication
import app.media.setOnSingleClickListener

class ChatroomIncomeUI : TransparentStatusBar2UI<SoundWaveEditorBinding>() {
    override fun onReady() {
        super.onReady()
    }

    override fun onDestroy() {
        super.onDestroy()
        MyApplication.instance.pushEnabled = true
        MyApplication.instance.defaultEnabled = true
    }

    override fun initView() {
        super.initView()
        MyApplication.instance.pushEnabled = false
        MyApplication.instance.defaultEnabled = false
        binding.tvBack.setOnClickListener {
            finish()
        }

        // The list order fixes the page indices: 0 is the sound-wave page and 1 is the flow page,
        // matching the click handlers and the `when` branches below.
        val fragments = mutableListOf(ChatroomSoundWaveFm(), ChatroomFlowFm())

        val pagerAdapter = ChatroomPagerAdapter(this, fragments)
        // With swiping disabled, pages change only through setCurrentItem in the label handlers.
        binding.vp.isUserInputEnabled = false
        binding.vp.adapter = pagerAdapter
        binding.vp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                highlightTab(position)
            }
        })
        binding.tvSoundWave.setOnSingleClickListener {
            val index = 0
            // Skips the call when the page is already shown. Passing false jumps without
            // animation, and onPageSelected still updates the label styles.
            if (binding.vp.currentItem != index) {
                binding.vp.setCurrentItem(index, false)
            }
        }

        binding.tvFlow.setOnSingleClickListener {
            val index = 1
            if (binding.vp.currentItem != index) {
                binding.vp.setCurrentItem(index, false)
            }
        }
    }

    /**
     * Starts at 0, so the first highlightTab call resets the sound-wave label before it styles the
     * chosen one.
     */
    var currentTab = 0  // 当前被选中的 tab

    /**
     * 重置 tab 为未选中的样式
     */
    private fun resetTabStyle(tab: Int) {
        // Unselected labels get this colour at 20sp. A tab value other than 0 or 1 changes
        // nothing.
        val unselectedColor = Color.parseColor("#8E8F92")
        when (tab) {
            0 -> {
                binding.tvSoundWave.setTextColor(unselectedColor)
                binding.tvSoundWave.textSize = 20f
            }

            1 -> {
                binding.tvFlow.setTextColor(unselectedColor)
                binding.tvFlow.textSize = 20f
            }
        }
    }

    /**
     * 选中后 tab 的样式
     */
    private fun highlightTab(tab: Int) {
        // The reset must run before currentTab changes. Example: moving from 0 to 1 first restores
        // tab 0 to 20sp, then sets tab 1 to the highlight colour at 24sp.
        resetTabStyle(currentTab)  // 设置当前被选中为未被选中的样式
        currentTab = tab  // 更新当前被选中 tab
        val unselectedColor = Color.parseColor("#EB6300")
        when (tab) {
            0 -> {
                binding.tvSoundWave.setTextColor(unselectedColor)
                binding.tvSoundWave.textSize = 24f
            }

            1 -> {
                binding.tvFlow.setTextColor(unselectedColor)
                binding.tvFlow.textSize = 24f
            }
        }
    }
}
