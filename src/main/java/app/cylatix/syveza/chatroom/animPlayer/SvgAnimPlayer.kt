/*
 * Plays SVGA animations in a full-size image view, which it adds to the container when it is
 * created. start loads the file by URL through SVGACacheLoader, sets the parsed drawable and plays
 * it once. The listener hears onStart once the animation starts, and onEnd when it finishes, fails
 * to load or is stopped. release clears the listener before stopping, so the onEnd that stop sends
 * reaches no one, and then it removes the view.
 */
package app.cylatix.syveza.chatroom.animPlayer

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import app.cylatix.syveza.util.SVGACacheLoader
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import java.net.URL

class SvgAnimPlayer(
    private val context: Context,
    private val container: ViewGroup
) : AnimPlayer() {

    private val imageView = SVGAImageView(context)
    private var animInfo: AnimInfo? = null

    init {
        imageView.loops = 1
        imageView.fillMode = SVGAImageView.FillMode.Clear
        imageView.clearsAfterDetached = true
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        // A value of -1 is MATCH_PARENT, for both width and height.
        imageView.layoutParams = ViewGroup.LayoutParams(-1, -1)
        imageView.callback = object : SVGACallback {
            override fun onStep(frame: Int, percentage: Double) {
            }

            override fun onFinished() {
                listener?.onEnd()
            }

            override fun onPause() {
            }

            override fun onRepeat() {
            }
        }
        container.addView(imageView)
    }

    override fun release() {
        listener = null
        stop()
        container.removeView(imageView)
    }

    override fun isPlaying(): Boolean {
        return imageView.isAnimating
    }

    override fun start(info: AnimInfo) {
        animInfo = info
        val parser = SVGAParser(context)
        // 通过url加载动画文件以实现缓存
        SVGACacheLoader.load(parser, URL(info.animUrl), object : SVGAParser.ParseCompletion {
            override fun onError() {
                listener?.onEnd()
            }

            override fun onComplete(videoItem: SVGAVideoEntity) {
                val drawable = SVGADrawable(videoItem)
                imageView.setImageDrawable(drawable)
                imageView.startAnimation()
                listener?.onStart()
            }
        })
    }

    override fun stop() {
        // onEnd fires before the animation actually stops. That is why clear() empties the queue
        // first: otherwise playNext could pick up queued items during a stop.
        listener?.onEnd()
        imageView.stopAnimation(true)
    }


}
