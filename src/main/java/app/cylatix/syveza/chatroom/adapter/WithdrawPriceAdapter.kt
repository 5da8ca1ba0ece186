/*
 * Shows each withdrawal price option as a row with its amount, a highlighted background when its
 * id matches selectedPrice, and its fee ratio as a percentage. selectPrice only stores the choice,
 * so rows change when they are next bound.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.WithdrawPriceEntity
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.PriceRatioBinding
import numeric.NumberUtils
import java.math.BigDecimal

class WithdrawPriceAdapter : BaseRecyclerAdapter<PriceRatioBinding, WithdrawPriceEntity.PriceEntity>() {

    var selectedPrice: WithdrawPriceEntity.PriceEntity? = null
    val HUNDRED = BigDecimal(100)

    override fun onBindItem(binding: PriceRatioBinding, data: WithdrawPriceEntity.PriceEntity, pos: Int) {
        binding.tvPrice.text = data.amount.toString()
        if (data.id == selectedPrice?.id) {
            binding.root.setBackgroundResource(R.drawable.vm)
        } else {
            binding.root.setBackgroundResource(R.drawable.vy)
        }
        // The fee ratio is scaled by 100 before NumberUtils.toInt, so 0.05 is passed as 5.0. A
        // null feeRatio leaves ratio null, and the label then reads "null%".
        val ratio = data.feeRatio?.let { NumberUtils.toInt(it * 100) }
        binding.tvRatio.text = context.getString(R.string.a2p, "$ratio" + "%")
    }

    fun selectPrice(price: WithdrawPriceEntity.PriceEntity?) {
        this.selectedPrice = price
    }

}
