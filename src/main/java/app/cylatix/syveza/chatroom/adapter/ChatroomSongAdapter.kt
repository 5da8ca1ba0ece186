package app.cylatix.syveza.chatroom.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils
import app.ui.binding.MusicPlayerItemBinding

class ChatroomSongAdapter : BaseRecyclerAdapter<MusicPlayerItemBinding, ChatroomSongEntity>() {

    var paused = true

    var currentSong: ChatroomSongEntity? = null


    override fun onItemBind(data: ChatroomSongEntity, position: Int, binding: MusicPlayerItemBinding) {
        super.onItemBind(data, position, binding)
        // Both icons share one click path, so the handler must read paused and currentSong to
        // tell play from pause.
        addClickListener(binding.ivPlay, data, position, binding)
        addClickListener(binding.ivPlayFalse, data, position, binding)
    }

    override fun onViewBindingCreated(binding: MusicPlayerItemBinding) {
        super.onViewBindingCreated(binding)
        // -1 is MATCH_PARENT width; height is a fixed 61 dp with 16 dp side margins.
        val params: ViewGroup.MarginLayoutParams = FrameLayout.LayoutParams(-1, SizeUtils.dp2px(61f))
        params.marginStart = SizeUtils.dp2px(16f)
        params.marginEnd = SizeUtils.dp2px(16f)
        binding.root.layoutParams = params
    }

    override fun onBindItem(binding: MusicPlayerItemBinding, data: ChatroomSongEntity, position: Int) {

        // Only the current song, while it plays, shows ivPlay; every other row, and the current
        // one while paused, shows ivPlayFalse.
        if (data == currentSong && paused == false) {
            binding.ivPlay.visibility = View.VISIBLE
            binding.ivPlayFalse.visibility = View.INVISIBLE
        } else {
            binding.ivPlay.visibility = View.INVISIBLE
            binding.ivPlayFalse.visibility = View.VISIBLE
        }
        // Duration is shown raw with a trailing "|" separator, not formatted as minutes and
        // seconds.
        binding.tvDuration.setText(data.duration.toString() + "|")
        binding.tvSingerName.setText(data.singer)
        binding.tvSongName.setText(data.name)
    }
}
