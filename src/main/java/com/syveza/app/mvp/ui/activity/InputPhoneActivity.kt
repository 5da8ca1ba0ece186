/*
 * Collects a phone number and a dialing region, asks the server about that number, then opens
 * LoginActivity. On start the page reads its "type" extra to choose the title and tip, loads the
 * country table, and preselects a region from the device locale, falling back to a fixed entry.
 * The region picker can later replace that region through onActivityResult. regionCode and
 * regionIconRes are shared state: applyRegion and the picker result write them, and the next
 * button reads them to send the request and build the bundle. CountryCode.load in initView is
 * matched by CountryCode.release in onDestroy.
 */
package com.syveza.app.mvp.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import app.duoyo.bolo.R

import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.LoginCheckPhoneBean
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar
import com.sahooz.library.countrypicker.PickActivity

import app.api.ApiPaths
import app.config.ApiConfig
import app.http.ApiRequest
import app.media.setOnSingleClickListener
import app.ui.binding.PhoneInputBinding

import java.io.IOException
import java.util.Locale

import org.json.JSONException

import utils.DebugLog
import util.JsonUtil
import utils.StringUtils

import country.CountryCode

class InputPhoneActivity : BaseActivity<EmptyPresenter?>(), View.OnClickListener {

    /**
     * Request code for the region picker; onActivityResult only handles results that carry this
     * value.
     */
    private val countryRequestCode = 10001
    lateinit var mViewBinding: PhoneInputBinding
    /**
     * Starts at -1 and is overwritten only when a region is applied, so a negative value means no
     * region has been chosen yet.
     */
    private var regionIconRes = -1
    var regionCode: String? = null
    /**
     * Set from the "type" extra, with -1 when the extra is missing; it picks the title, the
     * endpoint and the type sent on to LoginActivity.
     */
    var pageType = -1

    override fun createContentView(): View? {
        mViewBinding = PhoneInputBinding.inflate(
            layoutInflater
        )
        return mViewBinding.root
    }

    override fun createPresenter(): EmptyPresenter? {
        return EmptyPresenter()
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.x0)
            .statusBarDarkFont(true).autoDarkModeEnable(true).keyboardEnable(true).init()
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Types 3 and 4 get their own titles and hide the tip, while 0, 1 and any other value
        // share one title.
        pageType = intent.getIntExtra("type", -1)
        when (pageType) {
            0, 1 -> mViewBinding.viewTitleBar.tvTitle.setText(R.string.st)
            3 -> {
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.pr)
                mViewBinding.tvTip.visibility = View.GONE
            }
            4 -> {
                mViewBinding.viewTitleBar.tvTitle.setText(R.string.w4)
                mViewBinding.tvTip.visibility = View.GONE
            }
            else -> mViewBinding.viewTitleBar.tvTitle.setText(R.string.st)
        }
        try {
            // Load errors are only printed, so startup goes on, and the locale lookup below works
            // from whatever CountryCode.all() returns.
            CountryCode.load(this)
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        mViewBinding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon is shown only while the field has text and is hidden again once
                // it becomes empty.
                mViewBinding.ivClear.setVisibility(if (s != null && s.length != 0) View.VISIBLE else View.GONE)
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        // The trailing 1000 is passed to the single-click helper, which limits how often repeated
        // taps run the clear.
        mViewBinding.ivClear.setOnSingleClickListener({
            mViewBinding.etPhone.text.clear()
        }, 1000)
        //获取系统的locale
        val local = Locale.getDefault()
        DebugLog.d("local.isO3Language=" + local.isO3Language)
        DebugLog.d("local.isO3Country=" + local.isO3Country)
        DebugLog.d("local.country=" + local.country)
        DebugLog.d("local.language=" + local.language)
        // The ISO3 country code is tried first and the ISO3 language code only when the country
        // code is empty. In both cases the value is lowercased and compared with each entry's
        // isoCode, so a locale country of "BRA" matches an entry whose isoCode is "bra".
        if (local.isO3Country.isNotEmpty()) {
            for (countryCode in CountryCode.all()) {
                if (local.isO3Country.isNotEmpty() && local.isO3Country.lowercase() == countryCode!!.isoCode
                ) {
                    applyRegion(countryCode)
                    // Returning here leaves initView early, which skips the fallback below once a
                    // match has been applied.
                    return
                }
            }
        } else if (local.isO3Language.isNotEmpty()) {
            for (countryCode in CountryCode.all()) {
                if (local.isO3Language.isNotEmpty() && local.isO3Language.lowercase() == countryCode!!.isoCode
                ) {
                    applyRegion(countryCode)
                    return
                }
            }
        }
        // Reached only when no locale match returned first, so the region is still unset and a
        // fixed entry is applied.
        if (regionIconRes < 0) {
            applyRegion(CountryCode(31, "55", "BAXI", "bra", "BAXI", R.drawable.icon_counties_rectangle_bra))
        }
    }

    override fun initData(savedInstanceState: Bundle?) {}
    override fun initListener() {
        mViewBinding.btnNext.setOnClickListener(this)
        mViewBinding.viewTitleBar.flTitleBack.setOnClickListener(this)
        mViewBinding.tvRegion.setOnClickListener(this)
    }

    /**
     * Shows the flag and the dial code for a country and stores both for the next-button request.
     * For isoCode "bra" it looks up the drawable icon_counties_rectangle_bra, and for dialCode
     * "55" the region label reads "+55".
     */
    private fun applyRegion(countryCode: CountryCode) {
        // The drawable is resolved by name at runtime, so a flag image exists only if a drawable
        // follows this naming pattern for that isoCode.
        regionIconRes = (resources.getIdentifier(
            "icon_counties_rectangle_" + countryCode.isoCode, "drawable", packageName
        )
                )
        if (regionIconRes >= 0) {
            mViewBinding.ivRegion.setImageResource(regionIconRes)
        }
        regionCode = countryCode.dialCode
        mViewBinding.tvRegion.text = StringUtils.format("+%s", regionCode)
    }

    override fun onClick(v: View) {
        when (v.id) {
            // The ids below belong to the back button, the region label and the next button, which
            // initListener wires to this listener.
            R.id.of -> {
                finish()
            }
            R.id.al3 -> {
                val intent = Intent(getActivity(), PickActivity::class.java)
                // Opens the picker, whose chosen country comes back in onActivityResult under
                // countryRequestCode.
                startActivityForResult(intent, countryRequestCode)
            }
            R.id.gc -> {
                val userPhone = mViewBinding.etPhone.text.toString()
                // Nothing is sent unless both a region and a non-empty number are present.
                if (StringUtils.isNotEmpty(regionCode) && userPhone.isNotEmpty()) {
                    // Type 3 posts to the SMS-code endpoint and passes the page type through
                    // unchanged, while every other type sends a GET to the phone-check endpoint.
                    if (pageType == 3) {
                        ApiRequest.builder()
                            .url(ApiConfig.apiBaseUrl + ApiPaths.userLoginMethodPhoneSmsCode)
                            .addParam("regionCode", regionCode)
                            .addParam("phone", userPhone)
                            .onSuccess({ messageResponse ->
                                mViewBinding.btnNext.setEnabled(true)
                                val mBundle = Bundle()
                                mBundle.putInt("type", pageType)
                                mBundle.putString("phone", userPhone)
                                mBundle.putString("phoneCode", regionCode)
                                mBundle.putInt("flag", regionIconRes)
                                // LoginActivity receives the type, the number, the region code and
                                // the flag resource id, all under the same keys as in the
                                // phone-check branch.
                                launchActivity(
                                    LoginActivity::class.java,
                                    mBundle
                                )
                            })
                            .onError { statusCode: Int, message: String? ->
                                mViewBinding.btnNext.setEnabled(true)
                            }
                            .build()
                            .post()
                    } else {
                        ApiRequest.builder()
                            .url(ApiConfig.apiBaseUrl + ApiPaths.loginCheckPhone)
                            .addParam("regionCode", regionCode)
                            .addParam("phone", userPhone)
                            .onSuccess({ message ->
                                mViewBinding.btnNext.setEnabled(true)
                                val mBean = JsonUtil.fromJson(
                                    message,
                                    LoginCheckPhoneBean::class.java
                                )
                                val mBundle = Bundle()
                                // Only when no type was given does the server answer decide the
                                // mode. No password set gives type 0, and a password set or a
                                // missing data object gives type 1. Any given type is passed
                                // through as is.
                                if (pageType == -1) {
                                    if (mBean.data != null) {
                                        val hasSetPassword = mBean.data!!.hasSetPassword
                                        if (!hasSetPassword) {
                                            mBundle.putInt("type", 0)
                                        } else {
                                            mBundle.putInt("type", 1)
                                        }
                                    } else {
                                        mBundle.putInt("type", 1)
                                    }
                                } else {
                                    mBundle.putInt("type", pageType)
                                }
                                mBundle.putString("phone", userPhone)
                                mBundle.putString("phoneCode", regionCode)
                                mBundle.putInt("flag", regionIconRes)
                                launchActivity(
                                    LoginActivity::class.java,
                                    mBundle
                                )
                            })
                            .onError { statusCode: Int, message: String? ->
                                mViewBinding.btnNext.setEnabled(true)
                            }
                            .build()
                            .get()
                    }
                }
            }
            else -> {}
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == countryRequestCode && resultCode == RESULT_OK) { //选择国家后回调
            // The picker returns the chosen country as a string extra. An empty or missing value
            // leaves the current region in place.
            val countryCode = data?.getStringExtra("country")
            if (StringUtils.isEmpty(countryCode)) {
                return
            }
            val country = CountryCode.find(countryCode)
            // Uses the same name-based flag lookup and "+code" label as applyRegion, so changes to
            // one should be made to both.
            regionIconRes = (resources.getIdentifier(
                "icon_counties_rectangle_" + country.isoCode, "drawable", packageName
            )
                    )
            if (regionIconRes >= 0) {
                mViewBinding.ivRegion.setImageResource(regionIconRes)
            }
            regionCode = country.dialCode
            mViewBinding.tvRegion.text = StringUtils.format("+%s", regionCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the country table loaded in initView when the page is destroyed.
        CountryCode.release()
    }
}
