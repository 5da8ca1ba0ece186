/*
 * Hosts animation players inside this layout and plays requests in turn. play starts a request
 * right away, unless the current player says it is playing, in which case the request is queued.
 * The player's onEnd callback calls playNext, which takes the oldest queued request. Detaching
 * from the window releases every cached player.
 */
package app.cylatix.syveza.chatroom.animPlayer

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.LinkedList

/**
 * 播放器界面，持有具体的播放实例
 * 1.外部调用从队列中pop接口，调用play()
 * 2.根据存储的animType，从工厂中获取或创建Player，调用start()
 * 3.Player播放完成后调用listener.onEnd()，此方法内调用playNext()，playNext()内从队列中取值，用于下一轮的播放
 */
class AnimPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var currentPlayer: AnimPlayer? = null
    val pendingQueue = LinkedList<AnimPlayer.AnimInfo>()

    /**
     * 暴露出给上游调用的接口，正在播放时加入队列，否则直接开始播放
     */
    fun play(entity: AnimPlayer.AnimInfo) {
        // A null current player counts as not playing. If the animType is unknown, create returns
        // null, so the request is dropped without being queued.
        if(currentPlayer?.isPlaying() != true) {
            currentPlayer = AnimPlayer.create(context, entity.animType, this)
            currentPlayer?.listener = object : AnimPlayer.AnimListener {
                override fun onStart() {}

                override fun onEnd() {
                    playNext()
                }
            }
            currentPlayer?.start(entity)
        } else {
            pendingQueue.add(entity)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        release()
    }

    /**
     * 不播放了，停止当前动画播放，清空队列
     */
    fun clear() {
        pendingQueue.clear()
        currentPlayer?.stop()
    }

    /**
     * 播放完成时回调，自动从队列中继续播放
     */
    fun playNext() {
        if(pendingQueue.isNotEmpty()) {
            val next = pendingQueue[0]
            pendingQueue.removeAt(0)
            play(next)
        }
    }

    fun release() {
        AnimPlayer.releaseAll()
    }
}
