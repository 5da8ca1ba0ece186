/*
 * Binds the rows of a song list. Each row shows the song's name, singer and duration, plus an add
 * icon whose image depends on whether the song is already in the user's playlist. setupLayout
 * sizes each row view once, while bind and onBindData run for every item, and onBindData registers
 * the add icon as the only clickable view.
 */
package app.cylatix.syveza.chatroom.adapter

import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.duoyo.bolo.R
import app.ui.binding.SongItemBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.SizeUtils

class LocalMusicAdapter : BaseRecyclerAdapter<SongItemBinding, ChatroomSongEntity>() {

    /**
     * Only ivAdd gets a click listener, so taps on the rest of the row are not routed here.
     */
    override fun onBindData(data: ChatroomSongEntity, position: Int, binding: SongItemBinding) {
        super.onBindData(data, position, binding)
        val ivAdd = binding.ivAdd
        addClickListener(ivAdd, data, position, binding)
    }

    override fun setupLayout(binding: SongItemBinding) {
        super.setupLayout(binding)

        // Fixed row height of 61 dp converted to pixels, with 16 dp start and end margins.
        val lp =
            android.widget.FrameLayout.LayoutParams(
                android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                SizeUtils.dp2px(61f))
        lp.setMarginStart(SizeUtils.dp2px(16f))
        lp.setMarginEnd(SizeUtils.dp2px(16f))
        binding.root.layoutParams = lp
    }

    override fun bind(binding: SongItemBinding, data: ChatroomSongEntity, position: Int) {
        // The icon swaps on inMyPlayList, so the row must be rebound after the playlist changes.
        if (data.inMyPlayList) {
            binding.ivAdd.setImageResource(R.mipmap.gi)
        } else {
            binding.ivAdd.setImageResource(R.mipmap.gb)
        }
        // The duration is shown with a trailing "|" separator, for example "03:20|".
        binding.tvDuration.text = "${data.duration}|"
        binding.tvSingerName.text = data.singer
        binding.tvSongName.text = data.name
    }

}
