/*
 * Wraps one ZEGO media player for a chatroom: it lists device audio from MediaStore, keeps a
 * per-user saved play list in ChatroomMusicRepository, and plays, pauses, seeks and steps through
 * songs. addListener lazily creates the player and attaches the event handler, so until it has
 * run, every playback call goes through a null player and does nothing. Engine state updates are
 * stored in playerState and passed to StateListeners as small integer codes. A PLAY_ENDED update
 * triggers playNext, which rebuilds the saved list, finds the current song and loads the one after
 * it. release destroys the player and clears the song and listeners, so a later addListener
 * creates a fresh player.
 */
package app.cylatix.syveza.chatroom.provider

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.provider.MediaStore
import androidx.media3.common.Player
import app.cylatix.syveza.chatroom.entity.ChatroomMyPlayListEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.repository.ChatroomMusicRepository
import com.base.common.base.BaseApplication
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.zego.ZegoEffectsUtils
import utils.DebugLog
import music.MusicItem
import im.zego.zegoexpress.ZegoMediaPlayer
import im.zego.zegoexpress.callback.IZegoMediaPlayerEventHandler
import im.zego.zegoexpress.callback.IZegoMediaPlayerSeekToCallback
import im.zego.zegoexpress.constants.ZegoMediaPlayerState
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatroomMusicPlayer {

    private val mainScope by lazy { MainScope() }

    private val musicRepository by lazy { ChatroomMusicRepository.getInstance() }

    private var mediaPlayer: ZegoMediaPlayer? = null

    /**
     * Set only in load's callback after loadResource reports 0, so it holds the last song that
     * loaded successfully. play, playNext and playPrevious compare against it with equals.
     */
    private var currentSong: ChatroomSongEntity? = null

    /**
     * Null until the engine's first state update, so isPlaying stays false before any playback.
     */
    private var playerState: ZegoMediaPlayerState? = null

    /**
     * addListener uses addAll without checking, so a listener added twice sits in the list twice
     * and is notified twice per event.
     */
    private val listeners: ArrayList<StateListener> = ArrayList()

    private val mediaEventHandler = object : IZegoMediaPlayerEventHandler() {
        override fun onMediaPlayerStateUpdate(
            mediaPlayer: ZegoMediaPlayer,
            state: ZegoMediaPlayerState,
            errorCode: Int
        ) {
            super.onMediaPlayerStateUpdate(mediaPlayer, state, errorCode)
            // Stored before mapping so isPlaying and togglePause see the new state when listeners
            // react to this update.
            playerState = state
            // 0 idle, 1 playing, 2 paused, 3 ended (moves on to the next song)
            val mState = when (state) {
                ZegoMediaPlayerState.NO_PLAY -> 0
                ZegoMediaPlayerState.PLAYING -> 1
                ZegoMediaPlayerState.PAUSING -> 2
                else -> {
                    // playNext only launches a coroutine, so listeners get 3 here first and the
                    // following 4 arrives later from load's callback.
                    if (state == ZegoMediaPlayerState.PLAY_ENDED) {
                        playNext()
                        3
                    } else {
                        0
                    }
                }
            }
            listeners.forEach {
                it.onStateChanged(state = mState)
            }
        }
    }

    private val playerListener = object : Player.Listener {
        override fun onRepeatModeChanged(value: Int) {
            super.onRepeatModeChanged(value)
        }

        override fun onPositionDiscontinuity(
            oldPosition: Player.PositionInfo,
            newPosition: Player.PositionInfo,
            reason: Int
        ) {
            super.onPositionDiscontinuity(oldPosition, newPosition, reason)
        }

        override fun onPlaybackStateChanged(state: Int) {
            super.onPlaybackStateChanged(state)
            if (state == 4) {
                playNext()
            }
        }
    }

    interface StateListener {
        fun onStateChanged(state: Int)
    }

    class SeekCallback: IZegoMediaPlayerSeekToCallback {
        override fun onSeekToTimeCallback(millisecond: Int) {
        }
    }

    /**
     * UTC keeps millisecond counts as plain elapsed time with no local offset, e.g. 125000 ms
     * formats as "02:05".
     */
    private val timeFormat = SimpleDateFormat("mm:ss", Locale.CHINA).apply {
        timeZone = TimeZone.getTimeZone("UTC")
    }

    private val contentResolver: ContentResolver = BaseApplication.getInstance().contentResolver

    /**
     * Each of these getters falls back to 0 while no player exists.
     */
    val totalDuration: Long
        get() = mediaPlayer?.totalDuration ?: 0
    val volume: Float
        get() = mediaPlayer?.playVolume?.toFloat() ?: 0f
    val progress: Long
        get() = mediaPlayer?.currentProgress ?: 0

    fun setVolume(volume: Float) {
        // The float is truncated to an Int, e.g. 59.9f becomes 59.
        mediaPlayer?.playVolume = volume.toInt()
    }

    fun seekTo(position: Float) {
        // The float is truncated to a Long, and SeekCallback ignores the seek result.
        mediaPlayer?.seekTo(position.toLong(), SeekCallback())
    }

    val isPlaying: Boolean
        get() {
            return playerState == ZegoMediaPlayerState.PLAYING
        }

    val baselineHeight: Float
        get() = 200F

    /**
     * 加入当前播放列表
     */
    @Synchronized
    fun addToPlayList(song: ChatroomSongEntity) {
        // @Synchronized covers only launching the coroutine. The insert runs later on IO, so the
        // song is not yet stored when this returns.
        mainScope.launch {
            withContext(Dispatchers.IO) {
                song.let {
                    val item = MusicItem().apply {
                        this.userId = it.userId
                        this.duration = it.duration
                        this.name = it.name
                        this.path = it.path
                        this.singer = it.singer
                        this.inMyPlayList = it.inMyPlayList
                    }
                    musicRepository.insertMusicItem(item)
                }
            }
        }
    }

    /**
     * Removal is keyed by the song's path and name only, and it also runs asynchronously on IO.
     */
    @Synchronized
    fun removeFromPlayList(song: ChatroomSongEntity) {
        mainScope.launch {
            withContext(Dispatchers.IO) {
                song.let {
                    musicRepository.clearConversation(it.path, it.name)
                }
            }
        }
    }

    /**
     * Builds the saved list by loading repository items for the current user, passing 100 and 1,
     * and keeping only those that equal an entry of the device list. Saved songs with no matching
     * device entry are dropped, and matching relies on ChatroomSongEntity's equals.
     */
    @SuppressLint("Range")
    suspend fun getMyPlayList(): ChatroomMyPlayListEntity {
        return withContext(Dispatchers.IO) {
            val localMusicList = getLocalPlayList()
            val repoList = musicRepository.loadMusicItems(MyApplication.getCurrentUser().id.toString(), 100, 1)
            val filteredPlayList = ChatroomMyPlayListEntity().apply {
                list = ArrayList()
            }
            repoList.forEach {
                val temp = ChatroomSongEntity().apply {
                    this.userId = it.userId
                    this.duration = it.duration
                    this.name = it.name
                    this.path = it.path
                    this.singer = it.singer
                    this.inMyPlayList = it.inMyPlayList
                }
                if (localMusicList.contains(temp)) {
                    filteredPlayList.list?.add(temp)
                }
            }
            filteredPlayList
        }
    }

    @SuppressLint("Range")
    suspend fun getLocalPlayList(): ArrayList<ChatroomSongEntity> {
        return withContext(Dispatchers.IO) {
            val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
            val projection = arrayOf(
                MediaStore.Audio.AudioColumns._ID,
                MediaStore.Audio.AudioColumns.TITLE,
                MediaStore.Audio.AudioColumns.DATA,
                MediaStore.Audio.AudioColumns.ARTIST,
                MediaStore.Audio.AudioColumns.DURATION
            )
            // Raw SQL filter: only rows flagged as music and at least 10000 ms (10 s) long.
            val selection = "is_music != 0 and duration >= 10000"
            val cursor = contentResolver.query(uri, projection, selection, null, null)
            val playList = ArrayList<ChatroomSongEntity>()
            // A null cursor or an empty result leaves playList empty.
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    val id = cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns._ID))
                    val title =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE))
                    val path =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA))
                    val artist =
                        cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST))
                    val duration =
                        cursor.getLong(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                    playList.add(
                        ChatroomSongEntity().apply {
                            name = title
                            singer = artist
                            // Duration is kept as an "mm:ss" string, e.g. 215000 ms becomes
                            // "03:35", which matches the string form stored in MusicItem.
                            this.duration = timeFormat.format(Date(duration))
                            this.path = path
                        }
                    )
                    DebugLog.log(
                        "getLocalMusic2",
                        "$id $title $path $artist"
                    )
                } while (cursor.moveToNext())
            }
            // The saved list is reloaded here only to set inMyPlayList on the device entries.
            val repoList = musicRepository.loadMusicItems(MyApplication.getCurrentUser().id.toString(), 100, 1)
            val filteredPlayList = ChatroomMyPlayListEntity().apply {
                list = ArrayList()
            }
            repoList.forEach {
                val temp = ChatroomSongEntity().apply {
                    this.userId = it.userId
                    this.duration = it.duration
                    this.name = it.name
                    this.path = it.path
                    this.singer = it.singer
                    this.inMyPlayList = it.inMyPlayList
                }
                filteredPlayList.list?.add(temp)
            }
            // Sets the flag on the returned device entries in place. Entries with no equal saved
            // item keep their default value.
            playList.forEach {
                if (filteredPlayList.list?.contains(it) == true) {
                    it.inMyPlayList = true
                }
            }
            cursor?.close()
            playList
        }
    }

    fun formatProgress(): String {
        return timeFormat.format(Date(progress))
    }

    /**
     * Null until a load succeeds, and null again after release.
     */
    fun getPlayingSong(): ChatroomSongEntity? {
        return currentSong
    }

    /**
     * Only the first call, or the first after release, creates the player. It sets the volume to
     * 60 and enables aux so that the player's audio is mixed into the published stream.
     */
    fun addListener(vararg listener: StateListener) {
        val context = BaseApplication.getInstance().applicationContext
        if (mediaPlayer == null) {
            mediaPlayer = ZegoEffectsUtils.getEngine().createMediaPlayer()
            mediaPlayer?.playVolume = 60
            mediaPlayer?.enableAux(true)
            mediaPlayer?.setEventHandler(mediaEventHandler)
        }
        listeners.addAll(listener)
    }

    fun removeListener(listener: StateListener) {
        listeners.remove(listener)
    }

    /**
     * Wraps forward. With list [A,B,C] and current C at index 2, the position becomes 3, wraps to
     * 0 and A plays. If the current song is not found, -1+1 gives 0, the first song. An empty list
     * reloads currentSong, and does nothing if that is null.
     */
    @Synchronized
    fun playNext() {
        mainScope.launch {
            val nextSong = withContext(Dispatchers.IO) {
                val currentPlayList = getMyPlayList()
                if (currentPlayList.list?.isEmpty() == true) {
                    currentSong
                } else {
                    var currentPos = -1
                    currentPlayList.list?.forEachIndexed { index, song ->
                        if (song == currentSong) {
                            currentPos = index
                        }
                    }
                    currentPos += 1
                    currentPos = if (currentPos >= currentPlayList.list!!.size || currentPos < 0) {
                        0
                    } else {
                        currentPos
                    }
                    currentPlayList.list!![currentPos]
                }
            }
            nextSong?.let {
                play(it, true,)
            }
        }
    }

    /**
     * Wraps backward. With current A at index 0, the position becomes -1 and the last song plays.
     * If the current song is not found, -1-1 gives -2, which also selects the last song. An empty
     * list reloads currentSong.
     */
    @Synchronized
    fun playPrevious() {
        mainScope.launch {
            val nextSong = withContext(Dispatchers.IO) {
                val currentPlayList = getMyPlayList()
                if (currentPlayList.list?.isEmpty() == true) {
                    currentSong
                } else {
                    var currentPos = -1
                    currentPlayList.list?.forEachIndexed { index, song ->
                        if (song == currentSong) {
                            currentPos = index
                        }
                    }
                    currentPos -= 1
                    currentPos = if (currentPos < 0) {
                        currentPlayList.list!!.size - 1
                    } else {
                        currentPos
                    }
                    currentPlayList.list!![currentPos]
                }
            }
            nextSong?.let {
                play(it, true,)
            }
        }
    }

    /**
     * Passing the same song without forceReload acts as a play/pause toggle. A different song
     * first registers the listeners, which also creates the player if needed, and then loads it.
     */
    @Synchronized
    fun play(
        song: ChatroomSongEntity,
        forceReload: Boolean = false,
        vararg listener: StateListener
    ) {
        if (song == currentSong) {
            if (forceReload) {
                load(song)
            } else {
                togglePause()
            }
        } else {
            addListener(*listener)
            load(song)
        }
    }

    /**
     * Stops the current song and loads the new one asynchronously. Only result code 0 updates
     * currentSong, notifies listeners and starts playback. Any other code leaves the previous
     * currentSong in place, with the player stopped.
     */
    fun load(playing: ChatroomSongEntity) {
        mediaPlayer?.stop()
        mediaPlayer?.loadResource(playing.path) {
            if (it == 0) {
                currentSong = playing
                // 4: a new song has been loaded
                listeners.forEach {
                    it.onStateChanged(state = 4)
                }
                mediaPlayer?.start()
            }
        }
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun resume() {
        mediaPlayer?.resume()
    }

    /**
     * Stops and destroys the player, then nulls it so a later addListener builds a new one. The
     * listeners are dropped too, so callers must register again.
     */
    fun release() {
        mediaPlayer?.stop()
        ZegoEffectsUtils.getEngine().destroyMediaPlayer(mediaPlayer)
        currentSong = null
        mediaPlayer = null
        listeners.clear()
    }

    /**
     * Resume is chosen for every state other than PLAYING, including NO_PLAY, PAUSING and
     * PLAY_ENDED, or when no update has arrived yet.
     */
    fun togglePause() {
        if (isPlaying) {
            mediaPlayer?.pause()
        } else {
            mediaPlayer?.resume()
        }
    }
}
