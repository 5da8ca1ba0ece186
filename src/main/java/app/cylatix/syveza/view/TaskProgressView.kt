/*
 * Draws a horizontal progress bar from two drawables and lays out no children. The progress setter
 * clamps into [minValue, maxValue] and triggers layout and redraw. dispatchDraw turns the value
 * into a pixel width, then draws the background followed by the progress drawable, each centred
 * vertically. Heights come from attributes with a 10 dp default. A height of zero or less is
 * replaced by the view height at draw time and kept in the field.
 */
package app.cylatix.syveza.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.ViewGroup
import com.blankj.utilcode.util.SizeUtils
import app.duoyo.bolo.R

class TaskProgressView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ViewGroup(context, attrs, defStyleAttr) {

    var maxValue: Int = 100 //进度条总range
    var minValue: Int = 0 //进度条当前进度起始点

    private var progressHeight: Int = 0 //进度条高度
    private var backgroundHeight: Int = 0 //总的进度条高度

    var progress: Int = 0 //当前进度
        set(value) {
            // E.g. with range 0..100, setting 150 stores 100 and setting -5 stores 0.
            field = when {
                value < minValue -> {
                    minValue
                }

                value > maxValue -> {
                    maxValue
                }

                else -> {
                    value
                }
            }
            requestLayout()
            invalidate()
        }

    private var background: Drawable? = null //背景drawable
    private var progressDrawable: Drawable? = null //进度条drawable

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.TaskProgressView, defStyleAttr, 0)
        maxValue = typedArray.getInteger(2, maxValue)
        minValue = typedArray.getInteger(3, minValue)
        progressHeight = typedArray.getDimensionPixelOffset(5, SizeUtils.dp2px(10f))
        backgroundHeight = typedArray.getDimensionPixelOffset(1, SizeUtils.dp2px(10f))

        background = typedArray.getDrawable(0)
        progressDrawable = typedArray.getDrawable(4)
        typedArray.recycle()
    }



    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {

    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)
        // Width follows the parent spec size; height is the largest of the spec size and the two
        // bar heights, e.g. 8, 30 and 20 give 30.
        val max: Int = heightSize.coerceAtLeast(progressHeight).coerceAtLeast(backgroundHeight)
        setMeasuredDimension(widthSize, max)
    }


    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val range: Int = this.maxValue - this.minValue
        // Pixels per unit of progress; e.g. width 200 and range 20..100 give 2.5.
        val unitWidth = width * 1f / range

        val progress: Int = this.progress
        val max: Int = this.maxValue
        // Progress is counted from minValue, so progress 60 with minValue 20 gives 40 units, which
        // is 100 px at 2.5 px per unit.
        val value: Int = if (progress <= max) progress - this.minValue else max

        drawBackground(canvas)

        drawProgress(canvas, value, unitWidth)

    }

    /**
     * 画背景
     */
    private fun drawBackground(canvas: Canvas) {
        background?.let {
            backgroundHeight = if (backgroundHeight <= 0) height else backgroundHeight
            canvas.save()
            canvas.translate(0f, ((height - backgroundHeight) / 2).toFloat())
            background!!.setBounds(0, 0, width, backgroundHeight)
            background!!.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * 画进度
     */
    private fun drawProgress(canvas: Canvas, progress: Int, unitWidth: Float) {
        progressDrawable?.let {
            canvas.save()
            progressHeight = if (progressHeight <= 0) height else progressHeight

            canvas.translate(0f, ((height - progressHeight) / 2).toFloat())
            // Below maxValue the width is units times unitWidth; at or above it the bar spans the
            // full view width.
            val progressWidth = if (progress < maxValue) (progress * unitWidth).toInt() else width
            progressDrawable!!.setBounds(0, 0, progressWidth, progressHeight)

            // In right-to-left layouts the bar is shifted so its end meets the right edge; e.g.
            // 100 px drawn in a 200 px view starts at x 100.
            if (layoutDirection == LAYOUT_DIRECTION_RTL && progress < maxValue) {
                canvas.translate(width - progress * unitWidth, 0f)
            }

            progressDrawable!!.draw(canvas)
            canvas.restore()
        }
    }
}
