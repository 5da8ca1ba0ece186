/*
 * Exposes the sixteen child views of layout R.layout.he, rooted in a ConstraintLayout, as final
 * public fields. These are three LinearLayouts, three plain Views, four TextViews, an
 * AppCompatTextView, two AppCompatImageViews, a nested ConstraintLayout, an SVGAImageView and a
 * ViewPager2. inflate builds the tree and calls bind, which looks up each child in a fixed order
 * and reuses one id variable so that the first missing view is the one reported. All sixteen must
 * be present, so a layout without any one of them cannot be bound with this class.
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
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.duoyo.bolo.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MessageTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnOpenNotify;

  @NonNull
  public final ConstraintLayout btnVip;

  /**
   * bind casts the view found under R.id.oa to AppCompatImageView, so the layout element must be
   * that class or a subclass, or a ClassCastException follows.
   */
  @NonNull
  public final AppCompatImageView flMessageClear;

  @NonNull
  public final AppCompatImageView ivSystemMessage;

  /**
   * Typed as plain View, so bind performs no cast and any view class with id R.id.xa is accepted.
   */
  @NonNull
  public final View line;

  @NonNull
  public final LinearLayout rlMessagePermission;

  @NonNull
  public final LinearLayout tabCall;

  @NonNull
  public final View tabCallIndicator;

  @NonNull
  public final LinearLayout tabMessage;

  @NonNull
  public final View tabMessageIndicator;

  @NonNull
  public final TextView tvCall;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final TextView tvSystemUnreadNum;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final com.opensource.svgaplayer.SVGAImageView vipBoxSvga;

  @NonNull
  public final androidx.viewpager2.widget.ViewPager2 vpMessage;

  /**
   * Parameters follow the field declaration order, and bind passes its local variables in the same
   * order.
   */
  private MessageTabsBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnOpenNotify, @NonNull ConstraintLayout btnVip,
      @NonNull AppCompatImageView flMessageClear, @NonNull AppCompatImageView ivSystemMessage,
      @NonNull View line, @NonNull LinearLayout rlMessagePermission,
      @NonNull LinearLayout tabCall, @NonNull View tabCallIndicator,
      @NonNull LinearLayout tabMessage, @NonNull View tabMessageIndicator,
      @NonNull TextView tvCall, @NonNull TextView tvMessage, @NonNull TextView tvSystemUnreadNum,
      @NonNull TextView tvVipTime, @NonNull com.opensource.svgaplayer.SVGAImageView vipBoxSvga,
      @NonNull androidx.viewpager2.widget.ViewPager2 vpMessage) {
    this.rootView = rootView;
    this.btnOpenNotify = btnOpenNotify;
    this.btnVip = btnVip;
    this.flMessageClear = flMessageClear;
    this.ivSystemMessage = ivSystemMessage;
    this.line = line;
    this.rlMessagePermission = rlMessagePermission;
    this.tabCall = tabCall;
    this.tabCallIndicator = tabCallIndicator;
    this.tabMessage = tabMessage;
    this.tabMessageIndicator = tabMessageIndicator;
    this.tvCall = tvCall;
    this.tvMessage = tvMessage;
    this.tvSystemUnreadNum = tvSystemUnreadNum;
    this.tvVipTime = tvVipTime;
    this.vipBoxSvga = vipBoxSvga;
    this.vpMessage = vpMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout params; attaching is decided by the flag
    // below.
    View root = inflater.inflate(R.layout.he, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; otherwise a
      // NullPointerException is thrown.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTabsBinding bind(@NonNull View rootView) {
    // Set before each lookup and read only after a break. For example, if tabCall is absent, the
    // six preceding views were found and id holds R.id.a9i.
    int id;
    missingId: {
      id = R.id.fh;
      AppCompatTextView btnOpenNotify = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOpenNotify == null) {
        break missingId;
      }

      id = R.id.fz;
      ConstraintLayout btnVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.oa;
      AppCompatImageView flMessageClear = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (flMessageClear == null) {
        break missingId;
      }

      id = R.id.ve;
      AppCompatImageView ivSystemMessage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSystemMessage == null) {
        break missingId;
      }

      id = R.id.xa;
      // Like the two indicator lookups further down, this one has no cast, so the check tests only
      // that a view with the id exists.
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.a55;
      LinearLayout rlMessagePermission = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rlMessagePermission == null) {
        break missingId;
      }

      id = R.id.a9i;
      LinearLayout tabCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabCall == null) {
        break missingId;
      }

      id = R.id.a_1;
      View tabCallIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabCallIndicator == null) {
        break missingId;
      }

      id = R.id.a9v;
      LinearLayout tabMessage = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabMessage == null) {
        break missingId;
      }

      id = R.id.a_3;
      View tabMessageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabMessageIndicator == null) {
        break missingId;
      }

      id = R.id.abx;
      TextView tvCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvCall == null) {
        break missingId;
      }

      id = R.id.afh;
      TextView tvMessage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.ai7;
      TextView tvSystemUnreadNum = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSystemUnreadNum == null) {
        break missingId;
      }

      id = R.id.aj7;
      TextView tvVipTime = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.b0o;
      // Cast to the SVGAImageView class from the svgaplayer library; the layout element must be of
      // that type.
      com.opensource.svgaplayer.SVGAImageView vipBoxSvga = (com.opensource.svgaplayer.SVGAImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipBoxSvga == null) {
        break missingId;
      }

      id = R.id.b0z;
      // This is the last lookup. Getting past this check means all sixteen lookups returned
      // non-null.
      androidx.viewpager2.widget.ViewPager2 vpMessage = (androidx.viewpager2.widget.ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (vpMessage == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's top element is not a
      // ConstraintLayout.
      return new MessageTabsBinding((ConstraintLayout) rootView, btnOpenNotify, btnVip,
          flMessageClear, ivSystemMessage, line, rlMessagePermission, tabCall, tabCallIndicator,
          tabMessage, tabMessageIndicator, tvCall, tvMessage, tvSystemUnreadNum, tvVipTime,
          vipBoxSvga, vpMessage);
    }
    // Builds a message naming the first id that failed, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
