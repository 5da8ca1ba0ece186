/*
 * Lists exchange prices by amount and gives the one whose id matches selectedPrice the
 * R.drawable.vm background; every other row gets R.drawable.vy.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ExchangePriceEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.PriceItemBinding

class ExchangePriceAdapter : BaseRecyclerAdapter<PriceItemBinding, ExchangePriceEntity.PriceEntity>() {
    /**
     * Assigning this redraws nothing by itself. Rows pick up the new choice only when they are
     * bound again.
     */
    var selectedPrice: ExchangePriceEntity.PriceEntity? = null
    override fun onBindItem(binding: PriceItemBinding, data: ExchangePriceEntity.PriceEntity, position: Int) {
        binding.tvPrice.text = data.amount.toString()

        //选中的设置选中背景
        if (data.id == selectedPrice?.id) {
            binding.root.setBackgroundResource(R.drawable.vm)
        } else {
            binding.root.setBackgroundResource(R.drawable.vy)
        }
    }
}
