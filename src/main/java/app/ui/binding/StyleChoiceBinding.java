/*
 * Binds a ConstraintLayout-rooted layout with nineteen required child views of mixed types: nine
 * TextViews, three ImageViews, four LinearLayouts, two ConstraintLayouts and one FrameLayout.
 * inflate creates the tree and passes it to bind, which resolves each child by id in declaration
 * order. A binding is returned only when every lookup succeeds. The binding holds only final
 * references, so callers read the public fields directly and no other state lives here.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class StyleChoiceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnOk2;

  @NonNull
  public final TextView btnOk3;

  @NonNull
  public final TextView btnOpen;

  @NonNull
  public final ImageView image1;

  @NonNull
  public final ImageView image3;

  @NonNull
  public final ImageView ivTomorrowType;

  @NonNull
  public final LinearLayout style1;

  /**
   * style2 is a ConstraintLayout, while style1 and style3 are LinearLayouts, so code that handles
   * the three alike can only rely on shared ViewGroup behaviour.
   */
  @NonNull
  public final ConstraintLayout style2;

  @NonNull
  public final LinearLayout style3;

  @NonNull
  public final LinearLayout todayView;

  @NonNull
  public final LinearLayout tomorrowView;

  @NonNull
  public final TextView tvCoin1;

  @NonNull
  public final TextView tvStyle2Desc;

  @NonNull
  public final TextView tvStyle3Desc;

  /**
   * Despite the tv prefix, this field is a FrameLayout, so TextView methods are not available on
   * it.
   */
  @NonNull
  public final FrameLayout tvTitle2;

  @NonNull
  public final TextView tvTitle3;

  @NonNull
  public final TextView tvTodayCoin;

  @NonNull
  public final TextView tvTomorrowCoin;

  @NonNull
  public final ConstraintLayout view1;

  /**
   * Parameter order must match the argument list in bind exactly; many neighbours share a type, so
   * swapping two TextViews would still compile and bind the wrong views.
   */
  private StyleChoiceBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnOk2,
      @NonNull TextView btnOk3, @NonNull TextView btnOpen, @NonNull ImageView image1,
      @NonNull ImageView image3, @NonNull ImageView ivTomorrowType,
      @NonNull LinearLayout style1, @NonNull ConstraintLayout style2,
      @NonNull LinearLayout style3, @NonNull LinearLayout todayView,
      @NonNull LinearLayout tomorrowView, @NonNull TextView tvCoin1,
      @NonNull TextView tvStyle2Desc, @NonNull TextView tvStyle3Desc,
      @NonNull FrameLayout tvTitle2, @NonNull TextView tvTitle3, @NonNull TextView tvTodayCoin,
      @NonNull TextView tvTomorrowCoin, @NonNull ConstraintLayout view1) {
    // Each field is assigned once here and never reassigned, so the binding always points at the
    // views found when bind ran.
    this.rootView = rootView;
    this.btnOk2 = btnOk2;
    this.btnOk3 = btnOk3;
    this.btnOpen = btnOpen;
    this.image1 = image1;
    this.image3 = image3;
    this.ivTomorrowType = ivTomorrowType;
    this.style1 = style1;
    this.style2 = style2;
    this.style3 = style3;
    this.todayView = todayView;
    this.tomorrowView = tomorrowView;
    this.tvCoin1 = tvCoin1;
    this.tvStyle2Desc = tvStyle2Desc;
    this.tvStyle3Desc = tvStyle3Desc;
    this.tvTitle2 = tvTitle2;
    this.tvTitle3 = tvTitle3;
    this.tvTodayCoin = tvTodayCoin;
    this.tvTomorrowCoin = tvTomorrowCoin;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached; with true, it is added to parent
    // by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleChoiceBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so a break leaves the failing id in place. For example,
    // if the first six lookups succeed and style1 is absent, id is R.id.a90 when control leaves
    // the block, and the twelve later lookups are skipped.
    missingId: {
      id = R.id.fe;
      TextView btnOk2 = ViewBindings.findChildViewById(rootView, id);
      if (btnOk2 == null) {
        break missingId;
      }

      id = R.id.ff;
      TextView btnOk3 = ViewBindings.findChildViewById(rootView, id);
      if (btnOk3 == null) {
        break missingId;
      }

      id = R.id.fg;
      TextView btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      id = R.id.image1;
      ImageView image1 = ViewBindings.findChildViewById(rootView, id);
      if (image1 == null) {
        break missingId;
      }

      id = R.id.q5;
      ImageView image3 = ViewBindings.findChildViewById(rootView, id);
      if (image3 == null) {
        break missingId;
      }

      id = R.id.vl;
      ImageView ivTomorrowType = ViewBindings.findChildViewById(rootView, id);
      if (ivTomorrowType == null) {
        break missingId;
      }

      id = R.id.a90;
      LinearLayout style1 = ViewBindings.findChildViewById(rootView, id);
      if (style1 == null) {
        break missingId;
      }

      id = R.id.a91;
      // The result is cast to ConstraintLayout on assignment, so a view with this id but a
      // different type throws ClassCastException instead of reaching the break.
      ConstraintLayout style2 = ViewBindings.findChildViewById(rootView, id);
      if (style2 == null) {
        break missingId;
      }

      id = R.id.a92;
      LinearLayout style3 = ViewBindings.findChildViewById(rootView, id);
      if (style3 == null) {
        break missingId;
      }

      id = R.id.aav;
      LinearLayout todayView = ViewBindings.findChildViewById(rootView, id);
      if (todayView == null) {
        break missingId;
      }

      id = R.id.aax;
      LinearLayout tomorrowView = ViewBindings.findChildViewById(rootView, id);
      if (tomorrowView == null) {
        break missingId;
      }

      id = R.id.ace;
      TextView tvCoin1 = ViewBindings.findChildViewById(rootView, id);
      if (tvCoin1 == null) {
        break missingId;
      }

      id = R.id.ai1;
      TextView tvStyle2Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle2Desc == null) {
        break missingId;
      }

      id = R.id.ai2;
      TextView tvStyle3Desc = ViewBindings.findChildViewById(rootView, id);
      if (tvStyle3Desc == null) {
        break missingId;
      }

      id = R.id.aij;
      FrameLayout tvTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle2 == null) {
        break missingId;
      }

      id = R.id.aik;
      TextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle3 == null) {
        break missingId;
      }

      id = R.id.ain;
      TextView tvTodayCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTodayCoin == null) {
        break missingId;
      }

      id = R.id.aio;
      TextView tvTomorrowCoin = ViewBindings.findChildViewById(rootView, id);
      if (tvTomorrowCoin == null) {
        break missingId;
      }

      id = R.id.azx;
      // view1 is the final lookup; only when it is found does control fall through to the
      // constructor call.
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // The root cast comes last, so a missing child is reported before a wrong root type would
      // be.
      return new StyleChoiceBinding((ConstraintLayout) rootView, btnOk2, btnOk3, btnOpen, image1,
          image3, ivTomorrowType, style1, style2, style3, todayView, tomorrowView, tvCoin1,
          tvStyle2Desc, tvStyle3Desc, tvTitle2, tvTitle3, tvTodayCoin, tvTomorrowCoin, view1);
    }
    // getResourceName gives the full name of the failing id, so the message points at the exact
    // layout entry that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
