/*
 * Binds each AwardEntity into a CoinTopBarBinding row: a fixed label chosen by row position, the
 * award amount as text, and a look chosen either from the entry's type or from the caller-set
 * selectedStates list. Each bind also rounds topView's corners by clipping it to a rounded
 * outline.
 */
package app.adapter

import android.graphics.Color
import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider

import app.cylatix.syveza.entity.AwardEntity
import app.duoyo.bolo.R
import app.ui.binding.CoinTopBarBinding

import baserecycler.BaseRecyclerAdapter

import com.blankj.utilcode.util.SizeUtils

class AwardAdapter : BaseRecyclerAdapter<CoinTopBarBinding, AwardEntity>() {
    /**
     * Per-position state set by callers. When it is null or empty, every row uses the type-based
     * look. At a row's index, an entry of 1 picks one look and any other value picks the other.
     * Rows at or past its size fall back to the type-based look.
     */
    var selectedStates: MutableList<Int>? = null
    /**
     * Corner radius in pixels, converted from 2dp through SizeUtils once per adapter.
     */
    private val radius = SizeUtils.dp2px(2F)
    override fun onBindItem(binding: CoinTopBarBinding, data: AwardEntity, position: Int) {
        // Positions 0 to 6 each map to their own string resource. Any other position gets an empty
        // label, so only the first seven rows show text.
        binding.tvContent.text =
            when (position) {
                0 -> {
                    context.getString(R.string.ek)
                }

                1 -> {
                    context.getString(R.string.el)
                }

                2 -> {
                    context.getString(R.string.em)
                }

                3 -> {
                    context.getString(R.string.en)
                }

                4 -> {
                    context.getString(R.string.eo)
                }

                5 -> {
                    context.getString(R.string.ep)
                }

                6 -> {
                    context.getString(R.string.eq)
                }

                else -> {
                    ""
                }
            }

        binding.tvCoin.text = data.awardAmount
        // Amounts longer than five characters drop to 12sp. For example, "123456" has length 6 and
        // gets 12f, while "12345" gets 14f. Both branches set the size, so a recycled view never
        // keeps the previous row's size.
        if (data.awardAmount.length > 5) {
            binding.tvCoin.textSize = 12f
        } else {
            binding.tvCoin.textSize = 14f
        }
        // image2 shows only on the row whose position equals the current item count minus one.
        binding.image2.visibility = if (position == items!!.size - 1) View.VISIBLE else View.GONE
        // Every branch below sets the topView color, the tvCoin background and the image together,
        // so a recycled row keeps nothing from its last bind.
        if (selectedStates.isNullOrEmpty()) {
            binding.topView.setBackgroundColor(Color.parseColor("#FDDCB6"))
            binding.tvCoin.setBackgroundResource(R.drawable.ut)
            binding.image.setImageResource(
                if (data.type == 1) {
                    R.mipmap.h7
                } else {
                    R.mipmap.h8
                }
            )
        } else {
            // Example: with selectedStates = [1, 0], position 0 gets the look for 1 and position 1
            // the other look. Position 2 falls through to the type-based look below.
            if (position < selectedStates!!.size) {
                if (selectedStates!![position] == 1) {
                    binding.topView.setBackgroundColor(Color.parseColor("#EB6300"))
                    binding.tvCoin.setBackgroundResource(R.drawable.uh)
                    binding.image.setImageResource(R.mipmap.oh)
                } else {
                    binding.topView.setBackgroundColor(Color.parseColor("#F1F1F1"))
                    binding.tvCoin.setBackgroundResource(R.drawable.ue)
                    binding.image.setImageResource(R.mipmap.oc)
                }
            } else {
                binding.topView.setBackgroundColor(Color.parseColor("#FDDCB6"))
                binding.tvCoin.setBackgroundResource(R.drawable.ut)
                binding.image.setImageResource(
                    if (data.type == 1) {
                        R.mipmap.h7
                    } else {
                        R.mipmap.h8
                    }
                )
            }
        }
        // The outline is a rounded rect of the view's current width and height, built whenever the
        // outline is requested. clipToOutline makes the view draw inside it.
        binding.topView.clipToOutline = true
        binding.topView.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                if (outline != null) {
                    outline.setRoundRect(0, 0, view!!.width, view.height, radius * 1f)
                }
            }
        }
    }
}
