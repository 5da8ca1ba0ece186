/*
 * Sets each item's outer offsets from two pixel values fixed by setSpacing; getItemOffsets then
 * reads the item's span or list position. Without a setSpacing call both gaps stay 0.
 */
package app.media

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SizeUtils

/**
 * Gaps between items, given in dp: horizontal between columns, vertical between rows; none at the
 * outer edges. In a grid the gaps are shared out so every column keeps the same width; in a linear
 * list only the gap along its orientation applies.
 */
class SpaceItemDecoration : RecyclerView.ItemDecoration() {
    private var horizontalSpace = 0
    private var verticalSpace = 0

    /**
     * Converts dp to pixels once, here; with one argument the same gap is used both ways. Returns
     * this so calls chain.
     */
    @JvmOverloads
    fun setSpacing(horizontal: Float, vertical: Float = horizontal): SpaceItemDecoration {
        horizontalSpace = SizeUtils.dp2px(horizontal)
        verticalSpace = SizeUtils.dp2px(vertical)
        return this
    }

    // setSpacing under the names callers use.
    @JvmOverloads
    fun setSpace(horizontal: Float, vertical: Float = horizontal) = setSpacing(horizontal, vertical)
    fun withSpacing(horizontal: Float, vertical: Float) = setSpacing(horizontal, vertical)
    fun build(horizontal: Float, vertical: Float) = setSpacing(horizontal, vertical)
    fun create(horizontal: Float, vertical: Float) = setSpacing(horizontal, vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val layoutManager = parent.layoutManager
        // The grid check must come first: GridLayoutManager is a LinearLayoutManager, so the
        // linear branch would catch grids too.
        if (layoutManager is GridLayoutManager) {
            val spanCount = layoutManager.spanCount
            val lp = view.layoutParams as GridLayoutManager.LayoutParams
            val column = lp.spanIndex
            // Example: a 30 px gap over 3 spans gives left/right offsets of 0/20, 10/10 and 20/0
            // for columns 0 to 2. Every item gives up 20 px, so widths stay equal. With
            // lp.spanSize, an item covering several columns takes the right offset of its last
            // column.
            outRect.left = column * horizontalSpace / spanCount
            outRect.right = horizontalSpace - (column + lp.spanSize) * horizontalSpace / spanCount
            // The span group index counts rows, so only items below the first row get a top gap.
            if (layoutManager.spanSizeLookup.getSpanGroupIndex(position, spanCount) > 0) outRect.top = verticalSpace
        } else if (layoutManager is LinearLayoutManager && position > 0) {
            if (layoutManager.orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.left = horizontalSpace
            } else {
                outRect.top = verticalSpace
            }
        }
    }
}
