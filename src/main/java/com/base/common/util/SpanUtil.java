/*
 * Builds styled text step by step. Appended pieces can carry spans over exactly their own range,
 * and text already appended can be searched so that the first, last or every occurrence gets a
 * callback, which colorMatches uses to add foreground colors. All calls chain on one
 * SpannableStringBuilder. applyTo ends the chain by handing the builder to a TextView and then
 * emptying and dropping it, so it must come last.
 */
package com.base.common.util;

import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public final class SpanUtil {

    public static SpanBuilder create() {
        return new SpanBuilder();
    }

    public enum Which {FIRST, LAST, ALL}

    public static class SpanBuilder {
        public SpannableStringBuilder builder = new SpannableStringBuilder("");

        public SpanBuilder appendSpan(
                String text,
                Object textSpan,
                int flag,
                ClickableSpan clickSpan
        ) {
            // start and end bracket only the appended text, so appending "cd" to "ab" spans 2 to
            // 4.
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            if (clickSpan != null)
                builder.setSpan(clickSpan, start, end, flag);
            builder.setSpan(textSpan, start, end, flag);
            return this;
        }


        public SpanBuilder append(CharSequence text) {
            builder.append(text);
            return this;
        }

        public void applyTo(TextView tv) {
            tv.setText(builder);
            builder.clearSpans();
            builder.clear();
            // After this the builder is null, so applyTo must be the last call on this
            // SpanBuilder.
            builder = null;
        }

        /**
         * Exclusive edges mean text inserted later at start or end is not colored.
         */
        public SpanBuilder setColor(int color, int start, int end) {
            builder.setSpan(
                    new ForegroundColorSpan(color),
                    start,
                    end,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            );
            return this;
        }

        // 在当前文本中查找 match，按 which 选出的每个区间交给 callback
        public final SpanBuilder forEachMatch(
                String match,
                boolean ignoreCase,
                Which which,
                RangeCallback callback
        ) {
            String full = getText();
            // Both sides are upper-cased so that the indexes found in full are used as offsets
            // into the builder's text.
            if (ignoreCase) {
                match = match.toUpperCase();
                full = full.toUpperCase();
            }
            switch (which) {
                case FIRST:
                    int index = full.indexOf(match);
                    if (index != -1) callback.onRange(index, index + match.length());
                    break;
                case LAST:
                    index = full.lastIndexOf(match);
                    if (index != -1) callback.onRange(index, index + match.length());
                    break;
                case ALL:
                    int beginSearch = 0;
                    while (true) {
                        index = full.indexOf(match, beginSearch);
                        if (index == -1) break;
                        // Resuming after each match keeps ranges from overlapping: in "aaaa" with
                        // "aa" the ranges are 0 to 2 and 2 to 4.
                        beginSearch = index + match.length();
                        callback.onRange(index, index + match.length());
                    }
            }
            return this;
        }

        public String getText() {
            return builder.toString();
        }

        public SpanBuilder colorLast(String match, int color) {
            // Ignores case and colors only the final occurrence.
            return colorMatches(match, color, true, Which.LAST);
        }

        public SpanBuilder colorMatches(String match, int color, boolean ignoreCase,
                                         Which which) {
            return forEachMatch(match, ignoreCase, which,
                    new RangeCallback() {
                        @Override
                        public void onRange(int start, int end) {
                            setColor(color, start, end);
                        }
                    });
        }

        public SpanBuilder sizeRelative(String text, float size) {
            // Appends text scaled relative to the surrounding size, so 1.5 draws it one and a half
            // times larger.
            return appendSpan(text, new RelativeSizeSpan(size), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, null);
        }

        public interface RangeCallback {
            void onRange(int start, int end);
        }
    }
}
