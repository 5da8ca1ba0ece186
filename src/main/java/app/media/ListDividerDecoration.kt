/*
 * Adds spacing around the items of a RecyclerView that uses a LinearLayoutManager and paints those
 * gaps. getItemOffsets and onDraw both go through applyOffsets, so the reserved space and the
 * painted area follow the same rules. spacingRect gives the outer edges and the cross-axis
 * padding, and edgeSpacing gives the gap between neighbours. Settings are chained through setters
 * that return this, and they are read again on every layout and draw pass. Any other layout
 * manager gets zero offsets and no drawing.
 */
package app.media

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.SizeUtils

open class ListDividerDecoration : RecyclerView.ItemDecoration() {
    private var startInset = 0
    private var endInset = 0
    /**
     * Gap in pixels placed before every item except the first, along the scroll axis.
     */
    private var edgeSpacing = 0
    /**
     * Public so callers can set its colour; it fills each gap inset by startInset and endInset,
     * drawn over the divider paint.
     */
    val backgroundPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Callers fill this in. Its cross-axis sides pad every item, while its leading and trailing
     * edges go only to the first and last items.
     */
    val spacingRect: Rect = Rect()
    private val dividerPaint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    init {
        backgroundPaint.color = 0
        backgroundPaint.style = Paint.Style.FILL
        dividerPaint.color = 0
        dividerPaint.style = Paint.Style.FILL
    }

    /**
     * getChildAdapterPosition gives -1 for a view with no adapter position, so such a view is
     * never treated as first.
     */
    private fun isFirstItem(parent: RecyclerView, view: View): Boolean {
        return parent.getChildAdapterPosition(view) == 0
    }

    /**
     * Needs an adapter to be set. An item that is both first and last gets both edges.
     */
    private fun isLastItem(parent: RecyclerView, view: View): Boolean {
        val itemPosition = parent.getChildAdapterPosition(view)
        val count = parent.adapter!!.getItemCount()
        return itemPosition == count - 1
    }

    /**
     * Example for a vertical list with spacingRect top 16, bottom 24 and edgeSpacing 8: the first
     * item gets top 16 and bottom 0, middle items get top 8 and bottom 0, the last gets top 8 and
     * bottom 24, and a lone item gets 16 and 24.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        applyOffsets(outRect, view, parent)
        // Mirrors the horizontal offsets under right-to-left layout, so a first item's
        // spacingRect.left ends up on its right side.
        if (parent.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            val left = outRect.left
            outRect.left = outRect.right
            outRect.right = left
        }
    }

    // The first and last items take the edges of spacingRect; the others get edgeSpacing before them only.
    private fun applyOffsets(outRect: Rect, view: View, parent: RecyclerView) {
        val layoutManager = parent.getLayoutManager()
        // For any other layout manager, outRect is left as the caller passed it.
        if (layoutManager == null || layoutManager !is LinearLayoutManager) return
        outRect.set(spacingRect)
        val orientation: Int = layoutManager.orientation
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.left = if (isFirstItem(parent, view)) spacingRect.left else edgeSpacing
            outRect.right = if (isLastItem(parent, view)) spacingRect.right else 0
        } else {
            outRect.top = if (isFirstItem(parent, view)) spacingRect.top else edgeSpacing
            outRect.bottom = if (isLastItem(parent, view)) spacingRect.bottom else 0
        }
    }

    fun setEdgeSpacing(spacing: Int): ListDividerDecoration {
        this.edgeSpacing = spacing
        return this
    }

    fun setEdgeSpacingDp(dp: Float): ListDividerDecoration {
        this.edgeSpacing = SizeUtils.dp2px(dp)
        return this
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.getLayoutManager()
        if (layoutManager == null || layoutManager !is LinearLayoutManager) return

        val childCount = parent.getChildCount()
        for (i in 0..<childCount) {
            val child = parent.getChildAt(i)
            // Recomputes this child's offsets into a fresh Rect; its top (vertical) or left
            // (horizontal) value is the size of the gap drawn before the child.
            val spacingRect = Rect()
            applyOffsets(spacingRect, child, parent)

            var lineStart: Float
            var lineEnd: Float
            var spacingStart: Float
            var spacingEnd: Float
            // The band above the child is filled with dividerPaint across the child's full width,
            // and backgroundPaint then covers the same band inset by startInset and endInset.
            if ((parent.getLayoutManager() as LinearLayoutManager).orientation == LinearLayoutManager.VERTICAL) {
                spacingStart = child.top.toFloat() - spacingRect.top.toFloat()
                spacingEnd = child.top.toFloat()
                lineStart = (child.left + this.startInset).toFloat()
                lineEnd = (child.right - this.endInset).toFloat()
                canvas.drawRect(
                    child.left.toFloat(),
                    spacingStart,
                    child.right.toFloat(),
                    spacingEnd,
                    this.dividerPaint,
                )
            } else {
                // Here the names trade roles: lineStart and lineEnd span the gap left of the
                // child, and spacingStart and spacingEnd span the child's height minus the insets.
                lineStart = child.left.toFloat() - spacingRect.left.toFloat()
                lineEnd = child.left.toFloat()
                spacingStart = (child.top + this.startInset).toFloat()
                spacingEnd = (child.bottom - this.endInset).toFloat()
                canvas.drawRect(lineStart, child.top.toFloat(), lineEnd, child.bottom.toFloat(), this.dividerPaint)
            }

            // Only the gap before each child is painted, so the last item's trailing offset stays
            // blank.
            canvas.drawRect(lineStart, spacingStart, lineEnd, spacingEnd, backgroundPaint)
        }
    }
}
