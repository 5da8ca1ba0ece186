package com.base.common.base;

import app.cylatix.syveza.bus.LiveDataBus;
import app.cylatix.syveza.chatroom.manager.MinimizedRoomView;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.base.common.mvp.BasePresenter;
import com.base.common.mvp.MvpView;
import com.base.common.util.event.Event;
import com.example.common.base.mvvm.BaseVM;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.dialog.ProgressDialog;
import eventbus.EventBus;

/**
 * MVP activity base: sets the content view from createContentView, creates the presenter, then runs the
 * immersion bar, view, listener and data hooks in that order. Events posted on the EventBus reach receiverEvent.
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity implements MvpView {

    /** When the user last touched or keyed an activity; HeartbeatScheduler stops reporting after 10 idle minutes. */
    public static long lastActiveTime = System.currentTimeMillis();

    public P presenter;

    private ProgressDialog loadingDialog;

    private View contentView;

    /** The root view createContentView gave. */
    public View getContentRoot() {
        return contentView;
    }

    public abstract P createPresenter();

    public P getMPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentView = createContentView();
        if (contentView != null) {
            setContentView(contentView);
        }
        // after the content view: a screen may set its views up from the extras (AnonReportActivity)
        onInitBundle(getIntent().getExtras());
        presenter = createPresenter();
        registerEventBus(true);
        initImmersionBar();
        initView(savedInstanceState);
        initListener();
        initData(savedInstanceState);
        loadData();
    }

    // The hooks below are also spelled createView, initStatusBar/initImmersion, initListeners/bindListeners and
    // initBundle/initParams; each default hands over to the next spelling.
    public View createContentView() {
        return createView();
    }

    public View createView() {
        return null;
    }

    public void onInitBundle(Bundle bundle) {
        initBundle(bundle);
    }

    public void initBundle(Bundle bundle) {
        initParams(bundle);
    }

    public void initParams(Bundle bundle) {
    }

    public void initImmersionBar() {
        initStatusBar();
    }

    public void initStatusBar() {
        initImmersion();
    }

    public void initImmersion() {
    }

    public void initView(Bundle savedInstanceState) {
    }

    public void initListener() {
        initListeners();
    }

    public void initListeners() {
        bindListeners();
    }

    public void bindListeners() {
    }

    public void initData(Bundle savedInstanceState) {
    }

    public void loadData() {
    }

    // ==================== EventBus ====================
    public void registerEventBus(boolean register) {
        if (register) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        } else if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(Event<?> event) {
        receiverEvent(event);
    }

    public void receiverEvent(Event<?> event) {
    }

    // ==================== View ====================
    public FragmentActivity getActivity() {
        return this;
    }

    public FragmentActivity getHostActivity() {
        return this;
    }

    public FragmentActivity currentActivity() {
        return this;
    }

    @Override
    public FragmentActivity getContext() {
        return this;
    }

    @Override
    public void showMessage(String content) {
        Toast.makeText(this, content, Toast.LENGTH_SHORT).show();
    }

    public void showLoading() {
        if (isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
        }
        loadingDialog.show();
    }

    /** The loading dialog draws a spinner only; the text is not shown. */
    public void showLoading(int resId) {
        showLoading();
    }

    public void showLoading(String text) {
        showLoading();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /** After a failed load: closes the loading dialog. */
    public void showLoadError() {
        hideLoading();
    }

    /** Shows the loading dialog while a view model's progress value is 1 (BaseVM.showDialog). */
    public void observeViewModels(BaseVM... viewModels) {
        for (BaseVM vm : viewModels) {
            vm.getProgressDialogLiveData().observe(this, state -> {
                if (state != null && state == 1) {
                    showLoading();
                } else {
                    hideLoading();
                }
            });
        }
    }

    public void registerViewModel(BaseVM viewModel) {
        observeViewModels(viewModel);
    }

    public void bindViewModel(BaseVM viewModel) {
        observeViewModels(viewModel);
    }

    public void observeViewModel(BaseVM viewModel) {
        observeViewModels(viewModel);
    }

    public void launchActivity(Class<?> clz) {
        launchActivity(clz, null);
    }

    public void launchActivity(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent(this, clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // launchActivity under the names screens call it by.
    public void openActivity(Class<?> clz) {
        launchActivity(clz, null);
    }

    public void navigate(Class<?> clz) {
        launchActivity(clz, null);
    }

    public void navigate(Class<?> clz, Bundle bundle) {
        launchActivity(clz, bundle);
    }

    public void open(Class<?> clz) {
        launchActivity(clz, null);
    }

    public void open(Class<?> clz, Bundle bundle) {
        launchActivity(clz, bundle);
    }

    // ==================== Lifecycle ====================
    @Override
    public void onUserInteraction() {
        super.onUserInteraction();
        lastActiveTime = System.currentTimeMillis();
    }

    @Override
    protected void onResume() {
        super.onResume();
        lastActiveTime = System.currentTimeMillis();
        // A minimized voice room floats over this screen too, as over SyveZaBaseUI's.
        if (Boolean.TRUE.equals(LiveDataBus.with("chat_room_minimize", Boolean.class).getValue())) {
            View view = MinimizedRoomView.INSTANCE.getOrCreateView(this);
            MinimizedRoomView.INSTANCE.removeView(false);
            addContentView(view, view.getLayoutParams());
        }
    }

    private boolean swipeBackEnabled;
    private float swipeStartX = -1;

    /** With swipe-back on, a swipe from the left edge across a third of the screen closes the screen. */
    public void setSwipeBackEnabled(boolean enabled) {
        swipeBackEnabled = enabled;
    }

    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent ev) {
        if (swipeBackEnabled) {
            int width = getWindow().getDecorView().getWidth();
            if (ev.getActionMasked() == android.view.MotionEvent.ACTION_DOWN) {
                swipeStartX = ev.getX() < com.blankj.utilcode.util.SizeUtils.dp2px(24) ? ev.getX() : -1;
            } else if (ev.getActionMasked() == android.view.MotionEvent.ACTION_UP && swipeStartX >= 0
                    && ev.getX() - swipeStartX > width / 3f) {
                finish();
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Closes the loading dialog and leaves the EventBus; safe to call again from onDestroy. */
    public void releaseResources() {
        hideLoading();
        registerEventBus(false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
    }
}
