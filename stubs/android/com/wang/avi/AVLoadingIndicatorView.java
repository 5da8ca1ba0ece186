// Stand-in for com.wang.avi.AVLoadingIndicatorView (library com.wang.avi:library, not served here):
// the loading spinner that layouts place and code only shows or hides. Draws nothing.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AVLoadingIndicatorView extends View {
    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
