/*
 * Dialog with a caller-supplied callback. Clicks on the root, the content area and the confirm
 * text all go to one onClick, which branches on view id. A tap on the root outside the content
 * dismisses. A tap on the content does nothing. The confirm text runs the callback and then
 * dismisses. The companion show builds and shows the dialog in one call.
 */
package com.syveza.app.mvp.view.dialog

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentManager
import app.image.ImageBaseDialog
import app.ui.binding.PlusContentBinding

/**
 * VIP 弹窗，点击确认按钮时执行回调
 */
class VipSignDialog(val block: () -> Unit) : ImageBaseDialog(), View.OnClickListener {
    lateinit var mViewBinding: PlusContentBinding

    /**
     * The no-arg constructor passes an empty lambda. A dialog built this way only dismisses when
     * confirm is tapped.
     */
    constructor() : this({})

    override fun getDialogWidth(): Int {
        // -1 is the value of ViewGroup.LayoutParams.MATCH_PARENT.
        return -1
    }

    override fun onCreateView(): View {
        mViewBinding = PlusContentBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun setupListeners() {
        mViewBinding.root.setOnClickListener(this)
        mViewBinding.clPlusContent.setOnClickListener(this)
        mViewBinding.tvConfig.setOnClickListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setCanceledOnTouchOutside(true)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onClick(v: View) {
        val id = v.id
        when(id) {
            mViewBinding.root.id -> {
                dismissAllowingStateLoss()
            }
            // This branch is empty, but the listener still makes the content area consume its
            // taps. Without it, those taps would reach the root and dismiss the dialog.
            mViewBinding.clPlusContent.id -> {
            }
            mViewBinding.tvConfig.id -> {
                // The callback runs before the dialog is dismissed.
                block.invoke()
                dismissAllowingStateLoss()
            }
        }
    }

    override fun initData() {

    }

    override fun initView() {

    }

    companion object {
        fun show(fragmentManger: FragmentManager, block: () -> Unit) {
            VipSignDialog(block).show(fragmentManger)
        }
    }
}
