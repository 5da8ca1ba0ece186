/*
 * Binds layout n_: a ConstraintLayout root with 24 referenced descendants. These are six item
 * containers with image and arrow views beside them, a RecyclerView, five text views, two more
 * containers, a confirm TextView, and a title bar held as a nested TitleBarBinding2. bind walks
 * the ids in one fixed order, exits at the first absent one and throws with its resource name.
 * Only after every lookup succeeds does it bind the nested title bar, cast the root and build the
 * object. Both inflate overloads inflate n_ detached and return through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RoomEditBinding implements ViewBinding {
    /**
     * Kept private and exposed by getRoot(); it is the view bind received, cast to
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final TextView btnConfirm;

    public final ConstraintLayout itemBg;

    public final ConstraintLayout itemCover;

    public final ConstraintLayout itemIntroduce;

    public final ConstraintLayout itemMicPermission;

    public final ConstraintLayout itemName;

    public final ConstraintLayout itemType;

    public final AppCompatImageView ivBg;

    public final AppCompatImageView ivBgArrow;

    public final AppCompatImageView ivCover;

    public final AppCompatImageView ivCoverArrow;

    public final AppCompatImageView ivIntroduceArrow;

    public final AppCompatImageView ivMicPermissionsArrow;

    public final AppCompatImageView ivNameArrow;

    public final AppCompatImageView ivTypeArrow;

    public final RecyclerView micRecyclerView;

    public final TextView tvIntroduce;

    public final TextView tvMicPermission;

    public final TextView tvMicTitle;

    public final TextView tvName;

    public final TextView tvType;

    public final ConstraintLayout view1;

    public final ConstraintLayout view2;

    /**
     * Unlike the other fields this holds a binding, not a view, so the title bar's own children
     * are reached through it.
     */
    public final TitleBarBinding2 viewTitleBar;

    private RoomEditBinding(ConstraintLayout rootView, TextView btnConfirm,
            ConstraintLayout itemBg, ConstraintLayout itemCover, ConstraintLayout itemIntroduce,
            ConstraintLayout itemMicPermission, ConstraintLayout itemName,
            ConstraintLayout itemType, AppCompatImageView ivBg, AppCompatImageView ivBgArrow,
            AppCompatImageView ivCover, AppCompatImageView ivCoverArrow,
            AppCompatImageView ivIntroduceArrow, AppCompatImageView ivMicPermissionsArrow,
            AppCompatImageView ivNameArrow, AppCompatImageView ivTypeArrow,
            RecyclerView micRecyclerView, TextView tvIntroduce, TextView tvMicPermission,
            TextView tvMicTitle, TextView tvName, TextView tvType, ConstraintLayout view1,
            ConstraintLayout view2, TitleBarBinding2 viewTitleBar) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.itemBg = itemBg;
        this.itemCover = itemCover;
        this.itemIntroduce = itemIntroduce;
        this.itemMicPermission = itemMicPermission;
        this.itemName = itemName;
        this.itemType = itemType;
        this.ivBg = ivBg;
        this.ivBgArrow = ivBgArrow;
        this.ivCover = ivCover;
        this.ivCoverArrow = ivCoverArrow;
        this.ivIntroduceArrow = ivIntroduceArrow;
        this.ivMicPermissionsArrow = ivMicPermissionsArrow;
        this.ivNameArrow = ivNameArrow;
        this.ivTypeArrow = ivTypeArrow;
        this.micRecyclerView = micRecyclerView;
        this.tvIntroduce = tvIntroduce;
        this.tvMicPermission = tvMicPermission;
        this.tvMicTitle = tvMicTitle;
        this.tvName = tvName;
        this.tvType = tvType;
        this.view1 = view1;
        this.view2 = view2;
        this.viewTitleBar = viewTitleBar;
    }

    public static RoomEditBinding bind(View rootView) {
        int id;
        // A single exit for every failed lookup: id is set before each search, so after any break
        // it holds the identifier that came back null.
        missingId: {
            id = R.id.e9;
            // The generic lookup infers TextView from the assignment, so an id that exists on a
            // different view class throws ClassCastException before the null check.
            TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.r0;
            ConstraintLayout itemBg = ViewBindings.findChildViewById(rootView, id);
            if (itemBg == null) {
                break missingId;
            }

            id = R.id.r3;
            ConstraintLayout itemCover = ViewBindings.findChildViewById(rootView, id);
            if (itemCover == null) {
                break missingId;
            }

            id = R.id.r6;
            ConstraintLayout itemIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (itemIntroduce == null) {
                break missingId;
            }

            id = R.id.r8;
            ConstraintLayout itemMicPermission = ViewBindings.findChildViewById(rootView, id);
            if (itemMicPermission == null) {
                break missingId;
            }

            id = R.id.r9;
            ConstraintLayout itemName = ViewBindings.findChildViewById(rootView, id);
            if (itemName == null) {
                break missingId;
            }

            id = R.id.rb;
            ConstraintLayout itemType = ViewBindings.findChildViewById(rootView, id);
            if (itemType == null) {
                // Example of the fail-fast order: if e9 through r9 resolve but rb does not, the
                // block exits here and the message names rb, even if later ids are also absent.
                break missingId;
            }

            id = R.id.sd;
            AppCompatImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.se;
            AppCompatImageView ivBgArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivBgArrow == null) {
                break missingId;
            }

            id = R.id.sp;
            AppCompatImageView ivCover = ViewBindings.findChildViewById(rootView, id);
            if (ivCover == null) {
                break missingId;
            }

            id = R.id.sq;
            AppCompatImageView ivCoverArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivCoverArrow == null) {
                break missingId;
            }

            id = R.id.ty;
            AppCompatImageView ivIntroduceArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivIntroduceArrow == null) {
                break missingId;
            }

            id = R.id.u_;
            AppCompatImageView ivMicPermissionsArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivMicPermissionsArrow == null) {
                break missingId;
            }

            id = R.id.uc;
            AppCompatImageView ivNameArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivNameArrow == null) {
                break missingId;
            }

            id = R.id.vn;
            AppCompatImageView ivTypeArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivTypeArrow == null) {
                break missingId;
            }

            id = R.id.a05;
            // RecyclerView is checked by the inferred cast the same way as the plainer view types
            // above.
            RecyclerView micRecyclerView = ViewBindings.findChildViewById(rootView, id);
            if (micRecyclerView == null) {
                break missingId;
            }

            id = R.id.aeq;
            TextView tvIntroduce = ViewBindings.findChildViewById(rootView, id);
            if (tvIntroduce == null) {
                break missingId;
            }

            id = R.id.afn;
            TextView tvMicPermission = ViewBindings.findChildViewById(rootView, id);
            if (tvMicPermission == null) {
                break missingId;
            }

            id = R.id.afo;
            TextView tvMicTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvMicTitle == null) {
                break missingId;
            }

            id = R.id.afy;
            TextView tvName = ViewBindings.findChildViewById(rootView, id);
            if (tvName == null) {
                break missingId;
            }

            id = R.id.aiu;
            TextView tvType = ViewBindings.findChildViewById(rootView, id);
            if (tvType == null) {
                break missingId;
            }

            id = R.id.azx;
            ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
            if (view1 == null) {
                break missingId;
            }

            id = R.id.azy;
            ConstraintLayout view2 = ViewBindings.findChildViewById(rootView, id);
            if (view2 == null) {
                break missingId;
            }

            id = R.id.b0_;
            // Looked up as a plain View because it is handed to the nested binding's bind rather
            // than stored directly.
            View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
            if (viewTitleBar == null) {
                break missingId;
            }
            // Runs only after all 24 lookups succeed. Anything thrown inside TitleBarBinding2.bind
            // propagates out uncaught and is not turned into the missing-id message below.
            TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

            // The root cast comes last, so any absent descendant is reported before a root of the
            // wrong type would be.
            return new RoomEditBinding((ConstraintLayout) rootView, btnConfirm, itemBg, itemCover,
                    itemIntroduce, itemMicPermission, itemName, itemType, ivBg, ivBgArrow, ivCover,
                    ivCoverArrow, ivIntroduceArrow, ivMicPermissionsArrow, ivNameArrow, ivTypeArrow,
                    micRecyclerView, tvIntroduce, tvMicPermission, tvMicTitle, tvName, tvType,
                    view1, view2, binding_viewTitleBar);
        }
        // Converts the failing numeric id to its resource name for the NullPointerException
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static RoomEditBinding inflate(LayoutInflater inflater) {
        // With a null parent, the layout_ attributes of n_'s root element produce no layout
        // params.
        return inflate(inflater, null, false);
    }

    public static RoomEditBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the inflater returns n_'s root for bind. parent, when given,
        // still supplies layout params.
        View root = inflater.inflate(R.layout.n_, parent, false);
        if (attachToParent) {
            // Attaches only after inflation and before binding; a null parent with attachToParent
            // true throws here.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    public ConstraintLayout getRoot() {
        // Same instance bind received, already typed.
        return rootView;
    }
}
