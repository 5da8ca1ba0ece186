/*
 * Plays the lucky-gift draw results one at a time. setData expands one result message into a queue
 * with one entry per draw, where null means a loss and an info object means a win. playNext takes
 * the head of the queue under the animating lock and plays the left balloon for a loss or the
 * right balloon for a win. The SVGA finish callback releases the lock and calls playNext again, so
 * the queue drains draw by draw. When playNext finds the queue empty it calls reset, which clears
 * the multiplier total and the text. The same reset runs when the view is hidden or detached,
 * dropping any draws still waiting.
 */
package app.cylatix.syveza.chatroom.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import app.cylatix.syveza.chatroom.entity.ChatRoomLuckGiftResultEntity
import app.cylatix.syveza.chatroom.entity.ChatRoomLuckGiftResultInfo
import app.duoyo.bolo.R
import com.blankj.utilcode.util.SizeUtils
import com.opensource.svgaplayer.SVGACallback
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import app.ui.binding.LuckyGiftBinding
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 来自直播间的幸运礼物中奖动画播放
 * 调用setData
 */

class ChatRoomLuckyGiftResultAnimView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LuckyGiftBinding.bind(View.inflate(context, R.layout.o8, this))

    /**
     * Corner radius in pixels, used by the outline that clips the background.
     */
    private val cornerRadius = SizeUtils.dp2px(31f)

    /** 左右气球svga是否已加载 **/
    private val leftPlaying = AtomicBoolean(false)
    /**
     * Each flag turns true only after its asset decodes successfully; while true, a replay just
     * restarts the loaded drawable instead of decoding again.
     */
    private val rightPlaying = AtomicBoolean(false)

    /** 接受一次中奖消息后，把中奖结果拆成多个结果，依次加入到column里排队显示 **/
    private val resultQueue = ArrayList<ChatRoomLuckGiftResultInfo?>()

    /** 动画播放锁 **/
    private val animating = AtomicBoolean(false)

    /** 累计的倍数 **/
    private var multiplierSum = 0

    init {

        // Clipping to a rounded-rect outline gives the background corners of cornerRadius at
        // whatever size the view is laid out.
        binding.luckyGiftBg1.clipToOutline = true
        binding.luckyGiftBg1.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View?, outline: Outline?) {
                view?.let {
                    outline?.setRoundRect(
                        0, 0, view.width, view.height, cornerRadius * 1f
                    )
                }
            }
        }

        // Both balloons share this callback, and finishing either one is what advances the queue.
        val callback = object : SVGACallback {
            override fun onPause() {}
            override fun onStep(frame: Int, percentage: Double) {}

            override fun onFinished() {
                animating.set(false)
                playNext()
            }

            override fun onRepeat() {}
        }

        binding.luckyGiftLeftSvga.callback = callback
        binding.luckyGiftRightSvga.callback = callback
    }

    /**
     * Builds one queue entry for each draw index from 0 to total minus 1, matching each index
     * against gobleIndex. For example, total 3 with one entry at gobleIndex 1 and multiplier 5
     * queues [null, info, null] and adds 5 to multiplierSum. If an animation is already running,
     * playNext returns at once and the new entries wait for the current one to finish.
     */
    fun setData(body: ChatRoomLuckGiftResultEntity?) {
        if (body == null) return
        val total = body.total
        for (index in 0 until total) {
            val tmp: ChatRoomLuckGiftResultInfo? = if (body.list.isNullOrEmpty()) {
                null
            } else body.list!!.firstOrNull { info: ChatRoomLuckGiftResultInfo ->
                if (info.gobleIndex == index) info.multiplier?.let {
                    // Only the entry matching this draw adds its multiplier, once per draw.
                    multiplierSum += it.toInt()
                }
                return@firstOrNull info.gobleIndex == index
            }

            resultQueue.add(tmp)
        }

        playNext()
    }

    private fun playNext() {
        // While an animation runs, the call returns without playing, and onFinished picks the
        // queue up later. An empty queue means everything has played, so the display is reset.
        if (animating.get() || resultQueue.size == 0) {
            if (resultQueue.size == 0) {
                reset()
            }
            return
        }
        animating.set(true)

        binding.tvCenter.visibility = View.GONE

        val result = resultQueue.firstOrNull()
        // The head is removed whether or not it is null, because a null entry still stands for a
        // lost draw.
        resultQueue.removeAt(0)
        binding.luckyGiftCountContainer.visibility = View.VISIBLE
        // The total is summed in setData before playback starts, so the counter shows the whole
        // batch's sum, such as X5, from the first draw onward.
        binding.tvLuckyGiftCount.text = "X$multiplierSum"

        if (result == null) {
            showLose()
        } else {
            showWin()
        }
    }

    /**
     * 显示中奖
     */
    private fun showWin() {
        // The other side is hidden first so that only one balloon and one label are visible at a
        // time.
        hideLeftResult()
        playRightSvga()
        binding.tvWin.visibility = View.VISIBLE
    }

    /**
     * 播放右侧气球
     */
    private fun playRightSvga() {
        binding.luckyGiftRightSvga.visibility = View.VISIBLE
        // The asset is decoded only on first use, or after reset has cleared the flag. The
        // animation starts from the decode callback, once the drawable is in place.
        if (rightPlaying.get() == false) {
            SVGAParser(context).decodeFromAssets(
                "lucky_right.svga",
                object : SVGAParser.ParseCompletion {
                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.luckyGiftRightSvga.setImageDrawable(SVGADrawable(videoItem))
                        binding.luckyGiftRightSvga.startAnimation()
                        rightPlaying.set(true)
                    }

                    override fun onError() {
                        rightPlaying.set(false)
                    }
                })
        } else {
            binding.luckyGiftRightSvga.startAnimation()
        }

    }


    private fun hideRightResult() {
        binding.tvWin.visibility = View.GONE
        binding.luckyGiftRightSvga.visibility = View.GONE
        binding.luckyGiftRightSvga.stopAnimation()
    }

    private fun hideLeftResult() {
        binding.tvLose.visibility = View.GONE
        binding.luckyGiftLeftSvga.visibility = View.GONE
        binding.luckyGiftLeftSvga.stopAnimation()

    }

    /**
     * 显示未中奖
     */
    private fun showLose() {
        hideRightResult()
        playLeftSvga()
        binding.tvLose.visibility = View.VISIBLE
    }

    private fun playLeftSvga() {
        binding.luckyGiftLeftSvga.visibility = View.VISIBLE
        if (leftPlaying.get() == false) {
            SVGAParser(context).decodeFromAssets(
                "lucky_left.svga",
                object : SVGAParser.ParseCompletion {

                    override fun onComplete(videoItem: SVGAVideoEntity) {
                        binding.luckyGiftLeftSvga.setImageDrawable(SVGADrawable(videoItem))
                        binding.luckyGiftLeftSvga.startAnimation()
                        leftPlaying.set(true)
                    }

                    override fun onError() {
                        leftPlaying.set(false)
                    }
                })
        } else {
            binding.luckyGiftLeftSvga.startAnimation()
        }

    }

    /**
     * Clears the queue, the total and the lock, and stops both animations with clearing. The
     * loaded flags are reset too, so the next draw decodes its asset again.
     */
    private fun reset() {
        multiplierSum = 0
        binding.tvLose.visibility = View.GONE
        binding.tvWin.visibility = View.GONE
        binding.tvCenter.visibility = View.VISIBLE
        binding.luckyGiftCountContainer.visibility = View.GONE
        resultQueue.clear()
        binding.luckyGiftLeftSvga.stopAnimation(true)
        binding.luckyGiftRightSvga.stopAnimation(true)
        leftPlaying.set(false)
        rightPlaying.set(false)
        animating.set(false)
    }

    /**
     * Hiding the view directly, hiding an ancestor, or detaching the view all reset it and discard
     * queued draws.
     */
    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        if (visibility != View.VISIBLE) {
            reset()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility != View.VISIBLE) {
            reset()
        }
    }
}
