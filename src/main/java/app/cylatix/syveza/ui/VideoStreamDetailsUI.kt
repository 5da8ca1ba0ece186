/*
 * Shows a pager of detail fragments, one for each LiveStreamUserEntity in the intent's "key_data"
 * list, opening at "key_position". While the activity is open, the application's pushEnabled flag
 * is off, the screen stays on and soft-keyboard height changes go to the activity's LiveStreamVM.
 * finish turns pushEnabled back on. If the list is missing or empty, the activity finishes
 * straight away.
 */
package app.cylatix.syveza.ui

import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import app.dialog.ChatroomPagerAdapter
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.entity.LiveStreamUserEntity
import app.cylatix.syveza.fm.VideoStreamDetailsFm
import app.cylatix.syveza.mvvm.vm.LiveStreamVM
import app.duoyo.bolo.R
import app.ui.binding.PagerBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.syveza.app.mvp.application.MyApplication

class VideoStreamDetailsUI : TransparentStatusBar2UI<PagerBinding>() {
    /**
     * Created lazily by viewModels() and scoped to this activity.
     */
    val viewModel: LiveStreamVM by viewModels()

    /**
     * Forwards the soft keyboard's height to the view model.
     */
    private fun onKeyboardHeightChanged(height: Int) {
        viewModel.setKeyboardHeight(height)
    }

    override fun finish() {
        super.finish()
        // Undoes the pushEnabled = false from initView on every finish, including the empty-data
        // path.
        MyApplication.getInstance().pushEnabled = true
        // From API 34 the close transition uses overrideActivityTransition, and older versions use
        // overridePendingTransition. Both give no enter animation and R.anim.at as the exit
        // animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            overrideActivityTransition(OVERRIDE_TRANSITION_CLOSE, 0, R.anim.at)
        } else {
            overridePendingTransition(0, R.anim.at)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initView.
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    override fun initView() {
        super.initView()
        ChatRoomManager.getInstance().reset()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        BarUtils.setStatusBarLightMode(this, false)
        // From API 33 the typed overload is used. Before that, the as? cast gives null when the
        // extra is not an ArrayList.
        val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra("key_data", ArrayList::class.java)
        } else {
            intent.getSerializableExtra("key_data") as? ArrayList<*>
        }
        val position = intent.getIntExtra("key_position", 0)
        // Turned off before the data check; if the list is empty, the finish() below turns it back
        // on.
        MyApplication.getInstance().pushEnabled = false
        KeyboardUtils.registerSoftInputChangedListener(this) {
            onKeyboardHeightChanged(it)
        }
        if (!data.isNullOrEmpty()) {
            val fragments = ArrayList<Fragment>()
            for ((index, item) in data.withIndex()) {
                val fragment = VideoStreamDetailsFm()
                val bundle = Bundle().also {
                    // A hard cast, so any list element that is not a LiveStreamUserEntity throws
                    // ClassCastException.
                    it.putSerializable("key_data", item as LiveStreamUserEntity)
                }
                fragment.arguments = bundle
                fragments += fragment
            }
            viewBinding.vp.adapter = ChatroomPagerAdapter(this@VideoStreamDetailsUI, fragments)
            // false jumps without a scroll animation. For example, position 2 with five items
            // opens the third page directly.
            viewBinding.vp.setCurrentItem(position, false)
        } else {
            finish()
        }
    }
}
