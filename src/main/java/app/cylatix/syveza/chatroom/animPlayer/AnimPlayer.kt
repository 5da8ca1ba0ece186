/*
 * Defines what every animation player must do, plus a factory that keeps one cached player per
 * animation type. create builds an SVGA player for type 1 or a VAP player for type 2 and stores it
 * under the type as a string key. Later calls for that type get the same instance back. releaseAll
 * releases each cached player and drops the map, so the next create builds new ones.
 */
package app.cylatix.syveza.chatroom.animPlayer

import android.content.Context
import android.view.ViewGroup

/**
 * 流程分几步：
 * 1.需要加入到队列中
 * 2.根据播放类型，从工厂中获取或创建AnimPlayer，调用其start()播放
 * 3.AnimPlayer播放完成后会调用listener
 */
abstract class AnimPlayer {
    /**
     * The caller sets this after create. Players call onStart when playback begins and onEnd when
     * it finishes or fails.
     */
    var listener: AnimListener? = null

    abstract fun release()
    abstract fun isPlaying(): Boolean
    abstract fun start(info: AnimInfo)
    abstract fun stop()

    interface AnimListener {
        fun onStart()
        fun onEnd()
    }

    interface AnimInfo {
        val animType: Int
        val animUrl: String
    }

    companion object AnimPlayerFactory {
        private var players: HashMap<String, AnimPlayer>? = null

        fun create(context: Context, animType: Int, container: ViewGroup): AnimPlayer? {
            if(players == null) {
                players = HashMap()
            }
            val key = animType.toString()
            val m = players!!
            val exists = m[key]
            if(exists != null) return exists
            // 1为SVGA，2为VAP
            return when(animType) {
                1 -> SvgAnimPlayer(context, container).also { m[key] = it }
                2 -> VpaAnimPlayerDelegateImpl(context, container).also { m[key] = it }
                else -> null
            }
        }

        fun releaseAll() {
            if(players != null) {
                players!!.keys.forEach { type ->
                    val player = players!![type]!!
                    player.release()
                }
                players = null
            }
        }
    }
}
