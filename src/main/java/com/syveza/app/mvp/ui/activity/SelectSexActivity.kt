/*
 * Collects the profile details that finish sign-up: a nickname, a birth date and an avatar. The
 * fields are prefilled from the nickName and avatarPath intent extras, with a generated nickname,
 * a default image and a date 25 years back as fallbacks. Taps go through onClick, where the done
 * path calls submitProfile, which hands a query fragment to the presenter. The presenter reports
 * back through onSignUpResult, which on success logs analytics, uploads the avatar and refreshes
 * the user before opening MainActivity. selectedMedia and avatarPath together decide which avatar
 * is uploaded, and failed attempts are counted for the back-press report.
 */
package com.syveza.app.mvp.ui.activity

import app.media.PictureEngines as MediaPickerHelper
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioGroup
import app.duoyo.bolo.R
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.SPUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.SelectSexPresenter
import com.facebook.appevents.AppEventsConstants
import com.facebook.appevents.AppEventsLogger
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import chat.view.InitConfig
import listener.ResultCallback
import app.api2.AvatarUploader
import app.api2.UserApi
import app.config.UserConfigName
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.syveza.core.BackPressTracker
import app.syveza.core.FirebaseTracker
import app.syveza.core.DateUtils as TimeUtils
import app.syveza.core.UrlEncodeUtil as UrlEncoder
import com.bigkoo.pickerview.view.TimePickerView
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2 as ToastUtils
import util.ViewTouchUtils
import app.ui.binding.ActivitySelectSexBinding
import app.imageload.ImageLoader2
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class SelectSexActivity : BaseActivity<SelectSexPresenter>(),
    RadioGroup.OnCheckedChangeListener, InitConfig, View.OnClickListener {
    /**
     * Holds the nickName intent extra; what is submitted is the text field's content, not this
     * value.
     */
    private var nickName: String? = null

    /**
     * Built on the first tap of the birth field and reused afterwards, so its settings apply once.
     */
    private var birthPicker: TimePickerView? = null

    /**
     * Cropped image chosen in the picker; when set it wins over avatarPath at upload time.
     */
    private var selectedMedia: LocalMedia? = null

    /**
     * Avatar path passed in by intent; blank values are turned into null in initData, and picking
     * a new image also resets it to null.
     */
    private var avatarPath: String? = null

    private lateinit var mViewBinding: ActivitySelectSexBinding

    // 失败次数统计
    private var failCount = 0

    override fun createPresenter(): SelectSexPresenter {
        return SelectSexPresenter(this)
    }

    /**
     * Lazy, so the value shown as the initial nickname and the fallback used on submit are the
     * same string.
     */
    private val randomNickname: String by lazy { generateRandomNickname() }

    /**
     * 生成随机昵称
     *
     * @return 生成的随机昵称
     */
    private fun generateRandomNickname(): String {
        val nicknames = resources.getStringArray(R.array.random_nick_string)
        // Math.random() is in [0,1), so the floored product is an index from 0 to size-1.
        val randomIndex = (Math.random() * nicknames.size).toInt()
        var idString = MyApplication.getCurrentUser().id.toString()

        // For ids longer than 3 digits, the three characters before the last are kept: id 1234567
        // gives "456". Shorter ids are appended whole.
        if (idString.length > 3) {
            idString = idString.substring(idString.length - 4, idString.length - 1)
        }

        return nicknames[randomIndex] + idString
    }

    @JvmName("randomNicknameValue") // the lazy randomNickname has getRandomNickname() as its JVM getter
    private fun getRandomNickname(): String = randomNickname

    /**
     * 显示出生日期选择器
     */
    private fun showBirthPicker() {
        // 设定起始日期(最远年龄)
        val startDate = Calendar.getInstance()
        // Earliest selectable birth date is 100 years ago; the range passed below ends today, so
        // future dates cannot be picked.
        startDate.add(Calendar.YEAR, -100)
        // 默认选中的日期(18年前)
        val endDate = Calendar.getInstance()
        // Date the wheel starts on, exactly 18 years back.
        endDate.add(Calendar.YEAR, -18)

        val birthSelectDialog: Dialog?
        birthPicker = TimePickerBuilder(this, { date, _ ->
            // 计算年龄
            val isUnderAge = isUnderAge(date.time)
            // An under-age pick only shows a toast and leaves the field unchanged.
            if (isUnderAge) {
                ToastUtils.showToast(context, R.string.pf)
            } else {
                mViewBinding.etBirth.setText(TimeUtils.formatDate(date.time))
            }
        })
            .setRangDate(startDate, Calendar.getInstance())
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setItemVisibleCount(5)
            .setLabel("", "", "", "", "", "")
            .setSubmitText(ResourceUtil.getString(context, R.string.pt))
            .setCancelText(ResourceUtil.getString(context, R.string.qe))
            .setTitleText(ResourceUtil.getString(context, R.string.wu))
            .setDate(endDate)
            .setTitleColor(ResourceUtil.getColor(context, R.color.cu))
            .setSubmitColor(ResourceUtil.getColor(context, R.color.cu))
            .setCancelColor(ResourceUtil.getColor(context, R.color.cu))
            .setLineSpacingMultiplier(2f)
            .setOutSideCancelable(false)
            .build()

        // When the picker has a dialog, its container is stretched full width and pinned to the
        // bottom with a custom animation and a 30% dim.
        birthSelectDialog = birthPicker!!.dialog
        if (birthSelectDialog != null) {
            val params = FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM
            )
            params.leftMargin = 0
            params.rightMargin = 0
            birthPicker!!.dialogContainerLayout.layoutParams = params
            val dialogWindow = birthSelectDialog.window
            dialogWindow?.setWindowAnimations(R.style.a3k)
            //修改动画样式
            dialogWindow?.setGravity(Gravity.BOTTOM)
            //改成Bottom,底部显示
            dialogWindow?.setDimAmount(0.3f)
        }
    }

    /**
     * 判断日期是否满18岁
     * true表示未满18,false为已满18
     * @param birthDate
     * @return true|false
     */
    fun isUnderAge(birthDate: Long): Boolean {
        // 获取当前系统日期
        val currentDate = Calendar.getInstance()

        val birthDateCalendar = Calendar.getInstance()
        birthDateCalendar.time = Date(birthDate)

        // Differences are checked year first, then month, then day of month, so any year gap above
        // 18 counts as adult.
        val year = currentDate[Calendar.YEAR] - birthDateCalendar[Calendar.YEAR]
        val month = currentDate[Calendar.MONTH] - birthDateCalendar[Calendar.MONTH]
        val day = currentDate[Calendar.DATE] - birthDateCalendar[Calendar.DATE]

        // Example: with a year gap of 18 and the same month, a birthday one day later gives day =
        // -1, so true (under age); the birthday itself gives day = 0, so false.
        return if (year < 18 || year == 18 && month < 0 || year == 18 && month == 0 && day < 0) {
            true
        } else {
            false
        }
    }

    /**
     * 提交用户信息
     */
    private fun submitProfile() {
        // The button stays disabled until onSignUpResult, which re-enables it only on failure, so
        // a second submit cannot start while one is pending.
        mViewBinding.btnDone.isEnabled = false
        showLoading(R.string.tc)
        // An empty field falls back to the same generated nickname shown at start.
        val nick = if (StringUtils.isEmpty(mViewBinding.etNickname.text.toString())) {
            getRandomNickname()
        } else {
            mViewBinding.etNickname.text.toString()
        }
        val param =
            StringUtils.format("&nickname=%s&birthDate=%s", UrlEncoder.encode(StringUtils.normalize(nick)), mViewBinding.etBirth.text.toString())
        // The nickname is normalized and then URL-encoded; the birth date is sent as the displayed
        // text. The fragment starts with '&'.
        mPresenter.submitParams(param)
    }

    override fun onSignUpResult(successful: Boolean, errMessage: String?) {
        // Pairs with showLoading in submitProfile.
        hideLoading()
        if (successful) {
            // Stores a flag in the preference file named for the current user.
            SPUtils.getInstance(
                UserConfigName.userConfigName()
            ).put("recharge_check_in_prompt", true)

            // 提交注册成功Firebase埋点
            FirebaseTracker.getInstance().logEvent("sign_up")
            // 提交注册成功FB埋点
            if (com.facebook.FacebookSdk.isInitialized()) {
                // Only logged when the Facebook SDK has been initialized, to avoid calling the
                // logger before setup.
                AppEventsLogger.newLogger(context).logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_REGISTRATION)
            }

            // A newly cropped image is uploaded from local storage; otherwise the intent-supplied
            // avatar is passed to downloadImage. Picking an image nulls avatarPath, so at most one
            // branch has data.
            if (selectedMedia != null) {
                // 选择过图片则本地压缩裁剪的图片作为个人头像
                AvatarUploader.getInstance().pushLocalFile(selectedMedia!!.cutPath)
            } else if (avatarPath != null) {
                // 未重新选择头像则继续使用注册时的头像
                AvatarUploader.getInstance().downloadImage(avatarPath!!)
            }
            // 更新用户信息
            UserApi.fetchCurrentUser(object : ResultCallback {
                // Both outcomes open MainActivity and close this screen, so a failed refresh does
                // not block entry.
                override fun onError(code: Int, msg: String?) {
                    launchActivity(MainActivity::class.java)
                    finish()
                }

                override fun onSuccess(data: String?) {
                    launchActivity(MainActivity::class.java)
                    finish()
                }
            })
        } else {
            // The counter is sent by onBackPressed; re-enabling the button allows a retry.
            failCount++
            mViewBinding.btnDone.isEnabled = true
        }
    }

    override fun createContentView(): View {
        // mViewBinding is lateinit and every other method uses it, so this has to run before any
        // of them.
        mViewBinding = ActivitySelectSexBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun onInitBundle(bundle: Bundle?) {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).transparentBar()
            .statusBarDarkFont(true).autoDarkModeEnable(true).keyboardEnable(true).init()
    }

    override fun onBackPressed() {
        // The base call runs first; the report is built afterwards from the nickname text, device
        // registration id and failure count.
        super.onBackPressed()
        val bundle = Bundle()
        bundle.putLong("userId", MyApplication.getCurrentUser().id)
        bundle.putString("userName", mViewBinding.etNickname.text.toString())
        bundle.putString("deviceId", MyApplication.getRegistrationId())
        bundle.putInt("failCount", failCount)
        BackPressTracker().report(bundle)
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Both avatar views open a single-image picker.
            R.id.w4, R.id.w8 -> {
                MediaPickerHelper.createSingleImagePicker(this)
                    .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: ArrayList<LocalMedia>) {
                        // Only a non-empty result that was cropped and has a cut path is accepted;
                        // anything else leaves the current avatar as it is.
                        if (result.size != 0 && result[0].isCut
                                && StringUtils.isNotEmpty(result[0].cutPath)) {
                            avatarPath = null
                            selectedMedia = result[0]
                            ImageLoader2.loadImage(context, result[0].cutPath, mViewBinding.ivAvatar)
                        }
                    }

                    override fun onCancel() {

                    }
                })

            }
            R.id.of -> onBackPressed()
            // Submitting needs a non-empty birth date; the nickname can be empty because
            // submitProfile supplies a fallback.
            R.id.g9 -> {
                if (StringUtils.isEmpty(mViewBinding.etBirth.text.toString())) {
                    ToastUtils.showToast(context, R.string.vv)
                } else {
                    submitProfile()
                }
            }
            R.id.ly -> {
                // The picker is created on first use, which makes the non-null assertion below
                // hold.
                if (birthPicker == null) {
                    showBirthPicker()
                }
                birthPicker!!.show()
            }
            else -> {

            }
        }
    }

    /**
     * Every registered view routes its click into onClick.
     */
    override fun bindListeners() {
        mViewBinding.flTitleBack.setOnClickListener(this)
        mViewBinding.btnDone.setOnClickListener(this)
        mViewBinding.ivAvatar.setOnClickListener(this)
        mViewBinding.ivCamera.setOnClickListener(this)
        mViewBinding.etBirth.setOnClickListener(this)
        ViewTouchUtils.showKeyboard(mViewBinding.etNickname)
    }

    override fun initData(bundle: Bundle?) {

        mViewBinding.tvTitle.setText(R.string.w1)
        // 如果有昵称传回来则直接使用，否则随机一个
        if (intent.getStringExtra("nickName") != null) {
            this.nickName = intent.getStringExtra("nickName")
            mViewBinding.etNickname.setText(nickName)
        } else {
            mViewBinding.etNickname.setText(getRandomNickname())
        }

        // 有头像则使用传入的头像，否则使用默认头像
        if (intent.getStringExtra("avatarPath") != null) {
            this.avatarPath = intent.getStringExtra("avatarPath")
            // Blank paths are treated as absent, so the default image below is used.
            if (StringUtils.isNotBlank(avatarPath))
                ImageLoader2.loadImage(context, avatarPath, mViewBinding.ivAvatar)
            else
                avatarPath = null
        }

        if (avatarPath.isNullOrEmpty())
            ImageLoader2.loadResource(context, R.mipmap.cr, mViewBinding.ivAvatar)

        // Prefilling a date 25 years back means the empty check on submit passes unless the field
        // is cleared.
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.YEAR, -25)
        mViewBinding.etBirth.setText(TimeUtils.formatDate(calendar.time.time))
    }
}
