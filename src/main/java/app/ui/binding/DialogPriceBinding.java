/*
 * Binds the sixteen views of layout g3 to typed final fields: background and title images, a
 * confirm area, a close icon, four image and text pairs, and original and current price texts.
 * inflate creates the tree and passes its root to bind. bind looks up each child by id in a fixed
 * order, casts it, and only then calls the private constructor that stores them. The first id not
 * found ends bind with an exception that names it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances exist only through bind, so all sixteen fields are set and non-null on any object a
 * caller holds.
 */
public final class DialogPriceBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final AppCompatImageView bg1;

    @NonNull
    public final AppCompatImageView bg2;

    /**
     * Declared as plain View, so bind does no cast for it and any view class under id d9 is
     * accepted.
     */
    @NonNull
    public final View bgContent;

    /**
     * A LinearLayout rather than a button class; bind throws ClassCastException if the layout
     * gives e9 another type.
     */
    @NonNull
    public final LinearLayout btnConfirm;

    /**
     * Numbering follows the ids this binding looks up: there are image1, image3, image4 and image5
     * and the matching text fields, with no image2 or text2.
     */
    @NonNull
    public final AppCompatImageView image1;

    @NonNull
    public final AppCompatImageView image3;

    @NonNull
    public final AppCompatImageView image4;

    @NonNull
    public final AppCompatImageView image5;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivTitle;

    @NonNull
    public final TextView text1;

    @NonNull
    public final TextView text3;

    @NonNull
    public final TextView text4;

    @NonNull
    public final TextView text5;

    @NonNull
    public final TextView tvOriginalPrice;

    @NonNull
    public final TextView tvPrice;

    /**
     * Only bind calls this, in the same argument order as the field list. Swapping two
     * AppCompatImageView or TextView arguments would compile but bind the wrong views.
     */
    private DialogPriceBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView bg1,
            @NonNull AppCompatImageView bg2, @NonNull View bgContent, @NonNull LinearLayout btnConfirm,
            @NonNull AppCompatImageView image1, @NonNull AppCompatImageView image3,
            @NonNull AppCompatImageView image4, @NonNull AppCompatImageView image5,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivTitle, @NonNull TextView text1,
            @NonNull TextView text3, @NonNull TextView text4, @NonNull TextView text5,
            @NonNull TextView tvOriginalPrice, @NonNull TextView tvPrice) {
        this.rootView = rootView;
        this.bg1 = bg1;
        this.bg2 = bg2;
        this.bgContent = bgContent;
        this.btnConfirm = btnConfirm;
        this.image1 = image1;
        this.image3 = image3;
        this.image4 = image4;
        this.image5 = image5;
        this.ivClose = ivClose;
        this.ivTitle = ivTitle;
        this.text1 = text1;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.tvOriginalPrice = tvOriginalPrice;
        this.tvPrice = tvPrice;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, leaving the root unattached and without container-derived layout
     * params.
     */
    @NonNull
    public static DialogPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching keeps the return value the g3 root itself,
        // which is what bind expects.
        View root = inflater.inflate(R.layout.g3, parent, false);
        // attachToParent true requires a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogPriceBinding bind(@NonNull View rootView) {
        // A missing view breaks out with its id so the error can name it.
        int id;
        // The labeled block lets any failed lookup skip the constructor call and fall through to
        // the exception. id then holds the first id that failed: for example, if both d7 and sm
        // are missing, the error reports d7.
        missingId: {
            id = R.id.d6;
            AppCompatImageView bg1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg1 == null) {
                break missingId;
            }

            id = R.id.d7;
            AppCompatImageView bg2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (bg2 == null) {
                break missingId;
            }

            id = R.id.d9;
            // No cast here, since findChildViewById already returns a View.
            View bgContent = ViewBindings.findChildViewById(rootView, id);
            if (bgContent == null) {
                break missingId;
            }

            id = R.id.e9;
            LinearLayout btnConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.image1;
            AppCompatImageView image1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image1 == null) {
                break missingId;
            }

            id = R.id.q5;
            AppCompatImageView image3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image3 == null) {
                break missingId;
            }

            id = R.id.q6;
            AppCompatImageView image4 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image4 == null) {
                break missingId;
            }

            id = R.id.q7;
            AppCompatImageView image5 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (image5 == null) {
                break missingId;
            }

            id = R.id.sm;
            AppCompatImageView ivClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.vj;
            AppCompatImageView ivTitle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (ivTitle == null) {
                break missingId;
            }

            id = R.id.a_r;
            TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text1 == null) {
                break missingId;
            }

            id = R.id.a_t;
            TextView text3 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text3 == null) {
                break missingId;
            }

            id = R.id.a_u;
            TextView text4 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text4 == null) {
                break missingId;
            }

            id = R.id.a_v;
            TextView text5 = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (text5 == null) {
                break missingId;
            }

            id = R.id.agg;
            TextView tvOriginalPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvOriginalPrice == null) {
                break missingId;
            }

            id = R.id.agk;
            TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (tvPrice == null) {
                break missingId;
            }

            // Reached only when every lookup succeeded. The root must be a ConstraintLayout or
            // this cast throws.
            return new DialogPriceBinding((ConstraintLayout) rootView, bg1, bg2, bgContent, btnConfirm, image1,
                    image3, image4, image5, ivClose, ivTitle, text1, text3, text4, text5, tvOriginalPrice, tvPrice);
        }
        // Converts the failing int id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown as NullPointerException carrying that name, so the failure shows which view the
        // layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
