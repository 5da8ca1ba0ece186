/*
 * Activity base that draws content under a transparent status bar with dark icons: window flags
 * are set before BaseUI.onCreate runs, and both setContentView overloads funnel into the View one
 * so the root's fitsSystemWindows follows isFitsSystemWindows.
 */
package com.example.common.base.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager

open class TransparentStatusBarUI : BaseUI() {
    var fitsSystemWindows: Boolean = false         // 页面内容跟随系统栏
    open var statusBarColor: Int = Color.TRANSPARENT

    open val isFitsSystemWindows: Boolean
        get() = fitsSystemWindows

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before BaseUI sets the theme and content view.
        applyTransparentStatusBar()   // 统一状态栏透明
        super.onCreate(savedInstanceState)
    }

    fun applyTransparentStatusBar() {
        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content extend beneath the status bar.
            decorView.systemUiVisibility = decorView.systemUiVisibility or // 保留已有
                    View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or // 状态栏黑色字体
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            // Read once here, so a later change to statusBarColor needs another call.
            this.statusBarColor = this@TransparentStatusBarUI.statusBarColor// 透明状态栏
        }
    }

    override fun setContentView(view: View?) {
        // False by default, so the root is not padded and content sits under the status bar.
        view?.fitsSystemWindows = isFitsSystemWindows
        super.setContentView(view)
    }

    override fun setContentView(layoutResId: Int) {
        // Inflating with a null parent drops the root's XML layout params; passing through the
        // View overload applies the fitsSystemWindows flag.
        val root = layoutInflater.inflate(layoutResId, null)
        setContentView(root)
    }
}
