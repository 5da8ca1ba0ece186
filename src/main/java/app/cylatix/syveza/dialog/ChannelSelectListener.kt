/*
 * Passes the channel picked in RechargePayTypeDialog back to SVipDialog, which starts payment for
 * its current selectedItem.
 */
package app.cylatix.syveza.dialog

import com.syveza.app.mvp.bean.RechargeBean
import com.syveza.app.mvp.view.dialog.RechargePayTypeDialog

class ChannelSelectListener(private val dialog: SVipDialog) : RechargePayTypeDialog.OnChannelSelectListener {
    override fun onChannelSelected(channel: RechargeBean.ChannelBean?) {
        dialog.startRechargeGold(dialog.selectedItem!!, channel)
    }

}
