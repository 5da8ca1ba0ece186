/*
 * Lists mic types, highlighting the one in selectedType with a background and accent text color,
 * and gives each of three types its own icon.
 */
package app.cylatix.syveza.chatroom.adapter

import android.graphics.Color
import app.cylatix.syveza.chatroom.MicType
import app.duoyo.bolo.R
import app.ui.binding.PhotoCountBinding
import baserecycler.BaseRecyclerAdapter

class MicTypeAdapter: BaseRecyclerAdapter<PhotoCountBinding, MicType>() {
    /**
     * Defaults to Number8; changing it restyles rows only when they are bound again.
     */
    var selectedType: MicType = MicType.Number8

    override fun bind(binding: PhotoCountBinding, data: MicType, position: Int) {
        if (selectedType == data) {
            binding.image.setBackgroundResource(R.drawable.qz)
            binding.tvNum.setTextColor(Color.parseColor("#D651F8"))
        } else {
            binding.image.setBackgroundResource(0)
            binding.tvNum.setTextColor(Color.BLACK)
        }

        // Types other than the three listed set no image, so the view keeps what it already shows.
        when(data) {

            MicType.Number8 -> {
                binding.image.setImageResource(R.mipmap.h1)
            }
            MicType.Number10 -> {
                binding.image.setImageResource(R.mipmap.gz)
            }
            MicType.Number12 -> {
                binding.image.setImageResource(R.mipmap.h0)
            }
            else -> {}
        }
        binding.tvNum.text = data.text
    }
}
