/*
 * Shows one switch for the user's showLocation flag, loaded from PrivacySettingVM, and sends each
 * user toggle as an update string. isBinding stops loading and rollback from sending updates of
 * their own.
 */
package app.cylatix.syveza.ui

import androidx.activity.viewModels
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.mvvm.vm.PrivacySettingVM
import app.ui.binding.PrivacySettingBinding
import com.blankj.utilcode.util.ToastUtils

/**
 * 隐私设置
 */
class PrivacySettingUI : BaseTitle2UI<PrivacySettingBinding>() {

    private val viewModel: PrivacySettingVM by viewModels()

    // While the loaded user is put on the switch, its listener must not send an update.
    private var isBinding = false

    override fun initView() {
        super.initView()
        getViewBinding().sbShowSocialInfo.setOnCheckedChangeListener { _, isChecked ->
            if (!isBinding) {
                // The field is sent as a single "name=value" string: on sends "showLocation=1",
                // off sends "showLocation=0".
                viewModel.updateUser("showLocation=" + if (isChecked) 1 else 0)
            }
        }
    }

    override fun initObservers() {
        super.initObservers()
        observeViewModels(viewModel)
        viewModel.userLiveData.observe(this) {
            isBinding = true
            // Only a showLocation of 1 checks the switch. A missing user or any other value leaves
            // it off.
            getViewBinding().sbShowSocialInfo.isChecked = it.user?.showLocation == 1
            isBinding = false
        }
        viewModel.updateResult.observe(this) {
            if (!it.isSuccess) {
                // A failed update puts the switch back where it was.
                ToastUtils.showShort(it.msg)
                isBinding = true
                // The switch is toggled back under the guard, so the rollback is not sent as an
                // update.
                getViewBinding().sbShowSocialInfo.isChecked = !getViewBinding().sbShowSocialInfo.isChecked
                isBinding = false
            }
        }
    }

    override fun initData() {
        super.initData()
        viewModel.getUser()
    }
}
