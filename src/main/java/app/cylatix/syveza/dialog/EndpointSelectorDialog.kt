/*
 * Shows a centered dialog listing every host from the application's endpoint selector launcher.
 * Tapping a row switches the launcher to that hostname, shows a toast naming it and closes the
 * dialog. The nested adapter only puts each host string into a row's text view. In onViewReady the
 * click listener and layout manager are attached before the host list is loaded.
 */
package app.cylatix.syveza.dialog

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.endpoint.SmartWeightEndpointSelectorLauncher
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ScreenUtils
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.application.MyApplication
import app.ui.binding.EndpointItemBinding
import app.ui.binding.RecyclerListBinding
import fragment.BaseDialogFragment
import util.ToastUtils2

class EndpointSelectorDialog : BaseDialogFragment<RecyclerListBinding>() {
    /**
     * Taken from the application once, when the dialog is created, so the listed hosts and the
     * reset call both use this one launcher.
     */
    private val launcher: SmartWeightEndpointSelectorLauncher = MyApplication.getEndpointSelectorLauncher()
    override fun getHeight(): Int = SizeUtils.dp2px(250f)
    /**
     * Full screen width minus 10dp, which leaves a thin margin on the sides.
     */
    override fun getWidth(): Int = ScreenUtils.getScreenWidth() - SizeUtils.dp2px(10f)
    override fun getGravity(): Int = Gravity.CENTER

    override fun onViewReady() {
        super.onViewReady()
        val adapter = EndpointAdapter()
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<EndpointItemBinding, String> {
            override fun onClick(itemView: View,data: String,position: Int,binding: EndpointItemBinding) {
                // The clicked item string is the same text the row displays, so the hostname
                // switched to is the one the user saw.
                launcher.resetHostname(data)
                ToastUtils2.show("current endpoint:$data")
                // Lets the dialog close even if the fragment's state has already been saved.
                dismissAllowingStateLoss()
            }
        })
        binding.rv.adapter = adapter
        binding.rv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // The list is read once here, so hosts added to the launcher later do not appear until the
        // dialog is opened again.
        adapter.setData(launcher.getAllHost())
    }

    class EndpointAdapter : BaseRecyclerAdapter<EndpointItemBinding, String>() {
        /**
         * Every row has a fixed height of 40dp.
         */
        override fun getLayoutHeight(): Int = SizeUtils.dp2px(40f)

        override fun onBindItem(binding: EndpointItemBinding, item: String, position: Int) {
            binding.tvEndpoint.text = item
        }
    }

}
