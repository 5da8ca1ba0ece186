/*
 * Shows the chat room's play list in a pull-to-refresh list with a player controller, and keeps
 * each row's playing or paused mark in step with the room's music. The view model loads the list
 * at start and on pull-to-refresh, and its observer fills the adapter and the song count. The room
 * music player's state callbacks and onResume end in refreshAdapter or onPlayStateChanged. Both
 * read the playing flag from ChatRoomManager and redraw the whole adapter, and refreshAdapter also
 * reads the current song. Songs added to or removed from my play list arrive on a LiveDataBus
 * channel and are merged into the adapter without a reload. The music listener is added in
 * initView and removed in onDestroy.
 */
package app.cylatix.syveza.chatroom

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import app.duoyo.bolo.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.adapter.ChatroomSongAdapter
import app.cylatix.syveza.chatroom.entity.ChatroomMyPlayListEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.chatroom.provider.ChatroomMusicPlayer
import app.cylatix.syveza.chatroom.vm.ChatroomMusicVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.media.ListDividerDecoration
import app.ui.binding.ChatroomMusicListBinding
import app.ui.binding.MusicPlayerItemBinding
import baserecycler.BaseRecyclerAdapter

class ChatroomPlayMusicUI : TransparentStatusBar2UI<ChatroomMusicListBinding>() {

    private val viewModel: ChatroomMusicVM by viewModels()
    private lateinit var adapter: ChatroomSongAdapter

    /**
     * Read from the manager on every access, so each refresh sees the song playing now rather than
     * a cached value.
     */
    private val currentSongEntity: ChatroomSongEntity?
        get() = ChatRoomManager.getInstance().getCurrentSong()

    private val playerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            onPlayStateChanged()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY) {
                refreshController()
                notifyPlayerChanged()
                refreshAdapter()
            }
        }
    }

    private fun refreshMusicData() {
        viewModel.loadPlayList()
    }

    private fun refreshController() {
        // Wrapped in runOnUiThread so the binding is only touched on the main thread, whichever
        // thread makes the call.
        runOnUiThread {
            viewBinding.controller.bindSong(currentSongEntity)
        }
    }

    override fun initData() {
        super.initData()
        refreshMusicData()
    }

    private val musicListener = object : ChatroomMusicPlayer.StateListener {
        override fun onStateChanged(i: Int) {
            // A full refresh of controller, play state and list happens only for state 4; every
            // other state just updates the paused and playing flags below.
            if (i == 4){
                refreshController()
                notifyPlayerChanged()
                refreshAdapter()
            }
            onPlayStateChanged()
        }
    }

    private fun notifyPlayerChanged(){
        viewBinding.controller.refreshPlayState()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.playListData.observe(this) {
            // Ends the refresh spinner whenever new data arrives, so a pull-to-refresh always
            // finishes here.
            viewBinding.srl.finishRefresh()
            // The count falls back to 0 when the data or its list is null; a list of 12 songs puts
            // "12" into the R.string.zf format.
            viewBinding.tvCount.text = getString(R.string.zf, (it?.list?.size ?: 0).toString())
            adapter.updateItems(it?.list)
        }
    }

    /**
     * Pauses the room's player and redraws every row as paused; the play icon on any row leads
     * here.
     */
    private fun playAll() {
        ChatRoomManager.getInstance().pausePlayer()
        adapter.paused = true
        adapter.notifyDataSetChanged()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with addPlayerListener in initView, so state callbacks stop reaching this screen's
        // views once it is destroyed.
        ChatRoomManager.getInstance().removePlayerListeners(musicListener)
    }

    private fun playSong(songEntity: ChatroomSongEntity?) {
        // A null song returns at once, so nothing is played and the list is not redrawn.
        ChatRoomManager.getInstance().playSong(songEntity ?: return)
        refreshAdapter()
    }

    override fun onResume() {
        super.onResume()
        // Redraws on return so changes made while another screen was in front, such as the local
        // music screen, show up.
        refreshAdapter()
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun initView() {
        super.initView()
        ChatRoomManager.getInstance().addPlayerListener(musicListener)
        //add footer
        val view = LayoutInflater.from(this).inflate(R.layout.g7, null)
        // setFooterView returns the base adapter type, so the cast back is needed to reach
        // currentSong and paused.
        adapter = ChatroomSongAdapter().setFooterView(view) as ChatroomSongAdapter
        viewBinding.rv.adapter = adapter
        viewBinding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.rv.addItemDecoration(ListDividerDecoration().setEdgeSpacing(10))
        adapter.setOnItemClickListener(object :
            BaseRecyclerAdapter.OnItemClickListener<MusicPlayerItemBinding, ChatroomSongEntity> {
            override fun onClick(
                view: View,
                t: ChatroomSongEntity,
                position: Int,
                viewBinding: MusicPlayerItemBinding
            ) {
                // A tap on the row's play icon pauses the music; a tap anywhere else on the row
                // plays that row's song.
                if (view == viewBinding.ivPlay) {
                    playAll()
                } else {
                    playSong(t)
                }
            }
        })

        viewBinding.flAdd.setOnClickListener {
            ActivityRouteUtils.openChatroomLocalMusic(this)
        }

        viewBinding.srl.setOnRefreshListener {
            refreshMusicData()
        }

        // The whole list comes from one loadPlayList call, so only pull-to-refresh is enabled.
        viewBinding.srl.setEnableLoadMore(false)

        val liveData = LiveDataBus.with(
            "update_my_play_list", ChatroomMyPlayListEntity::class.java
        )
        // keep the list in step with songs added to or removed from my play list
        liveData.observe(this) {
            if (it.list != null) {
                it.list!!.forEach { song ->
                    if (song.inMyPlayList) {
                        val items = adapter.items
                        // contains goes by ChatroomSongEntity equality, so a song already in the
                        // list is not added a second time.
                        if (items != null && !items.contains(song)) {
                            adapter.addItems(arrayListOf(song), false)
                        }
                    } else {
                        val items = adapter.items
                        if (items != null && items.contains(song)) {
                            adapter.removeItem(song)
                        }
                    }
                }
                // Recounted from the adapter after the merge; with 5 rows, one song added and one
                // removed, it still shows 5.
                viewBinding.tvCount.text = getString(R.string.zf, (adapter.items?.size ?: 0).toString())
            }
        }

        viewBinding.tvBack.setOnClickListener {
            finish()
        }
    }

    private fun refreshAdapter() {
        adapter.currentSong = currentSongEntity
        // The adapter is paused exactly when the room manager reports no music playing.
        adapter.paused = !ChatRoomManager.getInstance().isPlaying()
        // The whole list is redrawn, because both the old and the new current song's rows may need
        // to change.
        adapter.notifyDataSetChanged()
    }

    /**
     * Sets paused to the opposite of isPlaying and redraws, and passes the same flag to
     * setSpeaking; unlike refreshAdapter it leaves currentSong unchanged.
     */
    private fun onPlayStateChanged() {
        runOnUiThread {
            val isPlaying = ChatRoomManager.getInstance().isPlaying()
            if (isPlaying) {
                adapter.paused = false
                adapter.notifyDataSetChanged()
            } else {
                adapter.paused = true
                adapter.notifyDataSetChanged()
            }
            viewBinding.controller.setSpeaking(isPlaying)
        }
    }
}
