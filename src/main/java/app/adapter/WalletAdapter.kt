/*
 * Shows wallet detail entries with title, time, description and an amount formatted by
 * NumberFormatter with 0 as its second argument.
 */
package app.adapter

import com.syveza.app.mvp.bean.WalletDetailBean.DataBean.ListBean

import app.ui.binding.WalletItemBinding
import util.NumberFormatter
import utils.StringUtils

import baserecycler.BaseRecyclerAdapter

class WalletAdapter : BaseRecyclerAdapter<WalletItemBinding, ListBean>() {
    override fun onBindItem(binding: WalletItemBinding, data: ListBean, position: Int) {
        binding.tvWalletTitle.text = data.title
        binding.tvWalletTime.text = data.createdTime
        binding.tvWalletDesc.text = data.desc
        // Only positive amounts get a "+" prefix. Zero shows with no sign, and negatives keep
        // whatever sign the formatter gives them.
        if (data.amount > 0) {
            binding.tvWalletAmount.text =
                StringUtils.format("+%s", NumberFormatter.format(data.amount, 0))
        } else {
            binding.tvWalletAmount.text = NumberFormatter.format(data.amount, 0)
        }
    }
}
