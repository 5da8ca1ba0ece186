/*
 * Shows a one-button confirmation dialog whose texts depend on type: types 5 and 4 use preset
 * strings, and any other type shows the message passed in. The confirm button, the close button
 * and the root layout all send taps to onClick, which calls the ConfirmListener only for the
 * confirm button. onStart copies dimAmount onto the window each time it runs, so a new dim value
 * must be set before that point to take effect.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;
import app.image.BaseDialog;

public class ConfirmDialog extends BaseDialog implements View.OnClickListener {
    public int type;
    public ImageButton closeButton;
    public ConfirmListener confirmListener;
    public float dimAmount = 0.5f;//背景透明度
    public String message;

    public ConfirmDialog(Context context, int type, String message) {
        super(context);
        this.type = type;
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.ej;
    }

    @Override
    public void initView() {
        TextView textView_title = findViewById(R.id.abz);
        TextView textView_content = findViewById(R.id.ad0);
        Button buttonConfirm = findViewById(R.id.e9);
        ConstraintLayout constraintLayout = findViewById(R.id.a4x);
        closeButton = findViewById(R.id.po);
        closeButton.setOnClickListener(this);
        buttonConfirm.setOnClickListener(this);
        constraintLayout.setOnClickListener(this);
        // Only type 4 sets the title, the close-button visibility and the button label; other
        // types keep whatever the layout defines for those views.
        switch (type) {
            case 5:
                textView_content.setText(R.string.v1);
                break;
            case 4:
                closeButton.setVisibility(View.VISIBLE);
                textView_title.setText(R.string.uj);
                textView_content.setText(R.string.ul);
                buttonConfirm.setText(R.string.uk);
                break;
            default:
                textView_content.setText(this.message);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The listener runs before dismiss, so it is called while the dialog is still showing;
            // with no listener set the button just closes.
            case R.id.e9:
                if (confirmListener != null) confirmListener.onConfirm();
                dismiss();
                break;
            case R.id.po:
                dismiss();
                break;
            case R.id.a4x:
                // Tapping the background closes the dialog only for type 0 or above; a negative
                // type such as -1 keeps it open until a button is pressed.
                if (type >= 0)
                    dismiss();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = dimAmount;
        window.setAttributes(params);
    }

    public void setConfirmListener(ConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
