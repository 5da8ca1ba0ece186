/*
 * Binds a ConstraintLayout-rooted layout that holds a confirm text view, an inner
 * ConstraintLayout, a RealtimeBlurView, a RecyclerView inside the reach of a SmartRefreshLayout
 * lookup, and a text view. The inflate overloads inflate the layout and then call bind, and bind
 * is also usable on an existing view. bind resolves the six children in field order and passes
 * them to the private constructor. A missing child ends construction with a NullPointerException
 * that names its resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.github.mmin18.widget.RealtimeBlurView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SbLookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnConfirm;

  @NonNull
  public final ConstraintLayout clSbLookWorn;

  /**
   * The type comes from the RealtimeBlurView library. The view found at this ID must be that class
   * or a subclass.
   */
  @NonNull
  public final RealtimeBlurView rbvDynamic;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Declared with the SmartRefreshLayout library's own type, so a standard Android refresh
   * container at this ID would fail the cast in bind.
   */
  @NonNull
  public final SmartRefreshLayout smartRefreshLayout;

  @NonNull
  public final TextView tvSbLookMe;

  private SbLookBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnConfirm,
      @NonNull ConstraintLayout clSbLookWorn, @NonNull RealtimeBlurView rbvDynamic,
      @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout smartRefreshLayout,
      @NonNull TextView tvSbLookMe) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.clSbLookWorn = clSbLookWorn;
    this.rbvDynamic = rbvDynamic;
    this.recyclerView = recyclerView;
    this.smartRefreshLayout = smartRefreshLayout;
    this.tvSbLookMe = tvSbLookMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SbLookBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SbLookBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent argument only provides LayoutParams. Attachment is deferred so that bind gets the
    // inflated root and not the container.
    View root = inflater.inflate(R.layout.ny, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SbLookBinding bind(@NonNull View rootView) {
    int id;
    // The block exits early through break, and id keeps the ID that was last searched for. Moving
    // a lookup changes which ID is reported when several are missing.
    missingId: {
      id = R.id.e9;
      TextView btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.io;
      ConstraintLayout clSbLookWorn = ViewBindings.findChildViewById(rootView, id);
      if (clSbLookWorn == null) {
        break missingId;
      }

      id = R.id.a4_;
      RealtimeBlurView rbvDynamic = ViewBindings.findChildViewById(rootView, id);
      if (rbvDynamic == null) {
        break missingId;
      }

      id = R.id.a4f;
      // Both recyclerView and smartRefreshLayout are found by searching from rootView. Each must
      // therefore sit somewhere under the root, whatever their nesting with each other.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.a7l;
      SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (smartRefreshLayout == null) {
        break missingId;
      }

      id = R.id.ahp;
      TextView tvSbLookMe = ViewBindings.findChildViewById(rootView, id);
      if (tvSbLookMe == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout. It happens only after all six lookups
      // have succeeded.
      return new SbLookBinding((ConstraintLayout) rootView, btnConfirm, clSbLookWorn, rbvDynamic,
          recyclerView, smartRefreshLayout, tvSbLookMe);
    }
    // Example: if R.id.e9 is absent, the very first break leaves id at that value, and no other
    // view is searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
