/*
 * Binds R.layout.n6 to eighteen final fields: the ConstraintLayout root plus seventeen children,
 * including an EditText, a RadioGroup with two RadioButtons, a StatusBarView and several TextViews
 * and image views. bind resolves the children one at a time in field order. The first lookup that
 * returns null ends the search and supplies the NullPointerException message, so a binding is only
 * ever built with every child present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

import com.syveza.app.utils.StatusBarView;

/** 中文说明： 类作用：修改资料页相关页面的视图绑定类。 */
public final class EditProfileBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final EditText etNickname;

    /**
     * Declared as AppCompatImageView; if the view under R.id.of is of another class, the
     * assignment in bind throws ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final AppCompatImageView flTitleBack;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final ImageView ivCamera;

    @NonNull
    public final LinearLayout llGenderSelect;

    /**
     * The RadioGroup and both RadioButtons are held separately, and bind finds the buttons by
     * their own ids, so the lookups succeed wherever the buttons sit below the root.
     */
    @NonNull
    public final RadioGroup rgGender;

    @NonNull
    public final StatusBarView statusView;

    @NonNull
    public final TextView tvBirth;

    @NonNull
    public final TextView tvBirthTitle;

    @NonNull
    public final TextView tvDone;

    @NonNull
    public final RadioButton tvGenderFemale;

    @NonNull
    public final RadioButton tvGenderMale;

    @NonNull
    public final TextView tvNicknameTitle;

    @NonNull
    public final TextView tvTitle;

    /**
     * viewBg1 and viewBg2 are typed as plain View, so their lookups succeed for any widget class.
     */
    @NonNull
    public final View viewBg1;

    @NonNull
    public final View viewBg2;

    /**
     * A nested ConstraintLayout distinct from rootView, found as a child under R.id.b0i.
     */
    @NonNull
    public final ConstraintLayout viewTitleBar;

    private EditProfileBinding(@NonNull ConstraintLayout rootView, @NonNull EditText etNickname,
            @NonNull AppCompatImageView flTitleBack, @NonNull ImageView ivAvatar, @NonNull ImageView ivCamera,
            @NonNull LinearLayout llGenderSelect, @NonNull RadioGroup rgGender, @NonNull StatusBarView statusView,
            @NonNull TextView tvBirth, @NonNull TextView tvBirthTitle, @NonNull TextView tvDone,
            @NonNull RadioButton tvGenderFemale, @NonNull RadioButton tvGenderMale, @NonNull TextView tvNicknameTitle,
            @NonNull TextView tvTitle, @NonNull View viewBg1, @NonNull View viewBg2,
            @NonNull ConstraintLayout viewTitleBar) {
        this.rootView = rootView;
        this.etNickname = etNickname;
        this.flTitleBack = flTitleBack;
        this.ivAvatar = ivAvatar;
        this.ivCamera = ivCamera;
        this.llGenderSelect = llGenderSelect;
        this.rgGender = rgGender;
        this.statusView = statusView;
        this.tvBirth = tvBirth;
        this.tvBirthTitle = tvBirthTitle;
        this.tvDone = tvDone;
        this.tvGenderFemale = tvGenderFemale;
        this.tvGenderMale = tvGenderMale;
        this.tvNicknameTitle = tvNicknameTitle;
        this.tvTitle = tvTitle;
        this.viewBg1 = viewBg1;
        this.viewBg2 = viewBg2;
        this.viewTitleBar = viewTitleBar;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EditProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflated with attach false so the call returns the layout root rather than the parent,
        // which bind requires.
        View root = inflater.inflate(R.layout.n6, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static EditProfileBinding bind(@NonNull View rootView) {
        int id;
        // Seventeen lookups follow, each assigning id before searching, so after a break id is the
        // first missing id in this order; if both R.id.abw and R.id.ad2 are absent, the message
        // names R.id.abw.
        missingId: {
            id = R.id.lu;
            // findChildViewById searches rootView's children and their descendants in child order
            // and returns the first match, so an id repeated in the layout binds its first
            // occurrence.
            EditText etNickname = ViewBindings.findChildViewById(rootView, id);
            if (etNickname == null) {
                break missingId;
            }

            id = R.id.of;
            AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
            if (flTitleBack == null) {
                break missingId;
            }

            // R.id.ivAvatar is also looked up by HeadMessageItemBinding and UserInfoItemBinding,
            // there as an ImageView and as an AppCompatImageView.
            id = R.id.ivAvatar;
            ImageView ivAvatar = ViewBindings.findChildViewById(rootView, id);
            if (ivAvatar == null) {
                break missingId;
            }

            id = R.id.sh;
            ImageView ivCamera = ViewBindings.findChildViewById(rootView, id);
            if (ivCamera == null) {
                break missingId;
            }

            id = R.id.xr;
            LinearLayout llGenderSelect = ViewBindings.findChildViewById(rootView, id);
            if (llGenderSelect == null) {
                break missingId;
            }

            id = R.id.a4k;
            RadioGroup rgGender = ViewBindings.findChildViewById(rootView, id);
            if (rgGender == null) {
                break missingId;
            }

            id = R.id.a8u;
            StatusBarView statusView = ViewBindings.findChildViewById(rootView, id);
            if (statusView == null) {
                break missingId;
            }

            id = R.id.abw;
            TextView tvBirth = ViewBindings.findChildViewById(rootView, id);
            if (tvBirth == null) {
                break missingId;
            }

            id = R.id.ak7;
            TextView tvBirthTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvBirthTitle == null) {
                break missingId;
            }

            id = R.id.ad2;
            TextView tvDone = ViewBindings.findChildViewById(rootView, id);
            if (tvDone == null) {
                break missingId;
            }

            id = R.id.adq;
            RadioButton tvGenderFemale = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderFemale == null) {
                break missingId;
            }

            id = R.id.adr;
            RadioButton tvGenderMale = ViewBindings.findChildViewById(rootView, id);
            if (tvGenderMale == null) {
                break missingId;
            }

            id = R.id.ag6;
            TextView tvNicknameTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvNicknameTitle == null) {
                break missingId;
            }

            // R.id.aih is the same id ConfirmDialogBinding binds to its tvTitle.
            id = R.id.aih;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.b02;
            View viewBg1 = ViewBindings.findChildViewById(rootView, id);
            if (viewBg1 == null) {
                break missingId;
            }

            id = R.id.b03;
            View viewBg2 = ViewBindings.findChildViewById(rootView, id);
            if (viewBg2 == null) {
                break missingId;
            }

            id = R.id.b0i;
            ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }

            // The root is cast last, so a root that is not a ConstraintLayout passes every child
            // lookup before failing with ClassCastException.
            return new EditProfileBinding((ConstraintLayout) rootView, etNickname, flTitleBack, ivAvatar, ivCamera,
                    llGenderSelect, rgGender, statusView, tvBirth, tvBirthTitle, tvDone, tvGenderFemale, tvGenderMale,
                    tvNicknameTitle, tvTitle, viewBg1, viewBg2, viewTitleBar);
        }
        // Reached only by a break; the resource name makes the message readable, for example
        // giving the name of R.id.b03 instead of its integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

// 文件说明：该文件用于对应界面或组件的视图绑定定义。
