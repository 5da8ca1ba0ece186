/*
 * Binds sign-in config entries as day cells with an "x" amount and a "Day n" label taken from the
 * row position. A cell uses the unchecked look, showing the coin or coupon icon by type, unless
 * selectedStates has an entry at its position. In that case it shows ivCheck, and the check image
 * and background depend on whether the entry is 1. Each bind rounds viewContent's corners by 2dp.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import app.duoyo.bolo.R

import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.SignInConfigBean.ConfigBean

import app.ui.binding.CheckInDayBinding

import baserecycler.BaseRecyclerAdapter

class SignInAdapter : BaseRecyclerAdapter<CheckInDayBinding, ConfigBean>() {
    private val radius = SizeUtils.dp2px(2F)
    var selectedStates: MutableList<Int>? = null
    override fun onBindItem(binding: CheckInDayBinding, data: ConfigBean, position: Int) {
        binding.tvNum.text = "x${data.amount}"
        // The day number comes from the position, not the data, so row 0 shows "Day 1".
        binding.tvDay.text = "Day ${position + 1}"
        // The size check guards the index used below. With selectedStates of size 3, positions 3
        // and up take this branch even though the list is not empty.
        if (selectedStates.isNullOrEmpty() || position >= selectedStates!!.size) {
            binding.tvNum.setTextColor(Color.parseColor("#ADB2B1"))
            binding.viewContent.setBackgroundColor(Color.parseColor("#F4F4F4"))
            if (data.type == 1) {
                binding.ivCoin.visibility = View.VISIBLE
                binding.ivCoupon.visibility = View.GONE
            } else {
                binding.ivCoin.visibility = View.GONE
                binding.ivCoupon.visibility = View.VISIBLE
            }

            binding.ivCheck.visibility = View.GONE
        } else {
            binding.ivCoin.visibility = View.GONE
            binding.ivCoupon.visibility = View.GONE
            binding.ivCheck.visibility = View.VISIBLE
            // Both branches set white text; only the background color and the check image differ
            // between an entry of 1 and any other value.
            if (selectedStates!![position] == 1) {
                binding.tvNum.setTextColor(Color.WHITE)
                binding.viewContent.setBackgroundColor(Color.parseColor("#EB6300"))
                binding.ivCheck.setImageResource(R.mipmap.oh)
            } else {
                binding.tvNum.setTextColor(Color.WHITE)
                binding.viewContent.setBackgroundColor(Color.parseColor("#959595"))
                binding.ivCheck.setImageResource(R.mipmap.oc)
            }
        }

        binding.viewContent.clipToOutline = true
        binding.viewContent.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (outline != null) {
                    outline.setRoundRect(0, 0, view!!.width, view.height, radius * 1f)
                }
            }
        }
    }
}
