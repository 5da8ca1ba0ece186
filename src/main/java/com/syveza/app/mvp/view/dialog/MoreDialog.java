/*
 * Bottom sheet that lists text options in a RecyclerView. Tapping an option forwards it to the
 * itemClickListener and then closes the dialog; the ac5 view closes it without a callback. Options
 * come from the items list, which falls back to two preset strings when empty. setItems only takes
 * effect if called before initView, because that is where the list is handed to the adapter.
 */
package com.syveza.app.mvp.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;
import app.image.BaseDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.syveza.app.mvp.ui.adapter.MoreDialogAdapter;
import util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MoreDialog extends BaseDialog implements View.OnClickListener {
    public RecyclerView recyclerView;
    public MoreDialogAdapter adapter;

    /**
     * Starts empty so that initView's fallback fills it unless setItems supplied entries. setItems
     * must not pass null, because initView calls size() on the list.
     */
    public List<String> items = new ArrayList<>();
    public OnItemClickListener itemClickListener;

    public MoreDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fc;
    }

    @Override
    public void initListener() {
        findViewById(R.id.ac5).setOnClickListener(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * The listener runs first and dismiss second, so the callback fires while the dialog is still
     * showing; the dialog is dismissed even when no listener is set.
     */
    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        if (itemClickListener != null) {
            itemClickListener.onItemClick(adapter, view, position);
        }
        dismiss();
    }

    @Override
    public void initView() {

        recyclerView = findViewById(R.id.a5v);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new MoreDialogAdapter();
        recyclerView.setAdapter(adapter);
        // Adds to the list object in place, so an empty list given through setItems also ends up
        // holding these two entries.
        if (items.size() == 0) {
            items.add(ResourceUtil.getString(getContext(), R.string.p0));
            items.add(ResourceUtil.getString(getContext(), R.string.pg));
        }
        adapter.setNewData(items);
        adapter.setOnItemClickListener((adapter1, view, position) -> onItemClicked(adapter1, view, position));
    }

    @Override
    public void onStart() {
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Hides the navigation bar while the sheet is shown, in addition to the translucent bars
        // set just above.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);//隐藏虚拟按键...

        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.gw);//动画
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ac5:
                dismiss();
                break;
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
