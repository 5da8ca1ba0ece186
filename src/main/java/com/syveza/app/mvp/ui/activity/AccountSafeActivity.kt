/*
 * Shows an account and security screen that reports whether a phone number, a password and a
 * Google account are linked, and lets the user act on them. Each onResume asks the presenter for
 * the account state, and onAccountSafeLoaded parses the JSON reply and colours and enables or
 * disables the rows. A click on view rj runs a Google sign-in through startActivityForResult;
 * onActivityResult passes the result to handleSignInResult, which sends the ID token to the
 * presenter. onBindGoogleResult then hides the loading indicator and reloads the state. Other
 * clicks open InputPhoneActivity, LoginActivity or the delete-account route, with a "type" value
 * in the bundle.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.AccountSafeBean
import com.syveza.app.mvp.presenter.AccountSafePresenter
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import com.gyf.immersionbar.ImmersionBar
import chat.view.AccountSafeView
import country.CountryCode
import app.ui.binding.AccountSettingsBinding
import app.media.setOnSingleClickListener
import java.io.IOException
import org.json.JSONException
import utils.DebugLog
import util.JsonUtil
import util.ResourceUtil
import util.ToastUtils2

/***
 * 账户与安全
 */
class AccountSafeActivity : BaseActivity<AccountSafePresenter>(), View.OnClickListener, AccountSafeView {

    /**
     * Set in createContentView, so every view access below depends on the base class calling that
     * first.
     */
    lateinit var mViewBinding: AccountSettingsBinding

    /**
     * Tags the Google sign-in launch so onActivityResult can pick out its reply from any other
     * activity result.
     */
    val requestCode = 10001

    override fun createContentView(): View {
        mViewBinding = AccountSettingsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): AccountSafePresenter {
        return AccountSafePresenter(this)
    }

    override fun initImmersionBar() {
        ImmersionBar.with(getActivity()).transparentStatusBar().navigationBarColor(R.color.c6).statusBarDarkFont(false).autoDarkModeEnable(true).init()
    }

    override fun initData(bundle: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        try {
            // Fills the list that CountryCode.getCountryList() returns, which the rp click branch
            // searches. A failure is only printed, so the screen still opens.
            CountryCode.loadCountries(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        // The phone and password rows start hidden and nothing on this screen shows them again,
        // although onAccountSafeLoaded still writes into tvPhone and tvPwd.
        mViewBinding.itemPhone.visibility = View.GONE
        mViewBinding.itemPwd.visibility = View.GONE
        mViewBinding.tvPwd.visibility = View.GONE
        mViewBinding.tvPhone.visibility = View.GONE
    }

    override fun initListener() {
        mViewBinding.btnTitleBack.setOnSingleClickListener({ finish() })
        mViewBinding.itemPhone.setOnClickListener(this)
        mViewBinding.itemPwd.setOnClickListener(this)
        mViewBinding.itemGoogle.setOnClickListener(this)
        mViewBinding.itemDeleteAccount.setOnClickListener(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The parameter shadows the field, so this.requestCode is needed to compare against 10001.
        if (requestCode == this.requestCode) {
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            handleSignInResult(task)
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.rm -> navigateToInputPhone(3)
            R.id.rj -> {
                // The loading indicator stays up until either the sign-in fails in
                // handleSignInResult or the presenter reports back through onBindGoogleResult.
                showLoading(ResourceUtil.getString(context, R.string.ow))
                val gso = GoogleSignInOptions.Builder(
                    GoogleSignInOptions.DEFAULT_SIGN_IN
                )
                    .requestEmail()
                    .requestIdToken(ResourceUtil.getString(context, R.string.google_login_token))
                    .build()
                val mGoogleSignInClient = GoogleSignIn.getClient(getActivity(), gso)
                // Clears the cached account so the sign-in intent asks for an account again
                // instead of reusing the last one.
                mGoogleSignInClient.signOut()
                val signInIntent = mGoogleSignInClient.signInIntent
                startActivityForResult(signInIntent,requestCode)

            }
            R.id.rp -> {
                // This text is empty when the account has no phone, because onAccountSafeLoaded
                // sets it to "" in that case.
                val phone = mViewBinding.tvPhone.text.toString()
                if (phone.isEmpty()) {
                    navigateToInputPhone(4)
                } else try {
                    // The phone text has the form "+<country code> <number>"
                    val phoneSplits =
                        phone.split(" ")
                    // Only exactly two space-separated parts are accepted. For example "+1
                    // 5550100" gives ["+1", "5550100"], while "+1 555 0100" has three parts and
                    // falls back to navigateToInputPhone(4).
                    if (phoneSplits.isNotEmpty() && phoneSplits.size == 2) {
                        // For "+1" this gives "1", which must equal a CountryCode dialCode
                        // exactly. The first match in list order wins.
                        val countryCode = phoneSplits[0].replace("+", "")
                        var countryCodeObj: CountryCode? = null
                        for (item in CountryCode.getCountryList()) {
                            if (item.dialCode == countryCode) {
                                countryCodeObj = item
                                break
                            }
                        }
                        if (countryCodeObj != null) {
                            val phoneNumber = phoneSplits[1]
                            val phoneCode = countryCodeObj.dialCode
                            // Looks up a flag drawable by a name built from the ISO code.
                            // getIdentifier returns 0 when no such drawable exists, and that 0 is
                            // passed on as the flag.
                            val flag = resources.getIdentifier(
                                "icon_counties_rectangle_" + countryCodeObj.isoCode,
                                "drawable", packageName
                            )
                            navigateToLogin(4, phoneNumber, phoneCode, flag)
                        } else {
                            navigateToInputPhone(4)
                        }
                    } else {
                        navigateToInputPhone(4)
                    }
                } catch (e: Exception) {
                    // Any exception during parsing or lookup sends the user to phone input, the
                    // same as when the format or country does not match.
                    navigateToInputPhone(4)
                }
            }
            R.id.ri -> ActivityRouteUtils.openDeleteAccount(this)
        }
    }

    fun handleSignInResult(completedTask: Task<GoogleSignInAccount>) {
        try {
            // Throws ApiException when sign-in failed or was cancelled, which moves control to the
            // catch block.
            val account: GoogleSignInAccount = completedTask.getResult(
                ApiException::class.java
            )
            val token = account.idToken
            // The loading indicator shown on click stays up until the presenter calls
            // onBindGoogleResult.
            mPresenter.bindGoogle(token)
            DebugLog.d("account.photoUrl=" + account.photoUrl)
            DebugLog.d("account.displayName=" + account.displayName)
            DebugLog.d("account.familyName=" + account.familyName)
            DebugLog.d("account.givenName=" + account.givenName)
        } catch (e: ApiException) {
            DebugLog.d("Google Login Fail =" + JsonUtil.toJson(e))
            // Failure path: this is where the loading indicator from the click is closed, since
            // onBindGoogleResult is never reached.
            hideLoading()
            ToastUtils2.show(context, R.string.ov)
        }
    }

    fun navigateToLogin(
        loginType: Int,
        phoneNumber: String?,
        phoneCode: String?,
        flag: Int
    ) {
        val bundle = Bundle()
        // The "type" key carries the value chosen by the caller; the rp branch passes 4 for both
        // targets.
        bundle.putInt("type", loginType)
        bundle.putString("phone", phoneNumber)
        bundle.putString("phoneCode", phoneCode)
        bundle.putInt("flag", flag)
        launchActivity(
            LoginActivity::class.java,
            bundle
        )
    }

    /**
     * 跳转到更换手机号码、绑定手机号界面
     */
    fun navigateToInputPhone(type: Int) {
        // The caller picks 3 or 4 and InputPhoneActivity reads it under the "type" key.
        val bundle = Bundle()
        bundle.putInt("type", type)
        launchActivity(
            InputPhoneActivity::class.java,
            bundle
        )
    }

    override fun onAccountSafeLoaded(success: Boolean, response: String) {
        if (success) {
            // Nothing happens when success is false, so the rows keep their last state.
            val bean = JsonUtil.fromJson(response, AccountSafeBean::class.java)
            // A null data object or a null phone counts as "not bound". The row is enabled with a
            // trailing icon; otherwise it shows the number and is disabled.
            if (bean.data?.phone.isNullOrEmpty()) {
                mViewBinding.tvPhone.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.tvPhone.text = ""
                mViewBinding.tvPhone.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    getDrawable(R.mipmap.nx),
                    null
                )
                mViewBinding.itemPhone.isEnabled = true
            } else {
                mViewBinding.tvPhone.text = bean.data?.phone
                mViewBinding.tvPhone.setTextColor(Color.parseColor("#FFC01E"))
                mViewBinding.tvPhone.setCompoundDrawablesRelative(null, null, null, null)
                mViewBinding.itemPhone.isEnabled = false
            }
            // A password is shown as set only when the flag is exactly true; false or missing
            // gives the unset text.
            if (bean.data?.password == true) {
                mViewBinding.tvPwd.text = ResourceUtil.getString(context, R.string.oz)
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#FFC01E"))
            } else {
                mViewBinding.tvPwd.text = getString(R.string.up)
                mViewBinding.tvPwd.setTextColor(Color.parseColor("#EB6300"))
            }
            // Once a Google account is linked, its value is shown and the row is disabled, so
            // another bind cannot start from here.
            if (bean.data?.google.isNullOrEmpty()) {
                mViewBinding.tvGoogle.text = getString(R.string.up)
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#EB6300"))
                mViewBinding.itemGoogle.isEnabled = true
            } else {
                mViewBinding.tvGoogle.text = bean.data?.google
                mViewBinding.tvGoogle.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    null,
                    null,
                    null,
                    null
                )
                mViewBinding.tvGoogle.setTextColor(Color.parseColor("#FFC01E"))
                mViewBinding.itemGoogle.isEnabled = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Running this on every resume refreshes the rows after returning from the phone, login or
        // delete screens.
        mPresenter.loadAccountSafe()
    }

    override fun onBindGoogleResult(success: Boolean, response: String) {
        // Hides the loading indicator for both outcomes; only a successful bind reloads the state,
        // so a failed bind leaves the rows unchanged.
        hideLoading()
        if (success) {
            mPresenter.loadAccountSafe()
        }
    }
}
