/*
 * Draws an animated ring behind a LinearLayout's children. A gradient rect, rotated by
 * currentSpeed about the canvas centre, is painted first. A rounded fill in paintColor then covers
 * all but a border-wide strip, and the children draw on top. An ObjectAnimator sweeps currentSpeed
 * from 0 to 360 on repeat, and each setter call invalidates the view. Attributes are read once in
 * init, and the lazy rect and gradients take the view size at first use and are not rebuilt later.
 */
package app.cylatix.syveza.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.LinearLayout
import app.duoyo.bolo.R

class ApertureViewGroup @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    LinearLayout(context, attrs, defStyleAttr) {
    private var color1: Int = 0
    private var color2: Int = 0
    private var borderWidth: Float = 0f
    private var cornerRadius: Float = 0f
    private var duration: Int = 0
    private var paintColor: Int = 0
    private var currentSpeed = 0f
        set(value) {
            field = value
            invalidate()
        }


    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Inset by half the border width on each side; e.g. width 200 and borderWidth 20 give left 10
     * and right 190.
     */
    private val rectF by lazy { RectF(0f + borderWidth / 2f, 0f + borderWidth / 2f, width.toFloat() + borderWidth / 2f - borderWidth, height + borderWidth / 2f - borderWidth) }

    private val color1Lazy by lazy { LinearGradient(width * 1f, height / 2f, width * 1f, height * 1f, intArrayOf(0x00000000, color1), floatArrayOf(0.0f, 0.90f), Shader.TileMode.CLAMP) }
    private val color2Lazy by lazy { LinearGradient(width / 2f, height / 2f, width / 2f, 0f, intArrayOf(0x00000000, color2), floatArrayOf(0.0f, 0.90f), Shader.TileMode.CLAMP) }

    /**
     * A null interpolator and RESTART give a constant-speed turn that jumps from 360 back to 0,
     * which is the same angle.
     */
    private val animatorLazy by lazy {
        ObjectAnimator.ofFloat(this, "currentSpeed", 0f, 360f).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.RESTART
            interpolator = null
            duration = this@ApertureViewGroup.duration.toLong()
        }
    }

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }

        // Clips the gradient, the fill and the children to the rounded outline set above.
        clipToOutline = true

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ApertureViewGroup)
        try {
            color1 = typedArray.getColor(2, -0x100)
            color2 = typedArray.getColor(3, -0x1)
            borderWidth = typedArray.getDimension(1, 20f)
            // Half the border width as padding keeps children inside the ring; e.g. 20 gives 10 on
            // each side.
            val padding = (borderWidth.toInt() / 2)
            setPadding(padding, padding, padding, padding)
            cornerRadius = typedArray.getDimension(0, 20f)
            duration = typedArray.getInt(4, 3000)
            paintColor = typedArray.getColor(5, -0x1000000)
        } finally {
            typedArray.recycle()
        }

    }

    override fun dispatchDraw(canvas: Canvas) {
        val left: Float = 0f + width / 2f
        val top: Float = 0f + height / 2f
        val right = left + width
        val bottom = top + width

        val save = canvas.save()
        try {
            canvas.rotate(currentSpeed, canvas.width / 2f, canvas.height / 2f)

            paint.shader = color1Lazy
            canvas.drawRect(left, top, right, bottom, paint)
            paint.shader = null

            // The second gradient is skipped when color2 still holds its default value from init.
            if (color2 != -0x1) {
                paint.shader = color2Lazy
                canvas.drawRect(left, top, -right, -bottom, paint)
                paint.shader = null
            }

        } finally {
            canvas.restoreToCount(save)
        }

        // The shader was cleared above, so this fill uses the plain colour.
        paint.color = paintColor
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint)

        super.dispatchDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Starts the sweep once the view has a size, since the lazy shapes read width and height
        // on first use.
        animatorLazy.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only starts here when already sized; otherwise onSizeChanged starts it.
        if (width > 0 && height > 0) {
            animatorLazy.start()
        }
    }

    override fun onDetachedFromWindow() {
        animatorLazy.cancel()
        super.onDetachedFromWindow()
    }
}
