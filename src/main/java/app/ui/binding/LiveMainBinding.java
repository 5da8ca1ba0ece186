/*
 * Gives typed access to a two-tab screen layout under a ConstraintLayout root: per-tab badge,
 * label and indicator views, title and back texts, a status-bar view, a title bar container and a
 * ViewPager. inflate builds the tree and passes it to bind. bind looks up all eleven children in a
 * fixed order and throws on the first absent one, so a constructed binding never holds a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.syveza.app.utils.StatusBarView;

public final class LiveMainBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView badgeView1;

  @NonNull
  public final AppCompatTextView badgeView2;

  @NonNull
  public final TextView btnTitleBack;

  @NonNull
  public final StatusBarView statusView;

  /**
   * Kept as a plain View, so the layout may use any view type at this id without a cast failing.
   */
  @NonNull
  public final View tab1Indicator;

  @NonNull
  public final View tab2Indicator;

  @NonNull
  public final TextView tvTab1;

  @NonNull
  public final TextView tvTab2;

  @NonNull
  public final TextView tvTitle;

  /**
   * The title bar is exposed as its bare container layout, not as a nested binding.
   */
  @NonNull
  public final ConstraintLayout viewTitleBar;

  @NonNull
  public final ViewPager vpItMe;

  /**
   * Private; instances come only from bind.
   */
  private LiveMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView badgeView1, @NonNull AppCompatTextView badgeView2,
      @NonNull TextView btnTitleBack, @NonNull StatusBarView statusView,
      @NonNull View tab1Indicator, @NonNull View tab2Indicator, @NonNull TextView tvTab1,
      @NonNull TextView tvTab2, @NonNull TextView tvTitle, @NonNull ConstraintLayout viewTitleBar,
      @NonNull ViewPager vpItMe) {
    this.rootView = rootView;
    this.badgeView1 = badgeView1;
    this.badgeView2 = badgeView2;
    this.btnTitleBack = btnTitleBack;
    this.statusView = statusView;
    this.tab1Indicator = tab1Indicator;
    this.tab2Indicator = tab2Indicator;
    this.tvTab1 = tvTab1;
    this.tvTab2 = tvTab2;
    this.tvTitle = tvTitle;
    this.viewTitleBar = viewTitleBar;
    this.vpItMe = vpItMe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching: the caller receives a detached root without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Resolving layout params against parent while leaving attachToRoot false lets the flag below
    // decide attachment. With the flag true, parent must not be null.
    View root = inflater.inflate(R.layout.aj, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveMainBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; a missing one jumps to the error below.
    int id;
    missingId: {
      id = R.id.cq;
      AppCompatTextView badgeView1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView1 == null) {
        break missingId;
      }

      id = R.id.cr;
      AppCompatTextView badgeView2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (badgeView2 == null) {
        break missingId;
      }

      id = R.id.gh;
      TextView btnTitleBack = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnTitleBack == null) {
        break missingId;
      }

      id = R.id.a8u;
      StatusBarView statusView = (StatusBarView) ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.a9e;
      // No cast is needed because the field type is View; only presence is checked.
      View tab1Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab1Indicator == null) {
        break missingId;
      }

      id = R.id.a9f;
      View tab2Indicator = ViewBindings.findChildViewById(rootView, id);
      if (tab2Indicator == null) {
        break missingId;
      }

      id = R.id.ai8;
      TextView tvTab1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab1 == null) {
        break missingId;
      }

      id = R.id.ai9;
      TextView tvTab2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTab2 == null) {
        break missingId;
      }

      id = R.id.ayw;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.b0i;
      // Casting to ConstraintLayout means the view at R.id.b0i must be a ConstraintLayout or a
      // subclass. Otherwise a ClassCastException results, not the missing-view error.
      ConstraintLayout viewTitleBar = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }

      id = R.id.b0y;
      ViewPager vpItMe = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (vpItMe == null) {
        break missingId;
      }

      return new LiveMainBinding((ConstraintLayout) rootView, badgeView1, badgeView2, btnTitleBack,
          statusView, tab1Indicator, tab2Indicator, tvTab1, tvTab2, tvTitle, viewTitleBar, vpItMe);
    }
    // Example: if tvTab2 is absent, id still equals R.id.ai9 when the block is left, so that
    // resource name ends the message. The later tvTitle, viewTitleBar and vpItMe lookups never
    // run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
