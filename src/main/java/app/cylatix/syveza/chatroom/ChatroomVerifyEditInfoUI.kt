/*
 * Collects an avatar, nickname, birthday and gender for chatroom verification, then sends them
 * through ChatroomVerifyVM in two steps. initView reads the invitation code, presets gender from
 * the current user and wires the click handlers. onDoneClick checks the form, disables the done
 * button and starts the image upload with getImageToken. The viewModel.avatarPath observer in
 * onReady checks nickname and birthday again and calls submitVerification, and the submitResult
 * observer either opens the review screen or shows the error, then re-enables the button. The
 * application's pushEnabled and defaultEnabled flags are turned off in initView and back on in
 * onDestroy.
 */
package app.cylatix.syveza.chatroom

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.duoyo.bolo.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.vm.ChatroomVerifyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.ui.binding.EditProfileBinding
import com.syveza.app.mvp.application.MyApplication
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import app.syveza.core.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.imageload.ImageLoader2
import app.media.PictureEngines as MediaSelector
import app.media.addNoNewlineFilter
import app.media.setOnSingleClickListener
import com.bigkoo.pickerview.view.TimePickerView
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2
import java.util.Calendar
import java.util.Date

class ChatroomVerifyEditInfoUI : TransparentStatusBar2UI<EditProfileBinding>() {

    // 时间选取器
    private var timePicker: TimePickerView? = null

    // 获取摄像机选取的路径
    private var avatarPath: String? = null
    /**
     * Holds the whole LocalMedia of the last accepted pick; openImagePicker sets it together with
     * avatarPath.
     */
    private var selectedMedia: LocalMedia? = null

    /**
     * Shared with the upload step: getImageToken here publishes the result to avatarPath, and that
     * observer in onReady submits the form.
     */
    private val viewModel by viewModels<ChatroomVerifyVM>()

    /**
     * Read from the "invitationCode" intent extra and passed unchanged to submitVerification; a
     * missing extra becomes "".
     */
    private var invitationCode: String = ""

    /**
     * Holds "F" or "M" from the current user or the radio group; it stays "" when there is no
     * current user and no button has been checked, and is then submitted empty.
     */
    private var gender: String = ""

    override fun onReady() {
        super.onReady()
        observeViewModels(viewModel)
        registerViewModel(viewModel)

        // 获取认证结果回调
        viewModel.submitResult.observe(this) {
            if (it.isSuccess) {
                // 认证成功回调
                ActivityRouteUtils.openChatroomWaitForReview(this)
            } else {
                ToastUtils2.showToast(it.msg)
            }
            // Runs for both success and failure, which undoes the disabling done in onDoneClick.
            viewBinding.tvDone.isEnabled = true
        }
        viewModel.avatarPath.observe(this) {
            // The value published by the view model after the upload is used for submission,
            // while the field keeps the local picker path.
            val uploadedPath = it
            // An empty uploaded path shows the same missing-avatar toast that onDoneClick uses.
            if (TextUtils.isEmpty(uploadedPath)) {
                ToastUtils2.showToast(this, R.string.a49)
            } else {
                //先检查昵称和生日
                val nickname = viewBinding.etNickname.text.toString()
                // Nickname and birthday are read from the views again here, not taken from
                // onDoneClick, so edits made while the upload ran are what gets submitted.
                if (nickname.isEmpty()) {
                    ToastUtils2.showToast(this, R.string.a4d)
                    return@observe
                }
                val birthday = viewBinding.tvBirth.text.toString()
                if (StringUtils.isEmpty(birthday)) {
                    ToastUtils2.showToast(this, R.string.vv)
                    return@observe
                }
                viewModel.submitVerification(uploadedPath!!, nickname, birthday, invitationCode, gender)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sets back to true the two application flags that initView cleared, so they stay false
        // only while this screen exists.
        MyApplication.instance.pushEnabled = true
        MyApplication.instance.defaultEnabled = true
    }

    override fun initView() {
        super.initView()
        MyApplication.instance.pushEnabled = false
        MyApplication.instance.defaultEnabled = false
        // 获取邀请码
        invitationCode = intent.getStringExtra("invitationCode") ?: ""
        // finish() does not return from initView, so the image, gender and listener setup below
        // still runs.
        if (TextUtils.isEmpty(invitationCode)) {
            ToastUtils2.showToast(this, R.string.a48)
            finish()
        }

        // Shows a bundled image in the avatar view until a cropped pick is loaded over it.
        ImageLoader2.loadImage(this, R.mipmap.cr, viewBinding.ivAvatar)

        // 设置默认性别
        if (MyApplication.getCurrentUser() != null) {
            // Only the exact value "F" checks the female button; any other value checks the male
            // one.
            if (MyApplication.getCurrentUser().gender == "F") {
                viewBinding.tvGenderFemale.isChecked = true
            } else {
                viewBinding.tvGenderMale.isChecked = true
            }
            // A user whose gender is null gets the male button checked and is submitted as "M".
            gender = MyApplication.getCurrentUser().gender ?: "M"
        }

        // 监听性别变化
        viewBinding.rgGender.setOnCheckedChangeListener { _, checkedId ->
            onGenderChecked(checkedId)
        }

        // 点击头像
        viewBinding.ivAvatar.setOnSingleClickListener { onAvatarClick() }

        // 点击相机,
        viewBinding.ivCamera.setOnSingleClickListener { onCameraClick() }

        // 点击生日
        viewBinding.tvBirth.setOnSingleClickListener { onBirthClick() }

        viewBinding.etNickname.addNoNewlineFilter()

        // 点击done
        viewBinding.tvDone.setOnSingleClickListener { onDoneClick() }

        // 返回
        viewBinding.flTitleBack.setOnSingleClickListener { onBackClick() }
    }

    // 显示时间选择器
    private fun showBirthPicker() {
        // 年龄最大100岁
        val startDate = Calendar.getInstance()
        // The selectable range runs from today minus 100 years up to today, and the wheel starts
        // on today minus 18 years.
        startDate.add(Calendar.YEAR, -100)

        // 默认选中18岁
        val selectedDate = Calendar.getInstance()
        selectedDate.add(Calendar.YEAR, -18)

        // Built once and cached in timePicker, which onBirthClick reuses, so the range and the
        // default date are fixed when the birthday is first tapped.
        timePicker = TimePickerBuilder(this) { date, view ->
            onBirthPicked(date, view)
        }
            .setRangDate(startDate, Calendar.getInstance())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setItemVisibleCount(5)
            .setLabel("", "", "", "", "", "")
            .setTitleText(ResourceUtil.getString(this, R.string.pt))
            .setCancelText(ResourceUtil.getString(this, R.string.qe))
            .setSubmitText(ResourceUtil.getString(this, R.string.wu))
            .setDate(selectedDate)
            .setTitleBgColor(ResourceUtil.getColor(this, R.color.cu))
            .setSubmitColor(ResourceUtil.getColor(this, R.color.cu))
            .setCancelColor(ResourceUtil.getColor(this, R.color.cu))
            .setLineSpacingMultiplier(2f).setOutSideCancelable(false).build()

        // 底部弹出
        timePicker!!.dialog?.let {
            val layoutParams = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            layoutParams.leftMargin = 0
            layoutParams.rightMargin = 0
            // Stretches the picker content to full width and pins it to the bottom of the dialog.
            timePicker!!.dialogContainerLayout.layoutParams = layoutParams
            val dialogWindow = it.window
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.a3k) //修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM) //改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f)
            }
        }
    }

    // 点击了生日
    private fun onBirthPicked(date: Date, v: View?) {
        // The picker range reaches today, so dates under 18 can still be chosen; they are rejected
        // here and the previous tvBirth text is kept.
        if (isUnder18(date.time)) {
            ToastUtils2.showToast(this, R.string.pf)
        } else {
            viewBinding.tvBirth.text = DateUtils.formatDate(date.time)
        }
    }

    /**
     * 选择性别
     */
    private fun onGenderChecked(checkedId: Int) {
        // An id that matches neither button leaves gender unchanged.
        if(checkedId == viewBinding.tvGenderFemale.id) {
            gender = "F"
        } else if(checkedId == viewBinding.tvGenderMale.id) {
            gender = "M"
        }
    }

    /**
     * 点击头像
     */
    private fun onAvatarClick() {
        openImagePicker()
    }

    /**
     * 点击相机
     */
    private fun onCameraClick() {
        openImagePicker()
    }

    /**
     * 点击生日
     */
    private fun onBirthClick() {
        // Builds the picker lazily on the first tap; later taps show the same instance again.
        if (timePicker == null) {
            showBirthPicker()
        }
        timePicker!!.show()
    }

    /**
     * 点击done按钮
     */
    private fun onDoneClick() {
        // avatarPath is set only by a cropped pick in openImagePicker, so the form can't go on
        // without one.
        if (TextUtils.isEmpty(avatarPath)) {
            ToastUtils2.showToast(this, R.string.a49)
            return
        }

        // 先检查昵称和生日
        val nickname = viewBinding.etNickname.text.toString()
        if (nickname.isEmpty()) {
            ToastUtils2.showToast(this, R.string.a4d)
            return
        }
        val birthday = viewBinding.tvBirth.text.toString()
        if (StringUtils.isEmpty(birthday)) {
            ToastUtils2.showToast(this, R.string.vv)
            return
        }

        // Blocks repeated taps while the upload and submission run; the submitResult observer
        // turns the button back on.
        viewBinding.tvDone.isEnabled = false

        // The upload runs asynchronously, and submission continues in the viewModel.avatarPath
        // observer in onReady.
        viewModel.getImageToken(avatarPath!!)
    }

    /**
     * 点击返回
     */
    private fun onBackClick() {
        finish()
    }

    // 判断生日是否不足18岁
    private fun isUnder18(time: Long): Boolean {
        // 获取当前日期
        val currentDate = Calendar.getInstance()

        // 获取选择的日期
        val selectedDate = Calendar.getInstance()
        selectedDate.time = Date(time)

        // 计算年龄差
        var yearDiff = currentDate[Calendar.YEAR] - selectedDate[Calendar.YEAR]
        var monthDiff = currentDate[Calendar.MONTH] - selectedDate[Calendar.MONTH]
        var dayDiff = currentDate[Calendar.DATE] - selectedDate[Calendar.DATE]

        // 判断是否不足 18 岁
        return yearDiff < 18 || yearDiff == 18 && monthDiff < 0 || yearDiff == 18 && monthDiff == 0 && dayDiff < 0
    }

    private fun openImagePicker() {
        MediaSelector.createSingleImagePicker(this).forResult(object :
            OnResultCallbackListener<LocalMedia> {
            override fun onResult(result: ArrayList<LocalMedia>) {
                // Only a cropped first result with a non-empty cutPath is accepted. Empty or
                // uncropped results are ignored, and the earlier avatar stays.
                if (result.size > 0 && result[0].isCut && StringUtils.isNotEmpty(result[0].cutPath)) {
                    // The stored path is availablePath, while the preview below loads cutPath.
                    avatarPath = result[0].availablePath
                    selectedMedia = result[0]
                    ImageLoader2.loadImage(this@ChatroomVerifyEditInfoUI, result[0].cutPath, viewBinding.ivAvatar)
                }
            }

            // Cancelling keeps whatever avatar was picked before.
            override fun onCancel() {}
        })
    }
}
