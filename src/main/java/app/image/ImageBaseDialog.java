/*
 * A base for dialogs whose subclasses supply a finished view and fill it in through hooks. The
 * framework's onCreateView delegates to the subclass's no-argument one, onViewCreated then calls
 * the hooks, and onStart sizes the window.
 */
package app.image;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment base whose subclass builds its view in onCreateView(); once the view exists the
 * hooks run in order view, listeners, data, and on start the window takes getDialogWidth().
 */
public abstract class ImageBaseDialog extends DialogFragment {

    /**
     * Called from the framework's onCreateView, which drops its inflater, container and saved
     * state, so the subclass inflates its own view.
     */
    public abstract View onCreateView();

    /**
     * Only the width is open to subclasses; onStart always sets the height to MATCH_PARENT.
     */
    public int getDialogWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    public void setupListeners() {
    }

    public void initView() {
    }

    public void initData() {
    }

    /** Applies to the dialog this fragment has already created; before that it does nothing. */
    public void setCanceledOnTouchOutside(boolean cancel) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return onCreateView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        setupListeners();
        initData();
    }

    /**
     * Runs after super.onStart, which shows the dialog, so the layout is set on the window as
     * shown. A dialog without a window keeps its own size.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            dialog.getWindow().setLayout(getDialogWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /** Shows the dialog tagged with its class name. */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }
}
