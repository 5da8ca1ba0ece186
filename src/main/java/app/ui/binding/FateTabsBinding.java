/*
 * Holds typed references to the sixteen child views of the tabs layout R.layout.h_ and to its
 * ConstraintLayout root, so callers reach them through fields instead of repeated findViewById
 * calls. Either inflate overload builds the view tree and hands it to bind. bind looks up every
 * child by id in a fixed order and passes them all to the private constructor. bind can also be
 * called on its own for a view tree that already exists. The lookups are all-or-nothing: if any
 * required child is absent, no binding is returned and a NullPointerException names the first
 * missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.duoyo.bolo.R;

import com.opensource.svgaplayer.SVGAImageView;

public final class FateTabsBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; bind casts the given view to ConstraintLayout before storing it,
   * so a root of any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is assigned once in the constructor from a lookup that bind has
   * checked for null, so none is null after construction and each keeps pointing at the same view
   * object.
   */
  @NonNull
  public final SVGAImageView boxSvga;

  @NonNull
  public final ConstraintLayout btnVip;

  @NonNull
  public final View line;

  @NonNull
  public final TextView tabChatroom;

  @NonNull
  public final View tabChatroomIndicator;

  @NonNull
  public final ConstraintLayout tabGame;

  @NonNull
  public final ConstraintLayout tabNearby;

  @NonNull
  public final View tabNearbyIndicator;

  @NonNull
  public final ConstraintLayout tabPopular;

  @NonNull
  public final View tabPopularIndicator;

  @NonNull
  public final TextView tvNearby;

  @NonNull
  public final TextView tvPopular;

  @NonNull
  public final TextView tvVipTime;

  @NonNull
  public final LinearLayout viewTab;

  @NonNull
  public final SVGAImageView vipBoxSvga;

  @NonNull
  public final ViewPager2 vpFate;

  /**
   * Private, so every instance comes from bind and every argument has already passed its null
   * check.
   */
  private FateTabsBinding(@NonNull ConstraintLayout rootView, @NonNull SVGAImageView boxSvga,
      @NonNull ConstraintLayout btnVip, @NonNull View line, @NonNull TextView tabChatroom,
      @NonNull View tabChatroomIndicator, @NonNull ConstraintLayout tabGame,
      @NonNull ConstraintLayout tabNearby, @NonNull View tabNearbyIndicator,
      @NonNull ConstraintLayout tabPopular, @NonNull View tabPopularIndicator,
      @NonNull TextView tvNearby, @NonNull TextView tvPopular, @NonNull TextView tvVipTime,
      @NonNull LinearLayout viewTab, @NonNull SVGAImageView vipBoxSvga,
      @NonNull ViewPager2 vpFate) {
    this.rootView = rootView;
    this.boxSvga = boxSvga;
    this.btnVip = btnVip;
    this.line = line;
    this.tabChatroom = tabChatroom;
    this.tabChatroomIndicator = tabChatroomIndicator;
    this.tabGame = tabGame;
    this.tabNearby = tabNearby;
    this.tabNearbyIndicator = tabNearbyIndicator;
    this.tabPopular = tabPopular;
    this.tabPopularIndicator = tabPopularIndicator;
    this.tvNearby = tvNearby;
    this.tvPopular = tvPopular;
    this.tvVipTime = tvVipTime;
    this.viewTab = viewTab;
    this.vipBoxSvga = vipBoxSvga;
    this.vpFate = vpFate;
  }

  /**
   * Returns the view that was passed to bind, unchanged.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static FateTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FateTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so it returns the layout's own root rather than
    // the parent. When parent is non-null it still supplies the layout params for that root, and
    // attaching is done separately below.
    View root = inflater.inflate(R.layout.h_, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FateTabsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Reaching the return means all sixteen lookups succeeded. Any break skips past the return to
    // the throw, with id still holding the last id tried. For example, if boxSvga is found but
    // btnVip is not, id is R.id.fz when the break happens and the message names that resource.
    missingId: {
      id = R.id.dr;
      // findChildViewById searches the views below rootView and returns null when none has the id.
      // The result is assigned to the declared type, so a view of another class under this id
      // fails with a ClassCastException.
      SVGAImageView boxSvga = ViewBindings.findChildViewById(rootView, id);
      if (boxSvga == null) {
        break missingId;
      }

      id = R.id.fz;
      ConstraintLayout btnVip = ViewBindings.findChildViewById(rootView, id);
      if (btnVip == null) {
        break missingId;
      }

      id = R.id.xa;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.a9j;
      TextView tabChatroom = ViewBindings.findChildViewById(rootView, id);
      if (tabChatroom == null) {
        break missingId;
      }

      id = R.id.a_2;
      View tabChatroomIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabChatroomIndicator == null) {
        break missingId;
      }

      id = R.id.a9n;
      ConstraintLayout tabGame = ViewBindings.findChildViewById(rootView, id);
      if (tabGame == null) {
        break missingId;
      }

      id = R.id.a_4;
      ConstraintLayout tabNearby = ViewBindings.findChildViewById(rootView, id);
      if (tabNearby == null) {
        break missingId;
      }

      id = R.id.a_5;
      View tabNearbyIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabNearbyIndicator == null) {
        break missingId;
      }

      id = R.id.a_6;
      ConstraintLayout tabPopular = ViewBindings.findChildViewById(rootView, id);
      if (tabPopular == null) {
        break missingId;
      }

      id = R.id.a_7;
      View tabPopularIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabPopularIndicator == null) {
        break missingId;
      }

      id = R.id.afz;
      TextView tvNearby = ViewBindings.findChildViewById(rootView, id);
      if (tvNearby == null) {
        break missingId;
      }

      id = R.id.agj;
      TextView tvPopular = ViewBindings.findChildViewById(rootView, id);
      if (tvPopular == null) {
        break missingId;
      }

      id = R.id.aj7;
      TextView tvVipTime = ViewBindings.findChildViewById(rootView, id);
      if (tvVipTime == null) {
        break missingId;
      }

      id = R.id.b0h;
      LinearLayout viewTab = ViewBindings.findChildViewById(rootView, id);
      if (viewTab == null) {
        break missingId;
      }

      id = R.id.b0o;
      SVGAImageView vipBoxSvga = ViewBindings.findChildViewById(rootView, id);
      if (vipBoxSvga == null) {
        break missingId;
      }

      id = R.id.b0x;
      ViewPager2 vpFate = ViewBindings.findChildViewById(rootView, id);
      if (vpFate == null) {
        break missingId;
      }

      // The root itself is never looked up by id; it is cast and stored as given.
      return new FateTabsBinding((ConstraintLayout) rootView, boxSvga, btnVip, line, tabChatroom,
          tabChatroomIndicator, tabGame, tabNearby, tabNearbyIndicator, tabPopular,
          tabPopularIndicator, tvNearby, tvPopular, tvVipTime, viewTab, vipBoxSvga, vpFate);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
