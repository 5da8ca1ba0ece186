/*
 * Binds sign-in config entries as day cells using each entry's own day number. An entry gets the
 * checked look when its day is at most signedDays, and the coin look otherwise. Each bind then
 * rounds viewContent's corners by 2dp.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.SignInConfigBean.ConfigBean

import app.ui.binding.SignInDayItemBinding

import baserecycler.BaseRecyclerAdapter

class SignInDayAdapter2 : BaseRecyclerAdapter<SignInDayItemBinding, ConfigBean>() {
    private val radius = SizeUtils.dp2px(2F)
    /**
     * Count of days already signed, set by callers before binding. At the default of 0, any entry
     * with a day of 1 or more shows unchecked.
     */
    var signedDays: Int = 0
    override fun onBindItem(binding: SignInDayItemBinding, data: ConfigBean, position: Int) {
        binding.tvNum.text = "x${data.amount}"
        binding.tvDay.text = "Day ${data.day}"
        // Example: with signedDays = 3, entries for days 1, 2 and 3 show checked and day 4 shows
        // the coin. List order does not affect this.
        if (data.day <= signedDays) {
            binding.tvNum.setTextColor(Color.WHITE)
            binding.viewContent.setBackgroundColor(Color.parseColor("#EB6300"))
            binding.ivCoin.visibility = View.GONE
            binding.ivCheck.visibility = View.VISIBLE
        } else {
            binding.tvNum.setTextColor(Color.parseColor("#ADB2B1"))
            binding.viewContent.setBackgroundColor(Color.parseColor("#F4F4F4"))
            binding.ivCoin.visibility = View.VISIBLE
            binding.ivCheck.visibility = View.GONE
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
