package app.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.kkkkkkk_2;

import res.Layouts;

import compat.ColorUtil;

public class ProgressDialog extends kkkkkkk_2 {

    public ProgressDialog(Context context) {
        super(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.common_dialog_progress);
        // Not cancelable, so back presses and outside taps cannot dismiss it; only code can.
        setCancelable(false);
        // Clears the background, padding and dim so only the layout's own content shows, with
        // nothing darkened behind it.
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(ColorUtil.getColor(getContext(), android.R.color.transparent)));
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
