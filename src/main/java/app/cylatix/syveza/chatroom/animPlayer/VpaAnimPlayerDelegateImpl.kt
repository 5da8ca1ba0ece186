/*
 * Plays VAP animations in a muted, full-size AnimView, which it adds to the container when it is
 * created. start downloads the file on the IO dispatcher through CommonRepository and then plays
 * it on the main thread from the returned path. If no path comes back, it reports onEnd at once.
 * Only the AnimView callbacks and the empty-path case change the playing flag, so the flag stays
 * false while a download is running. release cancels pending downloads, clears the listener, stops
 * playback and removes the view.
 */
package app.cylatix.syveza.chatroom.animPlayer

import android.content.Context
import android.view.ViewGroup
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * vpa播放实现
 */
class VpaAnimPlayerDelegateImpl(
    private val context: Context,
    private val container: ViewGroup
) : AnimPlayer() {

    /**
     * MainScope runs on the main dispatcher, so the code after withContext touches the view on the
     * UI thread. Once release cancels this scope, start launches nothing.
     */
    private val scope = MainScope()
    private var playing = false
    private val animView = AnimView(context)
    private var currentInfo: AnimInfo? = null

    init {
        animView.scaleType = ScaleType.CENTER_CROP
        animView.setMute(true)
        animView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        animView.setAnimListener(object : IAnimListener {
            override fun onVideoComplete() {
                setPlaying(false)
                listener?.onEnd()
            }

            override fun onFailed(errorType: Int, errorMsg: String?) {
                setPlaying(false)
                listener?.onEnd()
            }

            override fun onVideoRender(
                frameIndex: Int,
                config: AnimConfig?
            ) {
            }

            override fun onVideoStart() {
                setPlaying(true)
                listener?.onStart()
            }

            // Completion, failure and destroy all clear the flag and report onEnd. In each of
            // these cases the hosting view moves on to its next queued item.
            override fun onVideoDestroy() {
                setPlaying(false)
                listener?.onEnd()
            }
        })
        container.addView(animView)
    }


    override fun release() {
        listener = null
        scope.cancel()
        animView.stopPlay()
        container.removeView(animView)
    }

    override fun isPlaying(): Boolean {
        return playing
    }

    override fun start(info: AnimInfo) {
        currentInfo = info
        scope.launch {
            val path = withContext(Dispatchers.IO) {
                CommonRepository.getInstance().downloadAnim(info.animUrl)
            }
            if (!path.isNullOrEmpty()) {
                animView.startPlay(File(path))
            } else {
                setPlaying(false)
                listener?.onEnd()
            }
        }
    }

    override fun stop() {
        animView.stopPlay()
    }

    private fun setPlaying(playing: Boolean) {
        this.playing = playing
    }
}
