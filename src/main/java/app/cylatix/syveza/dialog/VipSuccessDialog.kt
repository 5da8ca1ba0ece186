/*
 * Shows a centered confirmation after a VIP purchase. It first stores the current time under
 * main_vip_sign_check_time, then fills four lines from string resources, coloring a key phrase in
 * each. The bonus amounts come from the JSON last posted on the NIM/vip/purchase/success
 * LiveDataBus channel, parsed with Gson into VipResultEntity. The confirm button opens the sign-in
 * screen and then dismisses the dialog.
 */
package app.cylatix.syveza.dialog

import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.entity.VipResultEntity
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import app.media.setOnSingleClickListener
import app.ui.binding.DialogVipSuccessBinding
import com.google.gson.Gson
import fragment.BaseDialogFragment
import utils.CacheUtils

class VipSuccessDialog : BaseDialogFragment<DialogVipSuccessBinding>() {

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewReady() {
        super.onViewReady()

        CacheUtils.putLong("main_vip_sign_check_time", System.currentTimeMillis())

        val json = LiveDataBus.with("NIM/vip/purchase/success", String::class.java).value
        // If the value is null, Gson returns null and reading .data throws, which is caught here.
        // Any other parse failure is also caught, so data becomes null. The lines below then
        // format the literal string "null", for example "Enjoy null Free".
        val data = try {
            Gson().fromJson(json, VipResultEntity::class.java).data
        } catch (e: Exception) {
            null
        }

        // Each text highlights its bonus part in red; on failure the plain string is shown
        try {
            // The bonus is formatted into the resource, and the same phrase is rebuilt here in
            // English. For example, a bonus of 3 is colored only if the text contains "Enjoy 3
            // Free"; text worded any other way is shown plain.
            val text1 = getString(R.string.a5h, data?.matchBonus.toString())
            val targetText = String.format("Enjoy %s Free", data?.matchBonus.toString())
            val index = text1.indexOf(targetText)
            if (index != -1) {
                val style = SpannableStringBuilder(text1)
                // The span covers [index, index + length). EXCLUSIVE_EXCLUSIVE stops it from
                // growing when text is inserted at either edge.
                style.setSpan(ForegroundColorSpan(Color.parseColor("#FF4343")), index, index + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.text1.text = style
            } else {
                binding.text1.text = text1
            }
        } catch (e: Exception) {
            // The fallback loads the resource without arguments, so any format placeholder in it
            // is shown as written.
            binding.text1.text = getString(R.string.a5h)
        }

        try {
            val text2 = getString(R.string.a5i, data?.clickHiBonus.toString())
            val targetText = String.format("Send %s Free", data?.clickHiBonus.toString())
            val index = text2.indexOf(targetText)
            if (index != -1) {
                val style = SpannableStringBuilder(text2)
                style.setSpan(ForegroundColorSpan(Color.parseColor("#FF4343")), index, index + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.text2.text = style
            } else {
                binding.text2.text = text2
            }
        } catch (e: Exception) {
            binding.text2.text = getString(R.string.a5i)
        }

        try {
            // Unlike the first two lines, this line and the next look for fixed phrases and use no
            // purchase data.
            val text3 = getString(R.string.a5j)
            val targetText = "Unlock Free"
            val index = text3.indexOf(targetText)
            if (index != -1) {
                val style = SpannableStringBuilder(text3)
                style.setSpan(ForegroundColorSpan(Color.parseColor("#FF4343")), index, index + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.text3.text = style
            } else {
                binding.text3.text = text3
            }
        } catch (e: Exception) {
            binding.text3.text = getString(R.string.a5j)
        }

        try {
            val text4 = getString(R.string.a5k)
            val targetText = "6000 Coins"
            val index = text4.indexOf(targetText)
            if (index != -1) {
                val style = SpannableStringBuilder(text4)
                style.setSpan(ForegroundColorSpan(Color.parseColor("#FF4343")), index, index + targetText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                binding.text4.text = style
            } else {
                binding.text4.text = text4
            }
        } catch (e: Exception) {
            binding.text4.text = getString(R.string.a5k)
        }

        binding.btnConfirm.setOnSingleClickListener({
            ActivityRouteUtils.openSignIn(requireContext())
            dismiss()
        })
    }


}
