/*
 * Binds one sign-in reward cell, with a title built from signIndex, the reward value, and a look
 * chosen by status.
 */
package app.adapter

import app.cylatix.syveza.entity.MonthSignInInfoEntity
import app.duoyo.bolo.R
import app.ui.binding.CoinItemBinding2
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils

class SignInDayAdapter : BaseRecyclerAdapter<CoinItemBinding2, MonthSignInInfoEntity>() {

    val iconSize = SizeUtils.dp2px( 30f)


    override fun bind(binding: CoinItemBinding2, data: MonthSignInInfoEntity, position: Int) {


        binding.tvTitle.text = String.format("- Month %s -",data.signIndex)
        // Only status 1 marks the cell and coin text as selected; any other value clears the
        // selection, which matters when cells are recycled.
        binding.root.isSelected = data.status == 1
        binding.tvCoin.isSelected = data.status == 1
        // Status 0 makes the image fill its parent, since -1 is MATCH_PARENT; every other status
        // shrinks it to a 30 dp square and shows the other icon.
        if (data.status == 0) {
            binding.image.layoutParams.width = -1
            binding.image.layoutParams.height = -1
            binding.image.setImageResource(R.mipmap.ll)
        } else {
            binding.image.layoutParams.width = iconSize
            binding.image.layoutParams.height = iconSize
            binding.image.setImageResource(R.mipmap.oh)
        }
        binding.tvCoin.text = "${data.rewardValue}"
    }
}
