/*
 * Click callback for rows of private pictures bound with LockedPanelBinding; the adapter passes
 * the clicked view, the item, its position and the row binding.
 */
package app.cylatix.syveza.ui

import android.view.View
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.LockedPanelBinding
import com.syveza.app.mvp.bean.PrivatePictureBean

class PrivatePictureItemListener :
    BaseRecyclerAdapter.OnItemClickListener<LockedPanelBinding, PrivatePictureBean.PrivatePicture> {
    override fun onClick(view: View, data: PrivatePictureBean.PrivatePicture, position: Int,
                         viewBinding: LockedPanelBinding) {

    }
}
