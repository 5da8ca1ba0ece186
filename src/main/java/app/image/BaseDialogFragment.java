/*
 * Lets a subclass supply its view and hooks, while the base applies them in a fixed order after
 * the view exists.
 */
package app.image;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog fragment base without a binding type: the subclass builds its view in createView, then its listeners
 * and texts are set; isCancelAllowed decides whether back and outside taps close it.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    public abstract View createView();

    public void initListeners() {
    }

    public void setupTexts() {
    }

    public boolean isCancelAllowed() {
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflater and container go unused. createView alone supplies the view, and it runs
        // each time the fragment's view is created.
        return createView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cancelable is applied before the hooks, and listeners before texts, all once the view
        // exists so they can reach its children.
        setCancelable(isCancelAllowed());
        initListeners();
        setupTexts();
    }

    /** Shows the dialog tagged with its class name. */
    public void show(FragmentManager manager) {
        // Two instances of one subclass get the same tag.
        show(manager, getClass().getSimpleName());
    }
}
