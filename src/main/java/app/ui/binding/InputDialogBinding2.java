/*
 * Wraps the layout R.layout.fh: a ConstraintLayout root with two TextView buttons, an EditText,
 * two more TextViews and an inner ConstraintLayout. The inflate overloads create the views and
 * call bind. bind looks each view up by id in a set order and throws on the first one missing, so
 * an instance never holds a null view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

/**
 * 输入窗体
 */
public final class InputDialogBinding2 implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnConfirm;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final TextView tvNum;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final ConstraintLayout view1;

    /**
     * The last parameter is named container but is stored in the public field view1, so callers
     * reach the view with id R.id.azx through view1.
     */
    private InputDialogBinding2(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
                                @NonNull TextView btnConfirm, @NonNull EditText etContent, @NonNull TextView tvNum,
                                @NonNull TextView tvTitle, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnConfirm = btnConfirm;
        this.etContent = etContent;
        this.tvNum = tvNum;
        this.tvTitle = tvTitle;
        this.view1 = container;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static InputDialogBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputDialogBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated without attaching so that the call returns the layout's own root. When
        // attachToParent is true, the root is then added by hand, which requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.fh, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputDialogBinding2 bind(@NonNull View rootView) {
        int id;
        // On a failed lookup, the break jumps past the return and leaves id set to the id that
        // failed; that value alone produces the error message below.
        missingId: {
            id = R.id.e5;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.e9;
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.lp;
            // etContent is requested as an EditText; a different view class under R.id.lp makes
            // this assignment throw ClassCastException instead of yielding null.
            EditText etContent = ViewBindings.findChildViewById(rootView, id);
            if (etContent == null) {
                break missingId;
            }

            id = R.id.agb;
            TextView tvNum = ViewBindings.findChildViewById(rootView, id);
            if (tvNum == null) {
                break missingId;
            }

            id = R.id.aih;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }


            // This lookup runs last, so it is reported missing only when all five earlier views
            // were found.
            id = R.id.azx;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The root cast requires a ConstraintLayout; any other root type throws
            // ClassCastException.
            return new InputDialogBinding2((ConstraintLayout) rootView, btnCancel, btnConfirm, etContent, tvNum, tvTitle, container);
        }
        // Builds the message from the resource name of the failed id; the NullPointerException
        // means no binding is returned.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
