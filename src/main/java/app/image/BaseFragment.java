package app.image;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.common.mvp.BasePresenter;
import com.base.common.mvp.MvpView;
import com.base.common.util.event.Event;

import org.greenrobot.eventbus.ThreadMode;

import eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Fragment base that builds the view, presenter and EventBus registration, and tears them down in
 * onDestroy.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment implements MvpView {

    /**
     * Goes true on the first onResume after the view exists and back to false in onDestroyView.
     */
    public boolean hasResumed = false; // set on resume, cleared when the view is destroyed
    public P presenter;

    public void markResumed() {
        hasResumed = true;
    }

    public void navigateTo(Class<?> clz, Bundle bundle) {
        Intent intent = new Intent();
        intent.setClass(getContext(), clz);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    // Override when listeners are needed
    public void setListeners(View view) {
        // default no-op
    }

    // ==================== Abstract Methods ====================
    /**
     * Initialize view
     */
    public abstract void initViews(View view);

    /**
     * Initialize data
     */
    public abstract void initData();

    /**
     * Create presenter
     */
    public abstract P createPresenter();

    /**
     * Inflate layout
     */
    public abstract View inflateLayout();

    // ==================== EventBus ====================
    /**
     * Whether EventBus is enabled (default enabled)
     */
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Handle event (subclasses override)
     */
    public void handleEvent(Event event) throws Exception {
        // Subclasses override this method to handle events
    }

    /**
     * Delivered on the main thread. Any exception from handleEvent is printed and swallowed so one
     * bad handler cannot crash delivery.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onComingEvent(Event event) {
        try {
            handleEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ==================== Lifecycle ====================
    @Override
    public FragmentActivity getContext() {
        return getActivity();
    }

    @Override
    public void showMessage(String content) {
        if (getActivity() instanceof MvpView) ((MvpView) getActivity()).showMessage(content);
    }

    /** The loading dialog belongs to the hosting activity. */
    @Override
    public void hideLoading() {
        if (getActivity() instanceof MvpView) ((MvpView) getActivity()).hideLoading();
    }

    /**
     * The layout comes from inflateLayout, not from the given inflater. The presenter is created
     * and EventBus registered before initViews, so views may use both.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflateLayout();
        // Create Presenter
        if (presenter != null) {
            presenter.detach();
        }
        presenter = createPresenter();
        // Register EventBus
        if (isEventBusEnabled()) {
            // Guarding the registration stops a duplicate when the view is recreated while the
            // fragment lives.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        // Initialize View
        initViews(view);
        return view;
    }

    /**
     * Listeners are set before initData, so data loading may trigger them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListeners(view);
        // Initialize data
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!hasResumed) {
            markResumed();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hasResumed = false;
    }

    /**
     * The current presenter is detached and EventBus unregistered here, not in onDestroyView; a
     * presenter replaced on view recreation is detached in onCreateView. Nulling presenter stops a
     * second detach.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // detach presenter
        if (presenter != null) {
            presenter.detach();
            presenter = null;
        }
        // unregister EventBus
        if (isEventBusEnabled()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
    }
}
