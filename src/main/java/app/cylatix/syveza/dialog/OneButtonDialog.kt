/*
 * Builds a centered dialog with one button: the Builder collects a title, a message, the button
 * text and a callback, and build() copies them into the fragment's private fields. When the view
 * is ready, onViewReady fills the views from those fields and shows the subtitle image if no title
 * was given. The button does not close the dialog by itself. It only calls the callback, which
 * receives the dialog so it can dismiss it.
 */
package app.cylatix.syveza.dialog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import app.media.setOnSingleClickListener
import app.ui.binding.ConfirmDialogBinding5
import fragment.BaseDialogFragment

class OneButtonDialog : BaseDialogFragment<ConfirmDialogBinding5>() {

    private var title: String? = null
    private var content: String? = null
    private var buttonText: String? = null
    /**
     * When this is null, tapping the button does nothing and the dialog stays open.
     */
    private var listener: ((OneButtonDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The builder's texts and listener live only in this instance, so a dialog recreated after
        // a rotation or a process restore closes instead of showing empty.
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
        binding.btnConfirm.text = buttonText
        binding.btnConfirm.setOnSingleClickListener({
            listener?.invoke(this)
        })
    }

    /**
     * Each setter returns the same Builder, so calls can be chained. Each call to build() creates
     * a new dialog, so one Builder can produce several dialogs that share the same callback.
     */
    class Builder {

        private var title: String? = null
        private var content: String? = null
        private var buttonText: String? = null
        private var listener: ((OneButtonDialog) -> Unit)? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        fun setButton(text: String?, listener: ((OneButtonDialog) -> Unit)?): Builder {
            this.buttonText = text
            this.listener = listener
            return this
        }

        fun build(): OneButtonDialog {
            return OneButtonDialog().apply {
                this.title = this@Builder.title
                this.content = this@Builder.content
                this.buttonText = this@Builder.buttonText
                this.listener = this@Builder.listener
            }
        }

    }

}
