/*
 * Lists the audio files on the device so the user can toggle songs into their chatroom play list.
 * Loading starts once the audio-read permission check passes, both at startup and on
 * pull-to-refresh. The view model's localSongs LiveData then fills the list and the count. Tapping
 * a row's add icon flips the song's membership through the view model and broadcasts the
 * accumulated play list over LiveDataBus. A state listener is registered with ChatRoomManager in
 * initView and removed in onDestroy; it keeps the player controller's speaking flag and current
 * song in step.
 */
package app.cylatix.syveza.chatroom

import android.Manifest
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import androidx.activity.viewModels
import androidx.media3.common.Player
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.chatroom.adapter.LocalMusicAdapter
import app.cylatix.syveza.chatroom.entity.ChatroomMyPlayListEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.cylatix.syveza.chatroom.provider.ChatroomMusicPlayer
import app.cylatix.syveza.chatroom.vm.ChatroomMusicVM
import app.cylatix.syveza.dialog.TwoButtonDialog
import app.duoyo.bolo.R
import app.media.ListDividerDecoration
import baserecycler.BaseRecyclerAdapter
import app.ui.binding.MusicListBinding
import app.ui.binding.SongItemBinding
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.OnPermissionCallback

class ChatroomLocalMusicUI : BaseTitle2UI<MusicListBinding>() {
    /**
     * Activity-scoped via viewModels(), so the same instance and its loaded songs survive
     * configuration changes.
     */
    private val viewModel: ChatroomMusicVM by viewModels()
    /**
     * Accumulates songs tapped through the add icon while this screen lives, and is posted whole
     * on every toggle.
     */
    private val playList = ChatroomMyPlayListEntity()
    private lateinit var adapter: LocalMusicAdapter

    override fun initData() {
        super.initData()
        checkPermission()
    }

    override fun onReady() {
        super.onReady()
        // Each emission stops the refresh spinner, rewrites the count and replaces all rows, so a
        // reload after pull-to-refresh fully overwrites the previous list.
        viewModel.localSongs.observe(this) {
            viewBinding.srl.finishRefresh()
            viewBinding.tvCount.text = getString(R.string.zf, it.size.toString())
            adapter.setItems(it)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        ChatRoomManager.getInstance().removePlayerListeners(playerStateListener)
    }

    override fun initView() {
        super.initView()

        setTitle(getString(R.string.z8))
        // Paired with the removal in onDestroy so the manager stops calling into this screen's
        // views after it is destroyed.
        ChatRoomManager.getInstance().addPlayerListener(playerStateListener)
        val footerView = LayoutInflater.from(this).inflate(R.layout.g7, null)
        // setFooterView returns the base adapter type, so the cast restores the LocalMusicAdapter
        // reference kept in the field.
        adapter = LocalMusicAdapter().setFooterView(footerView) as LocalMusicAdapter
        viewBinding.rv.adapter = adapter
        viewBinding.rv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        viewBinding.rv.addItemDecoration(ListDividerDecoration().setEdgeSpacing(10))

        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<SongItemBinding, ChatroomSongEntity> {
            override fun onClick(view: View, data: ChatroomSongEntity, position: Int, binding: SongItemBinding) {
                if (view == binding.ivAdd) {
                    // Created lazily on the first tap; contains then relies on the entity's
                    // equality to keep a song from being listed twice.
                    if (playList.list == null) {
                        playList.list = ArrayList()
                    }
                    if (!playList.list!!.contains(data)) {
                        playList.list?.add(data)
                    }
                    // The view model call is chosen from the flag before it is flipped, e.g. a
                    // song with inMyPlayList true is removed, then shows false.
                    if (data.inMyPlayList) {
                        viewModel.removeSong(data)
                    } else {
                        viewModel.addSong(data)
                    }
                    data.inMyPlayList = !data.inMyPlayList
                    // Redraws every row so the add icon reflects the flipped flag.
                    adapter.notifyDataSetChanged()
                    // The full list object is posted, not just the tapped song, so receivers get
                    // every song collected so far.
                    LiveDataBus.with("update_my_play_list").postValue(playList)
                }
            }
        })
        // Refresh reruns the whole permission check, so a revoked permission is requested again
        // before reloading.
        viewBinding.srl.setOnRefreshListener {
            checkPermission()
        }
        viewBinding.srl.setEnableLoadMore(false)
    }

    private val mediaPlayerListener = object : Player.Listener {
        override fun onEvents(player: Player, events: Player.Events) {
            super.onEvents(player, events)
            refreshSpeakingState()
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            super.onPlaybackStateChanged(playbackState)
            if (playbackState == Player.STATE_READY) {
                updateCurrentSong()
                pausePlayback()
            }
        }
    }

    /**
     * Each state change refreshes the speaking flag; state 4 additionally loads the current song
     * into the controller and pauses it.
     */
    private val playerStateListener = object : ChatroomMusicPlayer.StateListener {
        override fun onStateChanged(playState: Int) {
            refreshSpeakingState()
            // State 4 reported by the chatroom music player
            if (playState == 4) {
                updateCurrentSong()
                pausePlayback()
            }
        }
    }

    private fun getCurrentSong() = ChatRoomManager.getInstance().getCurrentSong()

    /**
     * Wrapped in runOnUiThread because it changes views and is driven from player callbacks.
     */
    private fun refreshSpeakingState() {
        runOnUiThread {
            viewBinding.controller.setSpeaking(ChatRoomManager.getInstance().isPlaying())
        }
    }

    private fun updateCurrentSong() {
        runOnUiThread {
            viewBinding.controller.setCurrentSong(getCurrentSong())
        }
    }

    private fun pausePlayback() {
        viewBinding.controller.pause()
    }

    private fun checkPermission() {
        val permissionList = mutableListOf<String>()
        // Android 13 (TIRAMISU) and later read audio through READ_MEDIA_AUDIO; older versions need
        // READ_EXTERNAL_STORAGE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionList.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

        // Already granted skips the request and loads straight away; otherwise loading waits for
        // onGranted.
        if (XXPermissions.isGranted(this, permissionList)) {
            viewModel.loadLocalMusic()
        } else {
            XXPermissions.with(this)
                .permission(permissionList)
                .request(object : OnPermissionCallback {
                    override fun onGranted(permissions: MutableList<String>?, isAll: Boolean) {
                        viewModel.loadLocalMusic()
                    }

                    // The explanation dialog appears only when the version-appropriate permission
                    // is among the denied ones, with version-specific text.
                    override fun onDenied(denyList: MutableList<String>?, anyDontAskAgain: Boolean) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            if (denyList != null && denyList.contains(Manifest.permission.READ_MEDIA_AUDIO)) {
                                showPermissionDialog(denyList, getString(R.string.zb))
                            }
                        } else {
                            if (denyList != null && denyList.contains(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                showPermissionDialog(denyList, getString(R.string.zc))
                            }
                        }
                    }
                })
        }
    }

    /**
     * Left button closes the dialog and this screen; right button opens the permission settings
     * for the denied permissions.
     */
    private fun showPermissionDialog(denyList: List<String>, content: String) {
        TwoButtonDialog.Builder().setTitle(getString(R.string.za))
            .setContent(content)
            .setLeft(getString(R.string.qe)) {
                it.dismiss()
                finish()
            }
            .setRight(getString(R.string.al)) {
                it.dismiss()
                XXPermissions.startPermissionActivity(this, denyList)
            }
            .build()
            .show(supportFragmentManager)
    }
}
