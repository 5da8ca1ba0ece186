/*
 * Fills each gift row from its bean. A missing gift passes null to the icon load and the name, and
 * the count follows an "x", so a count of 3 reads "x3".
 */
package adapter

import app.imageload.ImageLoader2
import app.ui.binding.GiftWallItemBinding
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.PersonalGiftBean

/**
 * Gifts a user has received, on the profile page: each gift's icon, name and count.
 */
class PersonalGiftAdapter : BaseRecyclerAdapter<GiftWallItemBinding, PersonalGiftBean.Data.ListBean>() {

    override fun onBindItem(binding: GiftWallItemBinding, data: PersonalGiftBean.Data.ListBean, position: Int) {
        ImageLoader2.load(context, data.gift?.icon, binding.icon)
        binding.tvName.text = data.gift?.name
        binding.tvNum.text = "x${data.count}"
    }
}
