/*
 * Draws four rounded bars with random heights and redraws them every 200 ms from a java.util.Timer
 * thread through postInvalidate. The timer runs only while the view is attached and visible.
 * Attach and visibility changes call startTimer or stopTimer, and the task stops the timer itself
 * once either condition fails. Both methods are synchronized and guarded by timerScheduled, so at
 * most one timer is scheduled at a time.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import java.util.Random
import java.util.Timer
import java.util.TimerTask
import app.duoyo.bolo.R

class RandomWaveView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attrs, defStyleAttr) {
    private val tag: String = "RandomWaveView"
    private val barRadius: Float //柱体圆角
    private var barSpacing: Float = 0.toFloat() //间隙
    private val barPaint: Paint = Paint()

    private var barWidth: Int = 0 //bar的宽度

    var timerScheduled = false //timer是否已启动
    private var timer: Timer? = null
    var isAttached: Boolean = false //view 是否已附加到窗口

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RandomWaveView)
        barPaint.color = typedArray.getColor(0, -1)
        barRadius = typedArray.getDimension(1, 5f)
        barSpacing = typedArray.getDimension(2, 2f)
        typedArray.recycle()
    }

    /**
     * 开启 timer
     */
    @Synchronized
    fun startTimer() {
        if (!timerScheduled && isAttached && visibility == VISIBLE) {
            timerScheduled = true
            // Cancels any leftover timer before making a fresh one, since a cancelled Timer cannot
            // be scheduled again.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                override fun run() {
                    if (visibility == VISIBLE && isAttached) {
                        postInvalidate()
                    } else {
                        stopTimer()
                    }
                }
            }, 0, 200)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        isAttached = true
        startTimer()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        isAttached = false
        stopTimer()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Heights are new on each frame; nextInt needs a positive bound, so the content height
        // must be above zero when drawn.
        val random = Random()
        val height: Int = getHeight() - getPaddingTop() - getPaddingBottom()
        val paddingLeft = getPaddingStart()

        for (i in 0..3) {
            val randomHeight = random.nextInt(height)
            val left = if (i == 0) {
                (barWidth * i + paddingLeft) * 1f
            } else {
                (barWidth * i + barSpacing * i + paddingLeft) * 1f
            }
            // Bars share a bottom edge at the view height minus the top padding and grow upward by
            // randomHeight.
            val top = (getHeight() - getPaddingTop()).toFloat() - randomHeight * 1f
            val right = left + barWidth
            val bottom = top + randomHeight * 1f

            canvas.drawRoundRect(left, top, right, bottom, barRadius, barRadius, barPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Four bars and three gaps fill the content width; e.g. width 100, spacing 2 and no
        // padding give (100 - 6) / 4 = 23.5, truncated to 23.
        barWidth = ((width - barSpacing * 3 - getPaddingStart() - getPaddingEnd()) / 4).toInt()
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Follows the view's own visibility; onVisibilityChanged below also fires for ancestor
        // changes.
        if (visibility == View.VISIBLE) {
            startTimer()
        } else {
            stopTimer()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)

        if (visibility == View.VISIBLE) {
            startTimer()
        } else {
            stopTimer()
        }
    }

    @Synchronized
    fun stopTimer() {
        // Does nothing when no timer is scheduled, so repeated calls cancel only once.
        if (timerScheduled) {
            timerScheduled = false
            timer?.cancel()
            timer = null
        }
    }
}
