/*
 * Shows a bottom sheet with three score pages, for day, week and month, in a ViewPager2 under a
 * radio group. Each page is a FmChatroomScore built from a params object whose period comes from
 * the page index. The radio group and the pager drive each other, so tapping a button turns the
 * page and swiping checks the matching button. The close icon dismisses the sheet and the rule
 * icon opens ChatroomRuleDialog.
 */
package app.cylatix.syveza.chatroom.dialog

import android.view.Gravity
import android.view.View
import android.widget.RadioGroup
import app.dialog.ChatroomPagerAdapter
import app.cylatix.syveza.chatroom.entity.ChatroomScoreFmParams
import app.cylatix.syveza.chatroom.fm.FmChatroomScore
import androidx.viewpager2.widget.ViewPager2
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.TimeSpanDialogBinding
import fragment.BaseDialogFragment

class ChatroomScoreDialog: BaseDialogFragment<TimeSpanDialogBinding>() {
    /**
     * Page positions 0, 1 and 2 are both the pager order and the keys that buildParams and the two
     * sync handlers compare against.
     */
    private var dayIndex = 0
    private val weekIndex = 1
    private val monthIndex = 2

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        // 609 dp where the screen is as tall, else the screen's height
        return minOf(SizeUtils.dp2px(609f), ScreenUtils.getScreenHeight())
    }

    override fun onViewReady() {
        super.onViewReady()

        // The list order must match the indices, so that position 1 holds the "week" page.
        val fragmentList = arrayListOf(
            FmChatroomScore.newInstance(buildParams(dayIndex)),
            FmChatroomScore.newInstance(buildParams(weekIndex)),
            FmChatroomScore.newInstance(buildParams(monthIndex))
        )



        val adapter = ChatroomPagerAdapter(this, fragmentList)
        // Checking a button here sets the pager's page, and the page callback below checks the
        // same button back, which keeps both views in step.
        binding.rgTimeSpan.setOnCheckedChangeListener { group, checkedId ->
            onTimeSpanChecked(group, checkedId)
        }

        binding.ivClose.setOnClickListener {
            onCloseClick(it)
        }

        binding.ivRule.setOnClickListener {
            onRuleClick(it)
        }

        binding.vp.adapter = adapter
        binding.vp.registerOnPageChangeCallback(object: ViewPager2.OnPageChangeCallback(){
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // A position outside 0 to 2 leaves the radio group unchanged.
                if(position == dayIndex){
                    binding.rgTimeSpan.check(binding.rbDay.id)
                }else if(position == weekIndex){
                    binding.rgTimeSpan.check(binding.rbWeek.id)
                }else if(position == monthIndex){
                    binding.rgTimeSpan.check(binding.rbMonth.id)
                }

            }
        })
    }

    private fun buildParams(index: Int): ChatroomScoreFmParams {
        val params = ChatroomScoreFmParams()
        params.period = periodOf(index)
        return params
    }

    /**
     * Any index other than day or week maps to "month", so index 5 gives "month".
     */
    private fun periodOf(index: Int)
            = if(index == dayIndex) "day"
            else if(index == weekIndex) "week"
            else "month"

    private fun onTimeSpanChecked(group: RadioGroup, checkedId: Int){
        if(checkedId == binding.rbDay.id){
            binding.vp.currentItem = dayIndex
        }else if(checkedId == binding.rbWeek.id){
            binding.vp.currentItem = weekIndex
        }else if(checkedId == binding.rbMonth.id){
            binding.vp.currentItem = monthIndex
        }
    }

    private fun onCloseClick(v: View){
        dismissAllowingStateLoss()
    }

    /**
     * The rule dialog is shown through the child fragment manager, so it belongs to this sheet.
     */
    private fun onRuleClick(v: View){
        ChatroomRuleDialog()
            .show(childFragmentManager)
    }


}
