/*
 * An InputFilter that rejects a whole inserted chunk when it contains any newline.
 */
package app.cylatix.syveza.util

import android.text.InputFilter
import android.text.Spanned

/**
 * 過濾輸入的換行符
 */
class NewlineInputFilter: InputFilter {

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        for (i in start until end) {
            if (source?.get(i).toString() == "\n") {
                // Returning "" discards the entire insertion, so pasting "a\nb" inserts nothing.
                // Returning null keeps the source as typed.
                return ""
            }
        }
        return null
    }
}
