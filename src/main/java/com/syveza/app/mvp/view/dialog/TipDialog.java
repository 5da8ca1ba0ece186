/*
 * Two-button tip dialog whose title, hint and button labels come from a preset chosen by type,
 * falling back to the given message for other types. Both buttons go through onClick, which calls
 * the TipConfirmListener only for the confirm button. Whether the dialog can be closed depends on
 * type: at -1 or above, outside taps, back presses and either button close it, while below -1 it
 * stays open. dismiss clears the listener, so a reused instance needs setConfirmListener called
 * again.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.duoyo.bolo.R;
import app.image.BaseDialog;

public class TipDialog extends BaseDialog implements View.OnClickListener {
    public int type;
    public TextView titleText, hintText;
    public TipConfirmListener confirmListener;
    public String message;

    public TipDialog(Context context, int type) {
        super(context);
        this.type = type;
    }

    /**
     * message is used only by types without a preset; with the two-argument constructor it stays
     * null and the default branch shows an empty title.
     */
    public TipDialog(Context context, int type, String message) {
        super(context);
        this.type = type;
        this.message = message;
    }

    @Override
    public int getLayoutId() {
        return R.layout.f_;
    }

    @Override
    public void initView() {
        // Uses the same threshold as onClick and onBackPressed, so type -2, for example, ignores
        // outside taps, back presses and button taps alike.
        setCanceledOnTouchOutside(type >= -1);
        titleText = findViewById(R.id.ad1);
        TextView cancelText = findViewById(R.id.e_);
        TextView confirmText = findViewById(R.id.ea);
        hintText = findViewById(R.id.aig);
        // Preset texts per dialog type; any other type shows the given message
        switch (type) {
            case 1:
                hintText.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.pz);
                confirmText.setText(R.string.qe);
                cancelText.setText(R.string.a1);
                break;
            case 3:
                hintText.setText(R.string.t6);
                titleText.setText(R.string.wj);
                cancelText.setText(R.string.qe);
                confirmText.setText(R.string.wu);
                break;
            case 4:
                hintText.setText(R.string.t6);
                titleText.setText(R.string.wk);
                cancelText.setText(R.string.qe);
                confirmText.setText(R.string.wu);
                break;
            case 6:
                hintText.setText(R.string.t6);
                titleText.setText(R.string.wl);
                cancelText.setText(R.string.qe);
                confirmText.setText(R.string.wm);
                break;
            case 7:
                hintText.setText(R.string.t6);
                titleText.setText(R.string.wn);
                cancelText.setText(R.string.qe);
                confirmText.setText(R.string.wm);
                break;
            case 8:
                // Only the title changes here; the hint and both button labels keep the layout's
                // defaults.
                titleText.setText(R.string.v1);
                break;
            case 9:
                hintText.setText(R.string.yd);
                titleText.setText(R.string.ye);
                cancelText.setText(R.string.qe);
                confirmText.setText(R.string.wu);
                break;
            case 10:
                hintText.setVisibility(View.INVISIBLE);
                titleText.setText(R.string.a3o);
                cancelText.setText(R.string.a3m);
                confirmText.setText(R.string.a3n);
                break;
            default:
                titleText.setText(message);
                break;
        }
        cancelText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ea:
                if (confirmListener != null)
                    confirmListener.onConfirm();
                break;
        }
        // Runs for both buttons after the confirm callback, so for type -2 a confirm tap fires the
        // listener but leaves the dialog open.
        if (type >= -1)
            dismiss();
    }

    @Override
    public void onBackPressed() {
        if (type >= -1)
            super.onBackPressed();
    }

    public interface TipConfirmListener {
        void onConfirm();
    }

    /**
     * Returns this so the call can be chained right after the constructor.
     */
    public TipDialog setConfirmListener(TipConfirmListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        this.confirmListener = null;
    }
}
