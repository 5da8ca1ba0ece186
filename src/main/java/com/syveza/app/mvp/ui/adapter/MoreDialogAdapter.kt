/*
 * Shows a list of plain strings, one per row, with each row's text view set to its item and no
 * click handling registered.
 */
package com.syveza.app.mvp.ui.adapter

import android.widget.TextView
import app.duoyo.bolo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

class MoreDialogAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.i7) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.getView<TextView>(R.id.abh).text = item
    }
}
