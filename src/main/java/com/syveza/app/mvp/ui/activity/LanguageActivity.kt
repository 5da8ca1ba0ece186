/*
 * Shows a language picker whose radio buttons reflect the cached language code. On save, it
 * applies and stores the newly chosen code, then resets shared state and reopens the main screen.
 * initView reads the cache once into currentLanguage. onClick compares the checked button against
 * that value, so choosing the language already in use only shows a toast and closes.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.View
import app.api2.UserApi
import app.cylatix.syveza.chatroom.manager.MinimizedRoomView
import app.duoyo.bolo.R
import auth.AuthStore
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.mvp.presenter.EmptyPresenter
import com.gyf.immersionbar.ImmersionBar
import app.ui.binding.LanguageSettingsBinding
import app.media.setOnSingleClickListener
import app.syveza.core.DateFormatter
import language.LanguageConfig
import language.LanguageHelper
import utils.CacheUtils
import util.ToastUtils2

/**
 * Lets the user pick an app language; the choice is stored as an int under LanguageConfig.KEY_LANGUAGE.
 */
class LanguageActivity : BaseActivity<EmptyPresenter>(), View.OnClickListener {
    /**
     * Stays at DEFAULT_LANGUAGE until initView overwrites it with the cached code. onClick then
     * uses it to tell a real change from a re-selection.
     */
    private var currentLanguage = LanguageConfig.DEFAULT_LANGUAGE
    private lateinit var mViewBinding: LanguageSettingsBinding

    override fun createPresenter(): EmptyPresenter {
        return EmptyPresenter()
    }

    override fun createContentView(): View {
        mViewBinding = LanguageSettingsBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .transparentBar()
            .statusBarDarkFont(false)
            .autoDarkModeEnable(true)
            .init()
    }

    override fun initListener() {
        mViewBinding.btnTitleBack.setOnSingleClickListener {
            finish()
        }
        mViewBinding.flLanguageSave.setOnClickListener(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Codes 0, 1, 2, 4, 5 and 6 each check their own button. Any other value, for example a
        // cached 3 or an absent key that yields DEFAULT_LANGUAGE, falls to the auto button unless
        // DEFAULT_LANGUAGE equals one of those codes.
        currentLanguage = CacheUtils.getInt(LanguageConfig.KEY_LANGUAGE, LanguageConfig.DEFAULT_LANGUAGE)
        when (currentLanguage) {
            0 -> mViewBinding.rbtnLanguageChina.setChecked(true)
            1 -> mViewBinding.rbtnLanguageEnglish.setChecked(true)
            2 -> mViewBinding.rbtnLanguageTuErQi.setChecked(true)
            4 -> mViewBinding.rbtnLanguageYinDi.setChecked(true)
            5 -> mViewBinding.rbtnLanguageYinNi.setChecked(true)
            6 -> mViewBinding.rbtnLanguageArabic.setChecked(true)
            else -> {
                mViewBinding.rbtnLanguageAuto.setChecked(true)
            }
        }
    }

    override fun onClick(v: View) {
        // Only a click from the view with id R.id.o8 is handled; any other view does nothing.
        if (v.id == R.id.o8) {
            // 可以禁用view
            mViewBinding.flLanguageSave.isEnabled = false
            // 显示加载的 dialog
            showLoading(R.string.tc)
            // Branches are tested in order, and each needs its button checked and its code
            // different from currentLanguage. For example, with 1 cached and English still
            // checked, the first test fails. If no later branch matches, the else path runs.
            if (mViewBinding.rbtnLanguageEnglish.isChecked && currentLanguage != 1) {
                LanguageHelper.setLanguage(context, 1)
                CacheUtils.putInt(LanguageConfig.KEY_LANGUAGE, 1)
            } else if (mViewBinding.rbtnLanguageChina.isChecked && currentLanguage != 0) {
                LanguageHelper.setLanguage(context, 0)
                CacheUtils.putInt(LanguageConfig.KEY_LANGUAGE, 0)
            } else if (mViewBinding.rbtnLanguageAuto.isChecked && currentLanguage != LanguageConfig.DEFAULT_LANGUAGE) {
                LanguageHelper.setLanguage(context, LanguageConfig.DEFAULT_LANGUAGE)
                // Auto removes the key instead of storing a code, so the next getInt returns the
                // DEFAULT_LANGUAGE fallback.
                CacheUtils.remove(LanguageConfig.KEY_LANGUAGE)
            } else if (mViewBinding.rbtnLanguageTuErQi.isChecked && currentLanguage != 2) {
                LanguageHelper.setLanguage(context, 2)
                CacheUtils.putInt(LanguageConfig.KEY_LANGUAGE, 2)
            } else if (mViewBinding.rbtnLanguageYinDi.isChecked && currentLanguage != 4) {
                LanguageHelper.setLanguage(context, 4)
                CacheUtils.putInt(LanguageConfig.KEY_LANGUAGE, 4)
            } else if (mViewBinding.rbtnLanguageYinNi.isChecked && currentLanguage != 5) {
                LanguageHelper.setLanguage(context, 5)
                CacheUtils.putInt(LanguageConfig.KEY_LANGUAGE, 5)
            } else if (mViewBinding.rbtnLanguageArabic.isChecked && currentLanguage != 6) {
                LanguageHelper.setLanguage(context, 6)
                CacheUtils.putInt(LanguageConfig.KEY_LANGUAGE, 6)
            } else {
                // Reached when the checked choice matches currentLanguage. It shows the same toast
                // as a real change but leaves all app state untouched.
                ToastUtils2.showToast(context, R.string.vq)
                finish()
                return
            }
            // From here on, a new code has already been applied and stored.
            MinimizedRoomView.removeView(true)
            UserApi.fetchCurrentUser(null)

            // Sets the shared locale, user info and date formatter instances to null after the new
            // language is applied.
            MyApplication.locale = null
            AuthStore.userInfo = null
            DateFormatter.instance = null
            ToastUtils2.showToast(context, R.string.vq)
            // MainActivity is launched before this screen finishes.
            launchActivity(MainActivity::class.java)
            getActivity()?.finish()
        }
    }

}
