/*
 * Bottom-anchored gift picker. initView binds the count label, four amount radio buttons and a
 * GiftView filled from giftList. onClick either starts the recharge check or reports the pick: a
 * send tap passes the checked amount, the GiftView's selected gift id and a fixed random type of 0
 * to the GiftSelectListener. The count label is filled from initialCount in initData and can be
 * changed later through setCount.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.cylatix.syveza.util.RechargeDialogUtils;
import app.duoyo.bolo.R;
import app.image.BaseDialog;

import com.syveza.app.mvp.bean.GiftListBean;
import com.syveza.app.mvp.view.GiftView;

public class GiftDialog extends BaseDialog implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {
    public RadioButton rbType1, rbType11, rbType33, rbType77;

    public GiftListBean giftList;
    public GiftListBean extraGiftList;
    public GiftView giftView;
    public String initialCount;
    public TextView countText;
    /**
     * Passed as the first argument to GiftView.setGiftList, so it must be set before initView runs
     * to have any effect.
     */
    public boolean showAll = true;

    public GiftSelectListener giftSelectListener;

    public GiftDialog(Context context, GiftListBean giftList, GiftListBean extraGiftList, String initialCount) {
        super(context);
        this.giftList = giftList;
        this.extraGiftList = extraGiftList;
        this.initialCount = initialCount;
    }

    @Override
    public void initData() {
        // countText is assigned in initView, so this needs initView to have run first; otherwise
        // it throws a NullPointerException.
        countText.setText(initialCount);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fk;
    }

    public void setCount(long count) {
        // The guard makes a call before initView a no-op; after it, setCount(12) shows "12".
        if (countText != null) {
            countText.setText(String.valueOf(count));
        }
    }

    @Override
    public void initView() {
        countText = findViewById(R.id.ajq);
        rbType1 = findViewById(R.id.a3y);
        rbType11 = findViewById(R.id.a3z);
        rbType33 = findViewById(R.id.a40);
        rbType77 = findViewById(R.id.a41);
        giftView = findViewById(R.id.pd);
        // giftList and its data must be non-null here, or initView fails before any click listener
        // is attached.
        giftView.setGiftList(showAll, false, giftList.getData().getList());
        findViewById(R.id.fs).setOnClickListener(this);
        findViewById(R.id.xu).setOnClickListener(this);
        RadioGroup radioGroup = findViewById(R.id.a4l);
        radioGroup.setOnCheckedChangeListener(this);
    }

    @Override
    public void onStart() {
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE);

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.gw);//动画

        WindowManager.LayoutParams params = window.getAttributes();
        // With zero dim and bottom gravity, the sheet slides up without darkening the screen
        // behind it.
        params.dimAmount = 0.0f;//背景透明度
        window.setAttributes(params);
    }

    /**
     * Checks the buttons in the fixed order 1, 11, 33, 77 and returns the first checked amount. It
     * returns -1 when none is checked, and that value is passed on unchanged to the listener.
     */
    public final int getSelectedGiftType() {
        if (rbType1.isChecked()) return 1;
        if (rbType11.isChecked()) return 11;
        if (rbType33.isChecked()) return 33;
        if (rbType77.isChecked()) return 77;
        return -1;
    }

    public void setGiftSelectListener(GiftSelectListener giftSelectListener) {
        this.giftSelectListener = giftSelectListener;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xu:
                // Stays null when the context is not a FragmentActivity, and is passed on as null
                // in that case.
                FragmentManager supportFragmentManager = null;
                if (getContext() instanceof FragmentActivity) {
                    supportFragmentManager = ((FragmentActivity) getContext()).getSupportFragmentManager();
                }
                RechargeDialogUtils.INSTANCE.checkAndShowRechargeDialog(
                        getContext(), supportFragmentManager, 1,
                        "GiftNewDialog-llGiftRecharge", 1, null,
                        getContext().getString(R.string.cb)
                );
                break;
            case R.id.fs:
                if (giftSelectListener != null) {
                    // Nothing is sent when no listener is set, and this branch never dismisses, so
                    // the dialog stays open after a send tap.
                    giftSelectListener.onGiftSelected(getSelectedGiftType(), giftView.getSelectGiftId(), 0);
                }
                break;
        }
    }

    public interface GiftSelectListener {
        void onGiftSelected(int primitiveType, int selectedGiftId, int selectedGiftRandomType);
    }
}
