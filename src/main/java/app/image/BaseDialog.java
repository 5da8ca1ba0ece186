/*
 * Builds the dialog's content in onCreate, sizes the window to full width and wrapped height, lets
 * outside touches close it, and makes it fullscreen and immersive on each start. Subclasses supply
 * a layout id or a view. The initView, initListener and initData hooks then run in that order,
 * after the content is set.
 */
package app.image;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.duoyo.bolo.R;

public abstract class BaseDialog extends Dialog {

    public Activity activity;

    public BaseDialog(Context context) {
        super(context, R.style.MyDialog);
        // The context must be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) context;

    }

    private void initWindow(Bundle savedInstanceState) {
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Stored for onStart, which runs after onCreate and uses this field without a null check.
        this.window = window;
        if (window == null) {
            return;
        }

        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        window.getDecorView().setSystemUiVisibility(8);
    }

    public abstract int getLayoutId();

    public View getContentView() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A non-null view from getContentView takes precedence over getLayoutId.
        if (getContentView() != null) {
            setContentView(getContentView());
        } else {
            setContentView(getLayoutId());
        }

        initWindow(savedInstanceState);
        initView();
        initListener();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();

        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN);
    }

    public Window window;

    public abstract void initView();

    public void initListener() {
    }

    public void initData() {
    }
}
