/*
 * Fills one call-record row with the other user's avatar and nickname, a status line and the
 * call's creation time. The status text comes from call.status. For status -1 it also depends on
 * hangUpType and, for some hang-up types, on the `in` field. The text colour is reset to grey on
 * every bind, and only status 3 and one hang-up case change it. onBindListener makes the avatar
 * clickable through the base adapter's click handling.
 */
package app.cylatix.syveza.adapter.message

import android.graphics.Color
import app.duoyo.bolo.R
import baserecycler.BaseRecyclerAdapter
import com.syveza.app.mvp.bean.VideoCallRecordBean
import app.syveza.core.DateUtils
import app.ui.binding.CallRecordItemBinding
import app.imageload.ImageLoader2

class VideoCallRecordAdapter :
    BaseRecyclerAdapter<CallRecordItemBinding, VideoCallRecordBean.Data.VideoCallRecordList>() {

    override fun onBindItem(
        binding: CallRecordItemBinding,
        data: VideoCallRecordBean.Data.VideoCallRecordList,
        i: Int,
    ) {
        val userBean = data.user

        ImageLoader2.loadImage(
            context,
            userBean?.avatar,
            binding.civAvatar,
            R.mipmap.cr,
            20
        )
        binding.tvName.text = userBean?.nickname

        // Rows are recycled, so the grey is set again here. Without it, the purple or red from a
        // row bound earlier would stay on a row that should be grey.
        binding.tvCallStats.setTextColor(Color.parseColor("#666666"))
        // A null status, or any value other than 0 to 3 and -1, goes to no branch, so this bind
        // sets no status text.
        when (data.call?.status) {
            0 -> {
                binding.tvCallStats.setText(R.string.q5)
            }

            1 -> {
                binding.tvCallStats.setText(R.string.q7)
            }

            2 -> {
                binding.tvCallStats.setText(R.string.q6)
            }

            3 -> {
                binding.tvCallStats.text = context.getString(R.string.ry, DateUtils.formatDuration(data.call?.duration))
                binding.tvCallStats.setTextColor(Color.parseColor("#B12FDF"))
            }

            -1 -> {
                // Example: status -1 with hangUpType 3 and `in` 1 takes the else branch and shows
                // R.string.u4 in red. hangUpType 1, type 2 with `in` not 0, and type 3 with `in` 0
                // all show the same R.string.qf.
                when (data.call?.hangUpType) {
                    0 -> {
                        binding.tvCallStats.setText(R.string.rz)
                    }

                    1 -> {
                        binding.tvCallStats.setText(R.string.qf)
                    }

                    2 -> {
                        // A null `in` does not equal 0, so a missing value takes the else branch.
                        if (data.call?.`in` == 0) {
                            binding.tvCallStats.setText(R.string.ux)
                        } else {
                            binding.tvCallStats.setText(R.string.qf)
                        }
                    }

                    3 -> {
                        if (data.call?.`in` == 0) {
                            binding.tvCallStats.setText(R.string.qf)
                        } else {
                            binding.tvCallStats.setText(R.string.u4)
                            binding.tvCallStats.setTextColor(Color.parseColor("#ED5449"))
                        }
                    }

                    else -> {
                        // Any other hangUpType, including null, shows R.string.qg.
                        binding.tvCallStats.setText(R.string.qg)
                    }
                }
            }
        }
        // createdTime is shown exactly as it arrives, with no date formatting.
        binding.tvCallTime.text = data?.call?.createdTime




    }

    override fun onBindListener(
        data: VideoCallRecordBean.Data.VideoCallRecordList,
        position: Int,
        binding: CallRecordItemBinding,
    ) {
        super.onBindListener(data, position, binding)
        // Registers the avatar with the base adapter after its own listener setup, passing this
        // row's data and position.
        addClickListener(binding.civAvatar, data, position, binding)

    }

}
