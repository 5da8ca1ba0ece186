// Stand-in for com.github.mmin18.widget.RealtimeBlurView (library com.github.mmin18:realtimeblurview,
// not served here): the view that blurs what lies behind it. Only placed by a layout; draws nothing.
package com.github.mmin18.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class RealtimeBlurView extends View {
    public RealtimeBlurView(Context context) {
        super(context);
    }

    public RealtimeBlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
