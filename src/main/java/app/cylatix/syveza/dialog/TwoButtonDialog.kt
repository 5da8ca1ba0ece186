/*
 * Builds a centered dialog with a title, a message and two buttons. The Builder's texts and
 * callbacks are copied into private fields, and onViewReady reads those fields when the view is
 * ready. The left button runs its callback if one was set and otherwise dismisses the dialog. The
 * right button only runs its callback, so without one it does nothing. Each callback receives the
 * dialog and must close it itself if that is wanted.
 */
package app.cylatix.syveza.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.media.setOnSingleClickListener
import app.ui.binding.DialogTwoButtonBinding
import fragment.BaseDialogFragment

class TwoButtonDialog : BaseDialogFragment<DialogTwoButtonBinding>() {

    private var title: String? = null
    private var content: String? = null
    private var leftText: String? = null
    private var rightText: String? = null
    private var leftListener: ((TwoButtonDialog) -> Unit)? = null
    private var rightListener: ((TwoButtonDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder's texts and listeners live only in this instance, so a dialog recreated
        // after a rotation or a process restore closes instead of showing empty.
        if (savedInstanceState != null) dismissAllowingStateLoss()
    }

    override fun getHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewReady() {
        super.onViewReady()
        // Without a title the subtitle image is shown instead
        if (title.isNullOrEmpty()) {
            binding.ivSubTitle.visibility = View.VISIBLE
        } else {
            binding.tvTitle.text = title
            binding.ivSubTitle.visibility = View.GONE
        }
        binding.tvContent.text = content
        binding.btnLeft.text = leftText
        binding.btnRight.text = rightText
        binding.btnLeft.setOnSingleClickListener({
            // The listener is copied into a local because Kotlin cannot smart-cast a mutable
            // property. A listener that is set replaces the default dismiss, so it must call
            // dismiss itself to close the dialog.
            val left = leftListener
            if (left != null) {
                left.invoke(this)
            } else {
                dismiss()
            }
        })
        binding.btnRight.setOnSingleClickListener({
            rightListener?.invoke(this)
        })
    }

    class Builder {

        private var title: String? = null
        private var content: String? = null
        private var leftText: String? = null
        private var rightText: String? = null
        private var leftListener: ((TwoButtonDialog) -> Unit)? = null
        private var rightListener: ((TwoButtonDialog) -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        /**
         * The listener defaults to null, so calling setLeft(text) alone gives a left button that
         * simply dismisses the dialog.
         */
        fun setLeft(text: String?, listener: ((TwoButtonDialog) -> Unit)? = null): Builder {
            this.leftText = text
            this.leftListener = listener
            return this
        }

        /**
         * Unlike setLeft, this listener has no default, and passing null leaves the right button
         * inert.
         */
        fun setRight(text: String?, listener: ((TwoButtonDialog) -> Unit)?): Builder {
            this.rightText = text
            this.rightListener = listener
            return this
        }

        /**
         * Each call creates a new dialog. Calling a setter afterwards does not affect dialogs that
         * were already built.
         */
        fun build(): TwoButtonDialog {
            return TwoButtonDialog().apply {
                this.title = this@Builder.title
                this.content = this@Builder.content
                this.leftText = this@Builder.leftText
                this.rightText = this@Builder.rightText
                this.leftListener = this@Builder.leftListener
                this.rightListener = this@Builder.rightListener
            }
        }

    }

}
