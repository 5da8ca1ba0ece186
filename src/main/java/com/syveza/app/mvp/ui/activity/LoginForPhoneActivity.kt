/*
 * Signs the user in with a Google account or with the device identity, then starts the IM session
 * and opens the next screen. A click in onClick starts either flow and shows a loading dialog.
 * Google results come back through onActivityResult and handleGoogleSignIn, and both flows hand a
 * request to the presenter. The presenter reports back through onLoginResult, which logs in to the
 * NIM SDK with the returned credentials, caches the raw response and calls routeAfterLogin. Each
 * failure branch shown here hides the loading dialog so the screen is usable again.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import app.duoyo.bolo.R
import app.api.ApiPaths
import auth.AuthStore
import app.media.setOnSingleClickListener
import com.base.common.base.BaseActivity
import com.blankj.utilcode.util.EncryptUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.bean.DeviceLoginBody
import com.syveza.app.mvp.bean.LoginBean
import com.syveza.app.mvp.bean.UserBean
import com.syveza.app.mvp.presenter.LoginForPhonePresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.LoginInfo
import chat.view.LoginForPhoneView
import core.DeviceInfo
import app.syveza.core.FirebaseTracker
import app.syveza.core.RsaUtil
import app.ui.binding.LoginBinding
import app.imageload.ImageLoader2
import java.nio.charset.StandardCharsets
import java.util.Locale
import app.image.ActivityStack
import utils.CacheUtils
import utils.DebugLog
import util.JsonUtil
import util.ResourceUtil
import utils.StringUtils
import util.ToastUtils2
import app.websocket.WebSocketManager

/**
 * Serves both as the click listener for its own buttons and as the view the presenter reports
 * login results to.
 */
class LoginForPhoneActivity : BaseActivity<LoginForPhonePresenter>(), View.OnClickListener,
    LoginForPhoneView {
    /**
     * Assigned in createContentView. Because it is lateinit, bindListeners, initData and onClick
     * throw UninitializedPropertyAccessException if they touch it before that runs.
     */
    private lateinit var mViewBinding:LoginBinding

    /**
     * 谷歌登陆的请求码
     */
    private val googleSignInRequestCode = 10001

    /**
     * The presenter receives this activity as its LoginForPhoneView, which is how onLoginResult
     * gets called back.
     */
    override fun createPresenter(): LoginForPhonePresenter {
        return LoginForPhonePresenter(this)
    }

    /**
     * 谷歌的登陆接口回调
     * @param completedTask
     */
    fun handleGoogleSignIn(completedTask: Task<GoogleSignInAccount>) {
        // getResult throws ApiException when the sign-in task failed, for example when the user
        // backs out of the account picker. A failed sign-in therefore lands in the catch block and
        // never reaches the presenter.
        try {
            val account = completedTask.getResult(
                ApiException::class.java
            )
            //1表示谷歌
            presenter.loginByGoogle(
                account.idToken,
                MyApplication.getRegistrationId(),
                1,
                MyApplication.getChannelName(),
                MyApplication.getInstance().getClientInfo(),
                account.photoUrl?.toString(),
                account.displayName
            )
            DebugLog.d("account.id=" + account.id)
            DebugLog.d("account.photoUrl=" + account.photoUrl)
            DebugLog.d("account.displayName=" + account.displayName)
            DebugLog.d("account.familyName=" + account.familyName)
            DebugLog.d("account.givenName=" + account.givenName)
        } catch (e: ApiException) {
            DebugLog.d("Google Login Fail =" + JsonUtil.toJson(e))
            // The loading dialog was shown when the Google button was clicked; hiding it here ends
            // that flow on failure.
            hideLoading()
            ToastUtils2.show(getContext(), R.string.tf)
        }
    }

    /**
     * 登陆成功后，进行路由处理
     */
    fun routeAfterLogin(user: UserBean, avatar: String?, nickName: String?) {
        // 连接websocket.
        WebSocketManager.INSTANCE.connect()
        //判断是否是第一次登陆
        //如果性别不为空且昵称不空，就是非第一次登陆，就跳转到首页
        if (StringUtils.isNotEmpty(user.gender) && StringUtils.isNotEmpty(user.nickname)) {
            // The websocket connect above runs before this check, so it starts for new and
            // returning users alike. A user counts as returning only when StringUtils reports both
            // gender and nickname as non-empty.
            launchActivity(MainActivity::class.java)
        } else {
            //否则跳转到选择性别的页面
            //第一次登陆，把谷歌账号的昵称和头像放进去，如果用户没改，那就用谷歌账号的昵称和头像。
            val bundle = Bundle()
            // A null avatar or nickName is stored as a null extra rather than left out of the
            // bundle.
            bundle.putString("avatarPath", avatar)
            bundle.putString("nickName", nickName)
            launchActivity(SelectSexActivity::class.java, bundle)
        }
    }


    /**
     * IM接口的登陆回调
     */
    override fun onLoginResult(isSuccess: Boolean, response: String, avatar: String?, nickName:String?) {
        // The false branch only closes the loading dialog; no toast is shown here.
        if (isSuccess) {
            val loginBean = JsonUtil.fromJson(
                response, LoginBean::class.java
            )
            // The IM account and token come from different parts of the response: the account from
            // data.user.imUsername and the token from data.info.imLoginToken. Either one is null
            // if its part is absent.
            val imAccID = loginBean.data?.user?.imUsername
            val imToken = loginBean.data?.info?.imLoginToken
            val loginInfo = LoginInfo(imAccID, imToken)
            val service = NIMClient.getService(AuthService::class.java)
            // The cache write and the navigation happen only inside onSuccess. A response whose IM
            // login fails is never stored under "login_user_token", and the user stays on this
            // screen.
            service.login(loginInfo).setCallback(object : RequestCallback<LoginInfo?> {
                override fun onSuccess(param: LoginInfo?) {
                    hideLoading()
                    //缓存用户信息
                    CacheUtils.put(
                        "login_user_token",
                        response
                    )
                    //账号登录
                    FirebaseTracker.getInstance().logEvent("login")
                    // If either avatar or nickName is null and the response carries
                    // thirdPartyUserProfile, both values are taken from that profile instead. For
                    // example, avatar "a.png" with nickName null routes with the profile's avatar
                    // and name, and "a.png" is dropped. The return skips the general call below,
                    // so routing happens at most once, and not at all if user is null.
                    if (avatar == null || nickName == null) {
                        if (loginBean.data?.thirdPartyUserProfile != null) {
                            loginBean.data.user?.let {
                                routeAfterLogin(it,loginBean.data.thirdPartyUserProfile.avatar,loginBean.data.thirdPartyUserProfile.name)
                            }
                            return
                        }
                    }
                    // Reached when both avatar and nickName were given, or when there is no
                    // thirdPartyUserProfile. A null user skips routing and leaves the user on this
                    // screen.
                    loginBean.data?.user?.let { routeAfterLogin(it, avatar, nickName) }
                }

                // onFailed and onException end the same way: close the loading dialog, show the
                // same toast, and log the code or the throwable.
                override fun onFailed(code: Int) {
                    hideLoading()
                    ToastUtils2.show(getContext(), R.string.tf)
                    DebugLog.e("NIMCLIENT", "EROROR=$code")
                }

                override fun onException(throwable: Throwable?) {
                    hideLoading()
                    ToastUtils2.show(getContext(), R.string.tf)
                    DebugLog.e("NIMCLIENT", "Throwable=" + JsonUtil.toJson(throwable))
                }
            })
        }else{
            hideLoading()
        }
    }

    override fun createContentView(): View {
        // Inflates the view binding and hands its root to BaseActivity as the content view.
        mViewBinding = LoginBinding.inflate(getLayoutInflater())
        return mViewBinding.root
    }

    override fun onInitBundle(savedInstanceState: Bundle?) {}

    /**
     * 透明状态栏
     */
    override fun initImmersionBar() {
        // Sets transparent bars with light status icons, hides the bars, and uses
        // fitsSystemWindows so content is padded away from the system bar areas.
        ImmersionBar.with(this).statusBarDarkFont(false)
            .transparentBar().hideBar(BarHide.FLAG_HIDE_BAR)
            .fitsSystemWindows(true).init()
    }

    /**
     * 谷歌登陆结果回调
     * @param requestCode
     * @param resultCode
     * @param data
     */
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // super is called first, so other request codes still reach the base class. Only
        // googleSignInRequestCode (10001) is handled here.
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == googleSignInRequestCode) {
            val task =
                GoogleSignIn.getSignedInAccountFromIntent(data)
            handleGoogleSignIn(task)
        }
    }

    override fun onBackPressed() {
        // Closes every activity tracked by ActivityStack before the normal back handling finishes
        // this one.
        ActivityStack.finishAll()
        super.onBackPressed()
    }

    override fun onClick(view: View) {
        // Views are matched by identity against the binding; a click from any other view is
        // ignored.
        if (view == mViewBinding.ivPhone) {
            launchActivity(InputPhoneActivity::class.java)
        }else if (view ==  mViewBinding.btnGoogleLogin) {
            //谷歌账号登陆
            showLoading(R.string.tc)
            val gso = GoogleSignInOptions.Builder(
                GoogleSignInOptions.DEFAULT_SIGN_IN
            )
                .requestEmail()
                .requestIdToken(
                    ResourceUtil.getString(
                        getContext(),
                        R.string.google_login_token
                    )
                )
                .build()
            val mGoogleSinInClient =
                GoogleSignIn.getClient(getActivity(), gso)
            // Signing out first clears any cached account, so the sign-in intent shows account
            // selection instead of silently reusing the last account.
            mGoogleSinInClient.signOut()
            val signInIntent = mGoogleSinInClient.signInIntent
            startActivityForResult(signInIntent, googleSignInRequestCode)
        }else if (view ==  mViewBinding.btnDeviceLogin) {
            showLoading(R.string.tc)
            // The signature is the stored secret with the current time appended, MD5-hashed to
            // lowercase hex. For example, secret "abc" and time 12345 hash the string "abc12345".
            // The same currentTimeMillis value is also sent in the body.
            val secret = StringBuilder(AuthStore.getSecret())
            val currentTimeMillis = System.currentTimeMillis()
            secret.append(currentTimeMillis)
            val json = JsonUtil.toJson(
                DeviceLoginBody(
                    MyApplication.getRegistrationId(),
                    Build.BRAND, Build.MODEL, EncryptUtils.encryptMD5ToString(
                        secret.toString().toByteArray(StandardCharsets.UTF_8)
                    ).lowercase(Locale.ROOT),
                    currentTimeMillis
                )
            )
            // The whole JSON body, not just the signature, passes through RsaUtil.encrypt before
            // it reaches the presenter.
            presenter.loginByDevice(RsaUtil.encrypt(json))
        }
    }

    override fun bindListeners() {
        // Routes all three buttons to onClick; btnMore gets its own lambda in initData instead.
        mViewBinding.ivPhone.setOnSingleClickListener(this)
        mViewBinding.btnDeviceLogin.setOnSingleClickListener(this)
        mViewBinding.btnGoogleLogin.setOnSingleClickListener(this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        DeviceInfo().init()
        // Builds the agreement line from four appended segments: white text, a Terms link, a white
        // " and ", and a Privacy link. SPAN_EXCLUSIVE_EXCLUSIVE keeps each style from spreading
        // into text appended after it.
        val spannable = SpannableStringBuilder()
        spannable.append(
            "By signing up or logging in, you accept our\n",
            ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            "Terms of service",
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //点击
                    DebugLog.d("点击了用户服务协议")
                    val intent = Intent(getContext(), WebActivity::class.java)
                    intent.putExtra("url",ApiPaths.termsOfUseUrl)
                    intent.putExtra("title", ResourceUtil.getString(getContext(),R.string.p9))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                // Overrides without calling super, so only the color is set. The default link
                // color and underline that ClickableSpan would apply are skipped.
                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#FFEB6300")
                }
            },
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            " and ",
            ForegroundColorSpan(Color.parseColor("#FFFFFFFF")),
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannable.append(
            "Privacy Policy",
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    //点击
                    DebugLog.d("点击了隐私协议")
                    val intent = Intent(getContext(), WebActivity::class.java)
                    intent.putExtra("url",ApiPaths.privacyPolicyUrl)
                    intent.putExtra("title", ResourceUtil.getString(getContext(),R.string.p8))
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    startActivity(intent)
                }

                override fun updateDrawState(paint: TextPaint) {
                    paint.color = Color.parseColor("#FFEB6300")
                }
            },
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        mViewBinding.tvAgreement.text = spannable
        mViewBinding.tvAgreement.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod the ClickableSpans would not receive taps. The transparent
        // highlight set above removes the press tint over a tapped link.
        mViewBinding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        ImageLoader2.load(this, R.mipmap.b8, mViewBinding.ivCover)
        // Reveals the Google button and hides btnMore itself, so the extra option appears after
        // one tap.
        mViewBinding.btnMore.setOnSingleClickListener({ view ->
            mViewBinding.btnGoogleLogin.visibility = View.VISIBLE
            mViewBinding.btnMore.visibility = View.GONE
        })
    }
}
