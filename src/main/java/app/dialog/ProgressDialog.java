/*
 * Shows a progress dialog built from common_dialog_progress that the user cannot dismiss. onCreate
 * strips the window's background, decor padding and dimming, so only the layout's own content
 * appears over the screen behind it.
 */
package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDialog;

import androidx.core.content.ContextCompat;

import app.duoyo.bolo.R;

public class ProgressDialog extends AppCompatDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.common_dialog_progress);
        // Back-key and outside-touch dismissal are blocked, so whoever shows this dialog must call
        // dismiss on it when the work ends.
        setCancelable(false);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), android.R.color.transparent)));
            Window window = getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            window.setBackgroundDrawable(null);
            window.getDecorView().setPadding(0, 0, 0, 0);//取消默认间距
            window.setDimAmount(0.0f);
            window.setAttributes(layoutParams);
        }
        onReady();
    }

    public final void onReady() {
    }
}
