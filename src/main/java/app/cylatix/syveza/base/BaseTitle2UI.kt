/*
 * Activity base that puts a 44dp title bar with a back button above every page's content. Both
 * setContentView overloads lead to the View overload. It builds a vertical LinearLayout holding
 * the title bar and then the page view, and hands that wrapper to the superclass. mTitleBarBinding
 * is assigned only there, so setTitle, applyTitleStyle and addTopMenuView work only after
 * setContentView has run.
 */
package app.cylatix.syveza.base

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.duoyo.bolo.R
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.TitleBarBinding2

open class BaseTitle2UI<T : ViewBinding> : TransparentStatusBar2UI<T>() {
    /**
     * Reading this before setContentView throws UninitializedPropertyAccessException.
     */
    lateinit var mTitleBarBinding: TitleBarBinding2

    private var backgroundColor: Int = 0

    /**
     * A non-zero result paints the whole wrapper. 0 means no override and makes the wrapper take
     * the page view's background.
     */
    open fun getBackgroundColor(): Int {
        return backgroundColor
    }

    fun setTitle(title: String?) {
        mTitleBarBinding.tvTitle.text = title
        // The title view is made visible on every call, even when the title is null.
        mTitleBarBinding.tvTitle.visibility = View.VISIBLE
    }

    fun setTitleText(title: String?) = setTitle(title)

    fun applyTitleStyle() {
        val drawable = resources.getDrawable(R.mipmap.mf)
        // The back icon goes on the start side, so it moves to the right in right-to-left layouts.
        mTitleBarBinding.btnTitleBack.setCompoundDrawablesRelativeWithIntrinsicBounds(drawable, null, null, null)
        mTitleBarBinding.tvTitle.setTextColor(Color.WHITE)

    }

    fun addTopMenuView(view: View) {
        // This assumes the title bar's first child is a ViewGroup, otherwise the cast throws. The
        // new view is added after that group's existing children.
        val title = mTitleBarBinding.root.getChildAt(0) as ViewGroup
        title.addView(view)
    }

    override fun setContentView(layoutResID: Int) {
        // Inflating with a null parent drops the layout root's own layout params. The wrapper
        // later gives the view MATCH_PARENT in both directions.
        setContentView(layoutInflater.inflate(layoutResID, null))
    }

    override fun setContentView(view: View?) {
        val contentRootLayout = LinearLayout(this)
        contentRootLayout.orientation = LinearLayout.VERTICAL

        val titleBarBinding = TitleBarBinding2.inflate(layoutInflater)
        mTitleBarBinding = titleBarBinding

        when {
            getBackgroundColor() != 0 -> {
                contentRootLayout.setBackgroundColor(getBackgroundColor())
            }

            else -> {
                // Copying the page view's background lets the area behind the title bar match the
                // page. A null view gives a null background.
                contentRootLayout.background = view?.background
            }
        }

        ClickUtils.expandClickArea(mTitleBarBinding.btnTitleBack, 20)
        mTitleBarBinding.btnTitleBack.setOnClickListener {
            this.onBackPressed()
        }
        val titleBarRootParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(44f)
        )

        // When the window is not fitted to system windows, content starts under the transparent
        // status bar. The status bar height as a top margin moves the title bar below it.
        if (!isFitsSystemWindow()) {
            titleBarRootParams.topMargin = BarUtils.getStatusBarHeight()
        }

        contentRootLayout.addView(mTitleBarBinding.root, titleBarRootParams)

        contentRootLayout.addView(
            view, LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        )
        // The superclass sets fitsSystemWindows on this wrapper, not on the page view passed in.
        super.setContentView(contentRootLayout)

    }
}
