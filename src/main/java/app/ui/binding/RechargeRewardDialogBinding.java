/*
 * Gives typed access to the views of layout R.layout.fv under a ConstraintLayout root. There are
 * fourteen required descendants, among them image views, text views, a RecyclerView, two nested
 * ConstraintLayouts and a TaskProgressView from app.cylatix.syveza.view. The inflate overloads
 * load the layout and pass the root to bind, which finds all fourteen IDs in field order and only
 * then calls the private constructor. A returned instance therefore has every public final field
 * set, and getRoot returns the same root bind was given.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.cylatix.syveza.view.TaskProgressView;
import app.duoyo.bolo.R;

public final class RechargeRewardDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView box1;

  @NonNull
  public final AppCompatImageView box2;

  @NonNull
  public final AppCompatImageView box3;

  /**
   * Declared as TextView, so any TextView subclass placed under R.id.fm binds here.
   */
  @NonNull
  public final TextView btnRecharge;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Typed as plain ImageView, unlike the AppCompatImageView fields, so the view under R.id.sm only
   * has to be an ImageView or a subclass.
   */
  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ConstraintLayout rechargeView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Custom view type; the lookup fails with ClassCastException if R.id.a_k names a view of another
   * class.
   */
  @NonNull
  public final TaskProgressView taskProgress;

  @NonNull
  public final TextView tvAward1;

  @NonNull
  public final TextView tvAward2;

  @NonNull
  public final TextView tvAward3;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ConstraintLayout view1;

  private RechargeRewardDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView box1, @NonNull AppCompatImageView box2,
      @NonNull AppCompatImageView box3, @NonNull TextView btnRecharge,
      @NonNull AppCompatImageView icon, @NonNull ImageView ivClose,
      @NonNull ConstraintLayout rechargeView, @NonNull RecyclerView recyclerView,
      @NonNull TaskProgressView taskProgress, @NonNull TextView tvAward1, @NonNull TextView tvAward2,
      @NonNull TextView tvAward3, @NonNull TextView tvTitle, @NonNull ConstraintLayout view1) {
    this.rootView = rootView;
    this.box1 = box1;
    this.box2 = box2;
    this.box3 = box3;
    this.btnRecharge = btnRecharge;
    this.icon = icon;
    this.ivClose = ivClose;
    this.rechargeView = rechargeView;
    this.recyclerView = recyclerView;
    this.taskProgress = taskProgress;
    this.tvAward1 = tvAward1;
    this.tvAward2 = tvAward2;
    this.tvAward3 = tvAward3;
    this.tvTitle = tvTitle;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RechargeRewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and with no layout parameters
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RechargeRewardDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters. addView below attaches
    // the root and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RechargeRewardDialogBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out to the error below.
    int id;
    // id is assigned before each of the fourteen lookups, so a break leaves it on the first
    // missing view. If only R.id.azx were absent, thirteen lookups would succeed and the message
    // would name R.id.azx.
    missingId: {
      // box1 is the only box looked up through an ID of the same name; box2 and box3 use R.id.dp
      // and R.id.dq.
      id = R.id.box1;
      AppCompatImageView box1 = ViewBindings.findChildViewById(rootView, id);
      if (box1 == null) {
        break missingId;
      }

      id = R.id.dp;
      AppCompatImageView box2 = ViewBindings.findChildViewById(rootView, id);
      if (box2 == null) {
        break missingId;
      }

      id = R.id.dq;
      AppCompatImageView box3 = ViewBindings.findChildViewById(rootView, id);
      if (box3 == null) {
        break missingId;
      }

      id = R.id.fm;
      TextView btnRecharge = ViewBindings.findChildViewById(rootView, id);
      if (btnRecharge == null) {
        break missingId;
      }

      id = R.id.pw;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.sm;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.a4c;
      ConstraintLayout rechargeView = ViewBindings.findChildViewById(rootView, id);
      if (rechargeView == null) {
        break missingId;
      }

      id = R.id.a4f;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a_k;
      TaskProgressView taskProgress = ViewBindings.findChildViewById(rootView, id);
      if (taskProgress == null) {
        break missingId;
      }

      id = R.id.abq;
      TextView tvAward1 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward1 == null) {
        break missingId;
      }

      id = R.id.abr;
      TextView tvAward2 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward2 == null) {
        break missingId;
      }

      id = R.id.abs;
      TextView tvAward3 = ViewBindings.findChildViewById(rootView, id);
      if (tvAward3 == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.azx;
      ConstraintLayout view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout here, so a root of another type gives
      // ClassCastException even after all children were found.
      return new RechargeRewardDialogBinding((ConstraintLayout) rootView, box1, box2, box3,
          btnRecharge, icon, ivClose, rechargeView, recyclerView, taskProgress, tvAward1, tvAward2,
          tvAward3, tvTitle, view1);
    }
    // Reports the resource name of the failing ID rather than its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
