/*
 * Shows a one-button prompt dialog. Its message and button label are carried in the arguments
 * Bundle, while the cancel flag and confirm callback live only in constructor fields. The factory
 * builds the dialog, stores the texts and shows it in one call, and the string-resource variant
 * resolves the resources first and then hands off to it. When the views are built, setupTexts
 * copies any non-blank text from the arguments over the layout's defaults. The confirm button
 * closes the dialog before it runs the callback.
 */
package app.recharge

import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentManager
import com.base.common.base.BaseApplication
import app.image.BaseDialogFragment
import util.ResourceUtil
import app.ui.binding.ConfirmDialogBinding3

/**
 * 带确认按钮的提示窗口
 *
 */
class ConfirmDialog(
    private val allowCancel: Boolean = false,
    private val onSure: (() -> Unit)? = null,
) : BaseDialogFragment() {

    companion object factory {

        /**
         * Returns null and shows nothing when fm is null; otherwise the returned dialog has
         * already been shown.
         */
        fun create(
            fm: FragmentManager?,
            contentTxt: String? = "",
            sureTxt: String? = "",
            allowCancel: Boolean,
            onSure: (() -> Unit)? = null
        ): BaseDialogFragment? {
            return fm?.let {
                ConfirmDialog(allowCancel, onSure).apply {
                    arguments = Bundle().apply {
                        putString("contentTxt", contentTxt)
                        putString("sureTxt", sureTxt)
                    }
                    // The arguments are set before showing, so they are in place when setupTexts
                    // later reads them.
                    show(fm)
                }
            }
        }

        fun show(
            fm: FragmentManager?,
            @StringRes contentRes: Int,
            @StringRes sureRes: Int,
            allowCancel: Boolean,
            onSure: (() -> Unit)? = null,
        ): BaseDialogFragment? {
            // Resolves both resource ids against the application instance, then behaves exactly as
            // create.
            return create(fm,
                ResourceUtil.getString(BaseApplication.getInstance(), contentRes),
                ResourceUtil.getString(BaseApplication.getInstance(), sureRes),
                allowCancel,
                onSure
            )
        }
    }

    /**
     * Assigned in createView; initListeners and setupTexts both use it, so they must run after
     * createView.
     */
    private lateinit var mViewBinding: ConfirmDialogBinding3

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // allowCancel and onSure are not kept across a rotation or a process restore, so a
        // recreated dialog closes instead of showing a confirm button that does nothing.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun createView(): View {
        mViewBinding = ConfirmDialogBinding3.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun initListeners() {
        super.initListeners()
        mViewBinding.tvSure.setOnClickListener {
            // Dismisses first, then calls onSure; with a null callback the button only closes the
            // dialog.
            dismissAllowingStateLoss()
            onSure?.invoke()
        }
    }

    override fun setupTexts() {
        super.setupTexts()

        // A missing or blank text keeps the inflated layout's own text, so the default "" for
        // sureTxt leaves the layout's label.
        arguments?.apply {
            val contentTxt = getString("contentTxt")
            if (!contentTxt.isNullOrBlank()) {
                mViewBinding.tvContent.text = contentTxt
            }
            val sureTxt = getString("sureTxt")
            if (!sureTxt.isNullOrBlank()) {
                mViewBinding.tvSure.text = sureTxt
            }
        }
    }

    /**
     * Returns the constructor flag, which is false unless the caller passes true.
     */
    override fun isCancelAllowed(): Boolean {
        return allowCancel
    }

}
