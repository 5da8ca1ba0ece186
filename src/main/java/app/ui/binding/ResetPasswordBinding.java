/*
 * Holds fifteen view references from one ConstraintLayout-rooted layout: text fields, buttons,
 * icons, divider views, a Group, a nested ConstraintLayout and a nested TitleBarBinding. inflate
 * loads the layout and passes it to bind. bind looks the views up in declaration order, stops at
 * the first absent id and throws with its resource name, and constructs the binding only when all
 * fifteen are present. The title bar is the one child wrapped in another binding class instead of
 * being stored as a raw view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnNext;

  @NonNull
  public final FrameLayout btnSend;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText etPwd;

  @NonNull
  public final Group groupCode;

  @NonNull
  public final ImageView ivPwdShow;

  @NonNull
  public final ImageView ivRegion;

  /**
   * line1 and line2 are plain View fields, so any view class with their ids passes the lookup.
   */
  @NonNull
  public final View line1;

  @NonNull
  public final View line2;

  @NonNull
  public final TextView tvForgetPassword;

  @NonNull
  public final TextView tvPhone;

  @NonNull
  public final TextView tvRegion;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final ConstraintLayout viewPwd;

  @NonNull
  public final TitleBarBinding viewTitleBar;

  private ResetPasswordBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnNext,
      @NonNull FrameLayout btnSend, @NonNull EditText etCode, @NonNull EditText etPwd,
      @NonNull Group groupCode, @NonNull ImageView ivPwdShow, @NonNull ImageView ivRegion,
      @NonNull View line1, @NonNull View line2, @NonNull TextView tvForgetPassword,
      @NonNull TextView tvPhone, @NonNull TextView tvRegion, @NonNull TextView tvSend,
      @NonNull ConstraintLayout viewPwd, @NonNull TitleBarBinding viewTitleBar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSend = btnSend;
    this.etCode = etCode;
    this.etPwd = etPwd;
    this.groupCode = groupCode;
    this.ivPwdShow = ivPwdShow;
    this.ivRegion = ivRegion;
    this.line1 = line1;
    this.line2 = line2;
    this.tvForgetPassword = tvForgetPassword;
    this.tvPhone = tvPhone;
    this.tvRegion = tvRegion;
    this.tvSend = tvSend;
    this.viewPwd = viewPwd;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.al, parent, false);
    // If attachToParent is true, parent must be non-null for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResetPasswordBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; id then names it in the error.
    int id;
    missingId: {
      id = R.id.gc;
      TextView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_send;
      FrameLayout btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = ViewBindings.findChildViewById(rootView, id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.m2;
      EditText etPwd = ViewBindings.findChildViewById(rootView, id);
      if (etPwd == null) {
        break missingId;
      }

      id = R.id.p9;
      Group groupCode = ViewBindings.findChildViewById(rootView, id);
      if (groupCode == null) {
        break missingId;
      }

      id = R.id.wr;
      ImageView ivPwdShow = ViewBindings.findChildViewById(rootView, id);
      if (ivPwdShow == null) {
        break missingId;
      }

      id = R.id.ws;
      ImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.xb;
      View line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      // R.id.xc is also the id of IncomeFilterBinding's line2; the search covers only this
      // rootView's descendants, so the same id in separate layouts does not clash.
      id = R.id.xc;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.akm;
      TextView tvForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (tvForgetPassword == null) {
        break missingId;
      }

      id = R.id.aky;
      TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
      if (tvPhone == null) {
        break missingId;
      }

      id = R.id.al3;
      TextView tvRegion = ViewBindings.findChildViewById(rootView, id);
      if (tvRegion == null) {
        break missingId;
      }

      id = R.id.al6;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = R.id.b0g;
      ConstraintLayout viewPwd = ViewBindings.findChildViewById(rootView, id);
      if (viewPwd == null) {
        break missingId;
      }

      id = R.id.b0i;
      // Found as a plain View and then handed to TitleBarBinding.bind; an exception thrown by that
      // call propagates as is and does not pass through the missingId error path below.
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding binding_viewTitleBar = TitleBarBinding.bind(viewTitleBar);

      // Argument order must follow the constructor's parameter list; several neighbours share a
      // type (View, EditText, TextView), so a swap would compile and bind the wrong views.
      return new ResetPasswordBinding((ConstraintLayout) rootView, btnNext, btnSend, etCode, etPwd,
          groupCode, ivPwdShow, ivRegion, line1, line2, tvForgetPassword, tvPhone, tvRegion, tvSend,
          viewPwd, binding_viewTitleBar);
    }
    // Worked case: the first thirteen lookups pass and R.id.b0g returns null, so id holds
    // R.id.b0g, viewTitleBar is never searched, and the message names R.id.b0g.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
