/*
 * Reads all player state from the ChatRoomManager singleton each time instead of caching it. Every
 * action ends in refreshPlayState, which sets the play button from isPlaying and redraws the
 * elapsed time. showProgress reposts the progress runnable each second while music plays, so the
 * time ticks until playback stops and the chain then ends by itself.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import app.ui.binding.MusicPlayerBinding
import java.util.Locale

/**
 * The play bar of the chat room music screens (layout MusicPlayerBinding): the current song's name, its
 * time played and length, and a play/pause button that drives the room's music player. The play button is selected while music
 * plays; the sound icon is selected while the user speaks on the mic.
 */
class ChatroomMusicController @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = MusicPlayerBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivPlayPause.setOnClickListener {
            // The button toggles on the manager's current state, not on its own selected flag.
            if (ChatRoomManager.getInstance().isPlaying()) {
                ChatRoomManager.getInstance().pausePlayer()
            } else {
                ChatRoomManager.getInstance().resumePlayer()
            }
            refreshPlayState()
        }
    }

    /** Called on each change of the player's state, so the play button follows it too. */
    fun setSpeaking(speaking: Boolean) {
        binding.ivSound.isSelected = speaking
        refreshPlayState()
    }

    fun setCurrentSong(song: ChatroomSongEntity?) {
        // A null song clears both texts.
        binding.tvSongName.text = song?.name
        binding.tvTotalTime.text = song?.duration
    }

    fun bindSong(song: ChatroomSongEntity?) {
        setCurrentSong(song)
        refreshPlayState()
    }

    fun pause() {
        ChatRoomManager.getInstance().pausePlayer()
        refreshPlayState()
    }

    fun refreshPlayState() {
        binding.ivPlayPause.isSelected = ChatRoomManager.getInstance().isPlaying()
        showProgress()
    }

    private val progress = Runnable { showProgress() }

    /** The time played (mm:ss, as the song's length), shown again each second while the song plays. */
    private fun showProgress() {
        // Progress is taken as milliseconds and truncated, so 125400 gives 125 s, shown as 02:05.
        val seconds = ChatRoomManager.getInstance().getProgress().toLong() / 1000
        binding.tvCurrentTime.text = String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60)
        // Removing the pending tick first keeps only one tick running, however often this is
        // called.
        removeCallbacks(progress)
        if (ChatRoomManager.getInstance().isPlaying()) postDelayed(progress, 1000)
    }
}
