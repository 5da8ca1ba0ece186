/*
 * Gives one grid position two columns and every other position one.
 */
package app.cylatix.syveza.dialog

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Spans of SignInDialog's 4-column award grid: the seventh day (position 6, the row with the extra
 * image) takes two columns, so the seven days fill two rows (4 + 3).
 */
class SignInSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    /**
     * Positions 0 to 3 fill row one; positions 4, 5 and 6 take 1 + 1 + 2 columns.
     */
    override fun getSpanSize(position: Int): Int = if (position == 6) 2 else 1
}
