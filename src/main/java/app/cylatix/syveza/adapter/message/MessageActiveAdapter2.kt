/*
 * Binds each row that holds a horizontal list of active users. The first bind of a row view gives
 * its inner RecyclerView a horizontal LinearLayoutManager, one ActiveUserAdapter and an
 * edge-spacing divider. Later binds of a recycled row reuse these. Every bind then sets a click
 * handler that opens the tapped user's personal info page and passes the row's user list to the
 * inner adapter.
 */
package app.cylatix.syveza.adapter.message

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.util.ActivityRouteUtils
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.MessageActiveBean
import app.ui.binding.HeadMessageItemBinding
import app.ui.binding.RechargeBinding
import app.media.ListDividerDecoration

class MessageActiveAdapter2 : BaseRecyclerAdapter<RechargeBinding, MessageActiveBean.DataBean>() {

    override fun onBindItem(
        binding: RechargeBinding,
        data: MessageActiveBean.DataBean,
        position: Int,
    ) {
        // The layout manager is created only once per row view, so a recycled row keeps the one it
        // already has.
        if (binding.rechargeView.layoutManager == null) {
            binding.rechargeView.layoutManager = LinearLayoutManager(
                context, LinearLayoutManager.HORIZONTAL, false
            )
        }
        val activeAdapter: ActiveUserAdapter
        // The divider is added only when the adapter is created, because each call to
        // addItemDecoration adds one more decoration and rebinding would stack the spacing.
        if (binding.rechargeView.adapter == null) {
            activeAdapter = ActiveUserAdapter()
            binding.rechargeView.adapter = activeAdapter
            binding.rechargeView.addItemDecoration(
                ListDividerDecoration().setEdgeSpacingDp(10F)
            )
        } else {
            // This cast holds only because ActiveUserAdapter is the only adapter this method ever
            // sets on the view.
            activeAdapter = binding.rechargeView.adapter as ActiveUserAdapter
        }
        val classDatas = data.list
        activeAdapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<HeadMessageItemBinding, MessageActiveBean.DataBean.ListBean> {
            override fun onClick(
                view: View,
                data: MessageActiveBean.DataBean.ListBean,
                position: Int,
                binding: HeadMessageItemBinding,
            ) {
                ActivityRouteUtils.openPersonalInfo(context, data.user?.id.toString())
            }
        })
        // toMutableList hands the inner adapter a new list rather than the bean's own list.
        activeAdapter.setItems(classDatas?.toMutableList())
    }

}
