/*
 * Binds layout R.layout.ao to typed references for eight child views under a ConstraintLayout
 * root. These are a confirm text view, an edit field, a back image, a RecyclerView, two text
 * views, a plain status view and a title bar layout. The inflate overloads build the layout and
 * call bind, which resolves the children in a fixed order and builds the binding only when all of
 * them were found. A missing child makes bind throw a NullPointerException naming its id, so
 * callers can use the fields without null checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.duoyo.bolo.R;

public final class ReleaseDynamicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final EditText editRelDyn;

  /**
   * Despite the fl prefix, this is an AppCompatImageView, and the view with R.id.of must be of
   * that class.
   */
  @NonNull
  public final AppCompatImageView flTitleBack;

  @NonNull
  public final RecyclerView rvReleDyn;

  @NonNull
  public final TextView tvRelTips;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as plain View, so any view class with R.id.b09 satisfies the lookup.
   */
  @NonNull
  public final View viewStatusBar;

  /**
   * R.id.b0i is also looked up by AnonPostBinding, and it must resolve to a ConstraintLayout in
   * each layout.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  /**
   * Only bind calls this, after every lookup succeeded, so none of the arguments is null.
   */
  private ReleaseDynamicBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull EditText editRelDyn, @NonNull AppCompatImageView flTitleBack,
      @NonNull RecyclerView rvReleDyn, @NonNull TextView tvRelTips, @NonNull TextView tvTitle,
      @NonNull View viewStatusBar, @NonNull ConstraintLayout viewTitleBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.editRelDyn = editRelDyn;
    this.flTitleBack = flTitleBack;
    this.rvReleDyn = rvReleDyn;
    this.tvRelTips = tvRelTips;
    this.tvTitle = tvTitle;
    this.viewStatusBar = viewStatusBar;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root view given to bind, with its type narrowed to ConstraintLayout.
    return rootView;
  }

  @NonNull
  public static ReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout attributes are not turned into LayoutParams, so the
    // caller sets them when adding the view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReleaseDynamicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that the inflater returns the layout root for bind rather than the
    // parent.
    View root = inflater.inflate(R.layout.ao, parent, false);
    // When attachToParent is true, parent must be non-null; a null parent makes addView throw
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReleaseDynamicBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first missing view ends the block with id left at its value. For example, if the first
    // five lookups succeed and R.id.aih is missing, the message names R.id.aih, and R.id.b09 and
    // R.id.b0i are never searched.
    missingId: {
      id = R.id.e9;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.ld;
      EditText editRelDyn = ViewBindings.findChildViewById(rootView, id);
      if (editRelDyn == null) {
        break missingId;
      }

      id = R.id.of;
      AppCompatImageView flTitleBack = ViewBindings.findChildViewById(rootView, id);
      if (flTitleBack == null) {
        break missingId;
      }

      id = R.id.a63;
      RecyclerView rvReleDyn = ViewBindings.findChildViewById(rootView, id);
      if (rvReleDyn == null) {
        break missingId;
      }

      id = R.id.ah8;
      TextView tvRelTips = ViewBindings.findChildViewById(rootView, id);
      if (tvRelTips == null) {
        break missingId;
      }

      id = R.id.aih;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b09;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      id = R.id.b0i;
      ConstraintLayout viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new ReleaseDynamicBinding((ConstraintLayout) rootView, btnConfirm, editRelDyn,
          flTitleBack, rvReleDyn, tvRelTips, tvTitle, viewStatusBar, viewTitleBar);
    }
    // getResourceName gives the id's full resource name, so the message shows a name instead of a
    // bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
