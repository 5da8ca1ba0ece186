/*
 * Builds the message screen: a two-page pager of conversations and call records with its own tab
 * strip, plus buttons for notification settings, the VIP offer and the system-message screen. Page
 * changes drive the tab indicators and selection, and tab taps drive the pager, so the two stay in
 * step whichever one the user touches. The system unread badge follows the activity-scoped MainVM,
 * and the permission bar is checked again on each resume.
 */
package app.cylatix.syveza.fm.message

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.cylatix.syveza.mvvm.vm.MainVM
import app.cylatix.syveza.util.RechargeDialogUtils
import app.media.openNotificationSettings
import app.media.setOnSingleClickListener
import app.ui.binding.MessageTabsBinding
import com.blankj.utilcode.util.NotificationUtils
import com.syveza.app.mvp.ui.activity.InteractiveMessageActivity
import fragment.BaseViewBindingFragment

/**
 * 消息页: conversations and call records, the notification-permission bar and the system-message entry.
 */
class MessageTabsFm : BaseViewBindingFragment<MessageTabsBinding>() {

    private val mainVM: MainVM by activityViewModels()

    override fun onViewReady(view: View) {
        super.onViewReady(view)
        // Page 0 is ConversationFm and page 1 is MessageCallRecordFm. The count, onPageSelected
        // and the tab listeners all assume these two positions.
        binding.vpMessage.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = 2

            override fun createFragment(position: Int): Fragment =
                if (position == 0) ConversationFm() else MessageCallRecordFm()
        }
        binding.vpMessage.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // INVISIBLE rather than GONE keeps the hidden indicator's space, so the tab layout
                // does not shift between pages.
                binding.tabMessageIndicator.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
                binding.tabCallIndicator.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
                binding.tvMessage.isSelected = position == 0
                binding.tvCall.isSelected = position == 1
            }
        })
        binding.tabMessage.setOnClickListener { binding.vpMessage.currentItem = 0 }
        binding.tabCall.setOnClickListener { binding.vpMessage.currentItem = 1 }

        binding.btnOpenNotify.setOnSingleClickListener { requireContext().openNotificationSettings() }

        binding.btnVip.setOnSingleClickListener {
            RechargeDialogUtils.checkAndShowVip(requireContext(), childFragmentManager, "from=message")
        }

        binding.ivSystemMessage.setOnSingleClickListener {
            startActivity(Intent(requireContext(), InteractiveMessageActivity::class.java))
        }

        // The system messages' unread count sits on their entry.
        mainVM.systemUnreadMessage.observe(viewLifecycleOwner) {
            // A null message or bean counts as 0, which hides the badge. For example, 150 shows
            // "99+" and 7 shows "7".
            val count = it?.systemMessage?.unreadCount ?: 0
            binding.tvSystemUnreadNum.visibility = if (count > 0) View.VISIBLE else View.GONE
            binding.tvSystemUnreadNum.text = if (count > 99) "99+" else count.toString()
        }
    }

    /**
     * This is read again on every resume, so the bar disappears once the user turns notifications
     * on in the settings screen and comes back.
     */
    override fun onResume() {
        super.onResume()
        // The bar asks for the notification permission only while it is off.
        binding.rlMessagePermission.visibility =
            if (NotificationUtils.areNotificationsEnabled()) View.GONE else View.VISIBLE
    }
}
