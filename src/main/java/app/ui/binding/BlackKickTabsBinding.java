/*
 * Inflates or wraps a constraint-layout screen holding two tab labels, a ViewPager2 and a nested
 * title bar, and keeps each child in a final field. Both inflate overloads end in bind. bind looks
 * up every child beneath the root, throws on the first absent one, and only then calls the private
 * constructor. The title bar is found as a plain view and then wrapped by its own binding class.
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

public final class BlackKickTabsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tabBlackList;

  @NonNull
  public final TextView tabKickList;

  @NonNull
  public final ViewPager2 viewPage;

  /**
   * Holds a nested binding, not a view; the title bar's children are reached through that
   * binding's own fields.
   */
  @NonNull
  public final TitleBarBinding2 viewTitleBar;

  private BlackKickTabsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tabBlackList,
      @NonNull TextView tabKickList, @NonNull ViewPager2 viewPage,
      @NonNull TitleBarBinding2 viewTitleBar) {
    this.rootView = rootView;
    this.tabBlackList = tabBlackList;
    this.tabKickList = tabKickList;
    this.viewPage = viewPage;
    this.viewTitleBar = viewTitleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackKickTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlackKickTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated unattached and added below only when asked, so one path serves
    // both cases; attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.gn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackKickTabsBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // Any break leaves id holding the id that was just searched, and the code after the block
    // names that id in the exception.
    missingId: {
      id = R.id.a9h;
      TextView tabBlackList = ViewBindings.findChildViewById(rootView, id);
      if (tabBlackList == null) {
        break missingId;
      }

      id = R.id.a9t;
      TextView tabKickList = ViewBindings.findChildViewById(rootView, id);
      if (tabKickList == null) {
        break missingId;
      }

      id = R.id.b07;
      ViewPager2 viewPage = ViewBindings.findChildViewById(rootView, id);
      if (viewPage == null) {
        break missingId;
      }

      id = R.id.b0_;
      View viewTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (viewTitleBar == null) {
        break missingId;
      }
      TitleBarBinding2 binding_viewTitleBar = TitleBarBinding2.bind(viewTitleBar);

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new BlackKickTabsBinding((ConstraintLayout) rootView, tabBlackList, tabKickList,
          viewPage, binding_viewTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
