/*
 * Drives a phone-number screen that, depending on the integer "type" extra (0 to 4), registers or
 * logs in with an SMS code and password, logs in by password, binds a phone, or resets a password.
 * initView reads the extras and shows or hides the code group, password view and forgot-password
 * link. initData and the send button then ask the presenter for an SMS code, and results come back
 * through the LoginView callbacks this class implements. A successful login is parsed, stored as
 * the current user and used to log in to the NIM IM service; its LoginCallback caches the response
 * and routes on through navigateByProfile. The send and next buttons are disabled while a request
 * is pending, and the result callbacks turn them back on after a failure.
 */
package com.syveza.app.mvp.ui.activity

import app.syveza.core.FirebaseTracker
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import app.duoyo.bolo.R
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.LoginPresenter
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import chat.view.LoginView
import app.image.ActivityStack
import rxutil.RxSchedulers
import app.ui.binding.ResetPasswordBinding
import io.reactivex.disposables.Disposable
import app.websocket.WebSocketManager
import io.reactivex.Observable
import util.RxObserver as BaseObserver
import utils.CacheUtils
import util.JsonUtil
import utils.StringUtils
import util.ToastUtils2
import java.util.concurrent.TimeUnit

class LoginActivity : BaseActivity<LoginPresenter>(), LoginView, View.OnClickListener {

    /**
     * Set in createContentView. Every other member reads it, and because it is lateinit, any read
     * before that point throws.
     */
    private lateinit var mViewBinding: ResetPasswordBinding
    /**
     * Phone number and dialing code come from the intent extras. They may be null and are passed
     * unchanged to every presenter call and to the mode-2 relaunch in onClick.
     */
    private var phone: String? = null
    private var phoneCode: String? = null
    private var loginType = -1 // screen mode passed in the "type" extra
    /**
     * Resource id shown as the region icon and forwarded unchanged when this screen relaunches
     * itself in mode 2. It is -1 when the extra is absent.
     */
    private var flag = -1
    override fun createPresenter(): LoginPresenter {
        return LoginPresenter(this)
    }

    override fun createContentView(): View {
        mViewBinding = ResetPasswordBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
        // This acts only when the code group was made visible in initView, so it relies on
        // loginType already being set. If loginType were still -1, the else branch would call
        // sendLoginSmsCode.
        if (mViewBinding.groupCode.visibility == View.VISIBLE) {
            when (loginType) {
                3 -> {
                    // Mode 3 starts the countdown directly without sending a request. The
                    // button-click path for mode 3 calls sendBindPhoneSmsCode instead.
                    onSmsCodeSent(true)
                }

                // Mode 4 requests a reset-password code as soon as the screen opens.
                4 -> {
                    presenter.sendResetPasswordSmsCode(phoneCode, phone)
                }

                else -> {
                    // The registration id goes along with the login SMS request, as it does on the
                    // button path.
                    val androidId = MyApplication.getRegistrationId()
                    presenter.sendLoginSmsCode(phoneCode, phone, androidId)
                }
            }
        }
    }

    /**
     * Colors the status bar and gives it dark icons; keyboardEnable lets the layout respond when
     * the soft keyboard opens.
     */
    override fun initImmersionBar() {
        ImmersionBar.with(getHostActivity())
            .fitsSystemWindows(true)
            .statusBarColor(R.color.x0)
            .statusBarDarkFont(true)
            .autoDarkModeEnable(true)
            .keyboardEnable(true)
            .init()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.of -> {
                finish()
            }

            R.id.btn_send -> {
                // The button is disabled before the request is made, which blocks repeat taps.
                // onSmsCodeSent(false) or a finished countdown turns it back on.
                mViewBinding.btnSend.isEnabled = false
                // Uses the same mode-to-request mapping as initData, except that mode 3 here
                // actually requests a bind-phone code.
                when (loginType) {
                    3 -> {
                        presenter.sendBindPhoneSmsCode(phoneCode, phone)
                    }

                    4 -> {
                        presenter.sendResetPasswordSmsCode(phoneCode, phone)
                    }

                    else -> {
                        val androidId = MyApplication.getRegistrationId()
                        presenter.sendLoginSmsCode(phoneCode, phone, androidId)
                    }
                }
            }

            // Reopens this activity in mode 2 with the same phone, dialing code and flag, so the
            // new instance shows the code group and sends a login SMS code from initData. This
            // instance stays open.
            R.id.akm -> {
                val bundle = Bundle()
                bundle.putInt("type", 2)
                bundle.putString("phone", phone)
                bundle.putString("phoneCode", phoneCode)
                bundle.putInt("flag", flag)
                launchActivity(LoginActivity::class.java, bundle)
            }

            R.id.gc -> {
                // Each mode checks its inputs in order, code first and then password, and shows a
                // toast for the first check that fails. The next button is disabled only once
                // every check passes, so a failed check leaves it usable. A password passes at 6
                // or more characters, so "12345" is rejected and "123456" accepted. A loginType
                // outside 0 to 4 matches no branch, and the tap does nothing.
                when (loginType) {
                    0 -> {
                        val code = mViewBinding.etCode.text.toString()
                        if (StringUtils.isNotEmpty(code)) {
                            val pwd = mViewBinding.etPwd.text.toString()
                            if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                                mViewBinding.btnNext.isEnabled = false
                                // Modes 0 and 2 make this identical call, with the last two
                                // arguments null.
                                presenter.registerOrLogin(
                                    phoneCode, phone, code, pwd,
                                    null,
                                    null
                                )
                            } else {
                                ToastUtils2.show(context, R.string.te)
                            }
                        } else {
                            ToastUtils2.show(context, R.string.su)
                        }
                    }

                    1 -> {
                        val pwd = mViewBinding.etPwd.text.toString()
                        if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                            mViewBinding.btnNext.isEnabled = false
                            presenter.login(phoneCode, phone, pwd)
                        } else {
                            ToastUtils2.show(context, R.string.sr)
                        }
                    }

                    2 -> {
                        val code = mViewBinding.etCode.text.toString()
                        if (StringUtils.isNotEmpty(code)) {
                            val pwd = mViewBinding.etPwd.text.toString()
                            if (StringUtils.isNotEmpty(pwd) && pwd.length >= 6) {
                                mViewBinding.btnNext.isEnabled = false
                                presenter.registerOrLogin(
                                    phoneCode, phone, code, pwd,
                                    null,
                                    null
                                )
                            } else {
                                ToastUtils2.show(context, R.string.te)
                            }
                        } else {
                            ToastUtils2.show(context, R.string.su)
                        }
                    }

                    // Mode 3 hides the password view in initView, so only the code is checked.
                    3 -> {
                        val code = mViewBinding.etCode.text.toString()
                        if (StringUtils.isNotEmpty(code)) {
                            mViewBinding.btnNext.isEnabled = false
                            presenter.bindPhone(phoneCode, phone, code)
                        } else {
                            ToastUtils2.show(context, R.string.su)
                        }
                    }

                    4 -> {
                        val code = mViewBinding.etCode.text.toString()
                        if (StringUtils.isNotEmpty(code)) {
                            val newPwd = mViewBinding.etPwd.text.toString()
                            if (StringUtils.isNotEmpty(newPwd) && newPwd.length >= 6) {
                                mViewBinding.btnNext.isEnabled = false
                                presenter.resetPassword(phoneCode, phone, code, newPwd)
                            } else {
                                ToastUtils2.show(context, R.string.te)
                            }
                        } else {
                            ToastUtils2.show(context, R.string.su)
                        }
                    }
                }
            }
        }
    }

    /**
     * Only these four views are routed to onClick; no other view reaches it.
     */
    override fun bindListeners() {
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        mViewBinding.btnSend.setOnClickListener(this)
        mViewBinding.btnNext.setOnClickListener(this)
        mViewBinding.tvForgetPassword.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Read first because initData relies on the visibility set in this when.
        loginType = this.intent.getIntExtra("type", -1)
        when (loginType) {
            0 -> {
                mViewBinding.groupCode.visibility = View.VISIBLE
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.v7)
            }

            1 -> {
                mViewBinding.tvForgetPassword.visibility = View.VISIBLE
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.v6)
            }

            2 -> {
                mViewBinding.groupCode.visibility = View.VISIBLE
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.vo)
            }

            3 -> {
                mViewBinding.viewPwd.visibility = View.GONE
                mViewBinding.groupCode.visibility = View.VISIBLE
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.pr)
                mViewBinding.btnNext.setText(R.string.tb)
            }

            4 -> {
                mViewBinding.groupCode.visibility = View.VISIBLE
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.w4)
            }

            else -> {
                // finish only schedules closing, so the lines after the when still run for an
                // unknown type.
                finish()
            }
        }

        phone = this.intent.getStringExtra("phone")
        phoneCode = this.intent.getStringExtra("phoneCode")
        flag = this.intent.getIntExtra("flag", -1)
        mViewBinding.ivRegion.setImageResource(flag)
        // With no phoneCode extra, the Kotlin template renders this as "+null".
        mViewBinding.tvRegion.text = "+$phoneCode"
        mViewBinding.tvPhone.text = phone

        // The selected state read before the flip decides the transformation: unselected applies
        // the password mask and selected shows plain text. The state then toggles, so taps
        // alternate between the two.
        mViewBinding.ivPwdShow.setOnClickListener { v ->
            val isVisible = v.isSelected
            if (!isVisible) { // 隐藏密码
                mViewBinding.etPwd.transformationMethod = PasswordTransformationMethod.getInstance()
            } else { // 显示密码
                mViewBinding.etPwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
            }

            v.isSelected = !v.isSelected
        }
    }

    /**
     * Success starts a 60-second countdown on the send label with the button disabled. Failure,
     * and the countdown's end or error, restore the button and its idle background.
     */
    override fun onSmsCodeSent(success: Boolean) {
        if (success) {
            ToastUtils2.show(context, R.string.rp)
            mViewBinding.btnSend.isEnabled = false
            // Declared var because doOnSubscribe lowers it, and the local updateCountdown reads
            // the lowered value through its closure.
            var duration = 60L
            mViewBinding.tvSend.text = StringUtils.format("%ds", duration)
            mViewBinding.tvSend.setBackgroundResource(0)

            fun updateCountdown(remaining: Long) {
                val timeRemaining = duration - remaining
                mViewBinding.tvSend.text = StringUtils.format("%ds", timeRemaining)
            }

            // take receives 60 here, before doOnSubscribe lowers duration to 59. So 60 ticks
            // arrive with values 0 to 59, and after the initial "60s" the label shows 59s down to
            // 0s. onComplete then restores the button about 60 seconds after the start.
            Observable.interval(1, TimeUnit.SECONDS).take(duration)
                .compose(RxSchedulers.applySchedulers()).doOnSubscribe { duration -= 1 }
                .subscribe(object : BaseObserver<Long>() {
                    override fun onSubscribe(d: Disposable) {
                        // The subscription is registered with the presenter, which then owns its
                        // disposal.
                        presenter.addDisposable(d)
                    }

                    override fun onNext(value: Long) {
                        updateCountdown(value)
                    }

                    override fun onError(e: Throwable) {
                        mViewBinding.btnSend.isEnabled = true
                        mViewBinding.tvSend.text = ""
                        mViewBinding.tvSend.setBackgroundResource(R.mipmap.kd)
                    }

                    override fun onComplete() {
                        mViewBinding.btnSend.isEnabled = true
                        mViewBinding.tvSend.text = ""
                        mViewBinding.tvSend.setBackgroundResource(R.mipmap.kd)
                    }
                })
        } else {
            mViewBinding.btnSend.isEnabled = true
            mViewBinding.tvSend.text = ""
            mViewBinding.tvSend.setBackgroundResource(R.mipmap.kd)
        }
    }

    override fun onLoginResult(
        success: Boolean, result: String, avatar: String?, nickName: String?
    ) {
        if (success) {
            // bean.data and its user may be null. A null user is stored as such, and the IM login
            // then receives null credentials.
            val bean = JsonUtil.fromJson(result, LoginBean::class.java)
            MyApplication.getInstance().setCurrentUser(bean.data?.user)
            // The callback holds this activity, so navigation happens only after the IM login
            // answers.
            NIMClient.getService(AuthService::class.java).login(LoginInfo(bean.data?.user?.imUsername, bean.data?.info?.imLoginToken))
                .setCallback(LoginCallback(result, avatar, nickName, bean, this))
        } else {
            // On failure the server's message is shown and the button re-enabled; the form is left as it was.
            ToastUtils2.show(result)
            mViewBinding.btnNext.isEnabled = true
        }
    }



    /**
     * A nested class, not an inner one: it reaches the activity only through the explicit
     * reference. It can still touch mViewBinding because Kotlin nested classes may read private
     * members of the enclosing class.
     */
    class LoginCallback(
        private val result: String?,
        private val avatar: String?,
        private val nickName: String?,
        private val bean: LoginBean,
        private val activity: LoginActivity
    ) : RequestCallback<LoginInfo> {

        override fun onSuccess(info: LoginInfo?) {

            // The whole raw JSON response, not a token extracted from it, is cached under this
            // key.
            CacheUtils.put(
                "login_user_token",
                result
            )
            // 记录登录事件
            FirebaseTracker.getInstance().logEvent("login")
            // If either passed value is null and the response carries a third-party profile, both
            // are replaced by the profile's avatar and name; for example, avatar "a" with a null
            // nickName becomes the profile's pair. Otherwise the passed values go through
            // unchanged. If the response has no user, no branch navigates and the next button
            // stays disabled.
            if (avatar == null || nickName == null) {
                if (bean.data?.thirdPartyUserProfile != null) {
                    bean.data.user?.let {
                        activity.navigateByProfile(
                            it,
                            bean.data.thirdPartyUserProfile.avatar,
                            bean.data.thirdPartyUserProfile.name
                        )
                    }
                } else {
                    bean.data?.user?.let { activity.navigateByProfile(it, avatar, nickName) }
                }
            } else {
                bean.data?.user?.let { activity.navigateByProfile(it, avatar, nickName) }
            }
        }

        /**
         * A failed or thrown IM login shows a toast and re-enables the next button.
         */
        override fun onFailed(code: Int) {
            ToastUtils2.show(activity.context, R.string.tf)
            activity.mViewBinding.btnNext.isEnabled = true
        }

        override fun onException(exception: Throwable?) {
            ToastUtils2.show(activity.context, R.string.tf)
            activity.mViewBinding.btnNext.isEnabled = true
        }

    }

    /**
     * Opens the IM websocket before choosing the next screen. A user with both gender and nickname
     * set goes to MainActivity while this screen remains open. Otherwise SelectSexActivity
     * receives the avatar and nickname, and this screen closes.
     */
    fun navigateByProfile(user: UserBean, avatar: String?, nickName: String?) {
        WebSocketManager.INSTANCE.connect()

        if (StringUtils.isNotEmpty(user.gender) && StringUtils.isNotEmpty(user.nickname)) {
            launchActivity(MainActivity::class.java)
        } else {
            val args = Bundle()
            args.putString("avatarPath", avatar)
            args.putString("nickName", nickName)
            launchActivity(SelectSexActivity::class.java, args)
            finish()
        }
    }

    /**
     * On success, the InputPhoneActivity found in the activity stack, if any, is closed along with
     * this screen. On failure only the next button is re-enabled, and result is not shown.
     */
    override fun onBindPhoneResult(success: Boolean, result: String) {
        if (success) {
            ToastUtils2.show(context, R.string.w5)
            val activity =
                ActivityStack.getActivity(InputPhoneActivity::class.java) as InputPhoneActivity?
            activity?.finish()
            finish()
        } else {
            mViewBinding.btnNext.isEnabled = true
        }
    }

    /**
     * This follows the same close sequence as onBindPhoneResult, but shows a different success
     * toast.
     */
    override fun onResetPasswordResult(success: Boolean, result: String) {
        if (success) {
            ToastUtils2.show(context, R.string.ps)
            val activity =
                ActivityStack.getActivity(InputPhoneActivity::class.java) as InputPhoneActivity?
            activity?.finish()
            finish()
        } else {
            mViewBinding.btnNext.isEnabled = true
        }
    }
}
