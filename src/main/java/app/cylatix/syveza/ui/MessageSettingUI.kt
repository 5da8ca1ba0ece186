/*
 * Shows four notification switches loaded from MessageSettingVM and sends each user toggle as its
 * own update. The isBinding flag keeps programmatic changes, whether from loading or from rolling
 * back, from being sent as updates. Results come back through one LiveData that carries the
 * switch's tag, which switchOf maps back to the switch to undo on failure.
 */
package app.cylatix.syveza.ui

import androidx.activity.viewModels
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.entity.base.BaseResponse
import app.cylatix.syveza.mvvm.vm.MessageSettingVM
import app.ui.binding.MessageSettingsBinding
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.view.SwitchButton

/**
 * 消息通知设置
 */
class MessageSettingUI : BaseTitle2UI<MessageSettingsBinding>() {

    private val viewModel: MessageSettingVM by viewModels()

    // While the loaded settings are put on the switches, their listeners must not send updates.
    private var isBinding = false

    override fun initView() {
        super.initView()
        // Each switch sends its own field; its tag tells the result which switch it belongs to.
        bindSwitch(getViewBinding().sbSystemMessage, 0) { tag, check -> viewModel.setSystemMessageNotif(tag, check) }
        bindSwitch(getViewBinding().sbImMessage, 1) { tag, check -> viewModel.setImMessageNotif(tag, check) }
        bindSwitch(getViewBinding().sbUserFollow, 2) { tag, check -> viewModel.setUserFollowNotif(tag, check) }
        bindSwitch(getViewBinding().sbPostLike, 3) { tag, check -> viewModel.setPostLikeNotif(tag, check) }
    }

    /**
     * The guard assumes the listener runs during the isChecked assignment, while isBinding is
     * still true.
     */
    private fun bindSwitch(button: SwitchButton, tag: Int, update: (Int, Boolean) -> Unit) {
        button.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) {
                update(tag, isChecked)
            }
        }
    }

    /**
     * Tags 0 to 2 match their own switches; 3 and any other value give sbPostLike.
     */
    private fun switchOf(tag: Int): SwitchButton = when (tag) {
        0 -> getViewBinding().sbSystemMessage
        1 -> getViewBinding().sbImMessage
        2 -> getViewBinding().sbUserFollow
        else -> getViewBinding().sbPostLike
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.notificationSettingLiveData.observe(this) {
            isBinding = true
            getViewBinding().sbSystemMessage.isChecked = it.notifSystemMessage
            getViewBinding().sbImMessage.isChecked = it.notifImMessage
            getViewBinding().sbUserFollow.isChecked = it.notifUserFollow
            getViewBinding().sbPostLike.isChecked = it.notifPostLike
            isBinding = false
        }
        viewModel.updateResultLiveData.observe(this) {
            // The view model must put an Int under "key_id" and a BaseResponse under "key_data".
            // Other types throw ClassCastException here.
            val tag = it["key_id"] as Int
            val response = it["key_data"] as BaseResponse
            if (!response.isSuccess) {
                // A failed update puts the switch back where it was.
                ToastUtils.showShort(response.msg)
                isBinding = true
                val button = switchOf(tag)
                // Flipping the switch, rather than reading the value back, works because only the
                // failed toggle changed it. For example, turning sbUserFollow on sends tag 2, and
                // a failure switches it back off.
                button.isChecked = !button.isChecked
                isBinding = false
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getNotificationSetting()
    }
}
