/*
 * Binds a layout made of three tab labels, each paired with its own indicator view, and a
 * ViewPager2. inflate always ends in bind, which finds all seven children in order and throws on
 * the first one absent, so the public fields are never null. Nothing here links the tabs to the
 * pager; the class only holds the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.duoyo.bolo.R;

public final class TabsPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabFollow;

  @NonNull
  public final View tabFollowIndicator;

  @NonNull
  public final TextView tabHistory;

  @NonNull
  public final View tabHistoryIndicator;

  @NonNull
  public final TextView tabJoin;

  @NonNull
  public final View tabJoinIndicator;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Private, so construction goes through bind, with the arguments given in field order.
   */
  private TabsPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabFollow,
      @NonNull View tabFollowIndicator, @NonNull TextView tabHistory,
      @NonNull View tabHistoryIndicator, @NonNull TextView tabJoin,
      @NonNull View tabJoinIndicator, @NonNull ViewPager2 viewPage) {
    this.rootView = rootView;
    this.tabFollow = tabFollow;
    this.tabFollowIndicator = tabFollowIndicator;
    this.tabHistory = tabHistory;
    this.tabHistoryIndicator = tabHistoryIndicator;
    this.tabJoin = tabJoin;
    this.tabJoinIndicator = tabJoinIndicator;
    this.viewPage = viewPage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabsPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach set to false the inflater returns the layout root, which is what bind and
    // getRoot need. attachToParent is honoured by adding that root to parent afterwards.
    View root = inflater.inflate(R.layout.hh, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabsPagerBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id set for the error message.
    int id;
    // Suppose tabHistory is found but tabHistoryIndicator is not. Then id is R.id.a9q at the
    // break, tabJoin and the lookups after it are never searched, and the exception names that
    // resource.
    missingId: {
      id = R.id.a9k;
      TextView tabFollow = ViewBindings.findChildViewById(rootView, id);
      if (tabFollow == null) {
        break missingId;
      }

      id = R.id.a9l;
      // The indicators are typed as View, so any view class under these ids passes the assignment.
      // Only the label lookups require a TextView.
      View tabFollowIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabFollowIndicator == null) {
        break missingId;
      }

      id = R.id.a9p;
      TextView tabHistory = ViewBindings.findChildViewById(rootView, id);
      if (tabHistory == null) {
        break missingId;
      }

      id = R.id.a9q;
      View tabHistoryIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabHistoryIndicator == null) {
        break missingId;
      }

      id = R.id.a9r;
      TextView tabJoin = ViewBindings.findChildViewById(rootView, id);
      if (tabJoin == null) {
        break missingId;
      }

      id = R.id.a9s;
      View tabJoinIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabJoinIndicator == null) {
        break missingId;
      }

      id = R.id.b07;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. Otherwise this cast throws ClassCastException, even
      // after all seven lookups have succeeded.
      return new TabsPagerBinding((ConstraintLayout) rootView, tabFollow, tabFollowIndicator,
          tabHistory, tabHistoryIndicator, tabJoin, tabJoinIndicator, viewPage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
