/*
 * Finds an activity's root view group and walks its tree depth-first, tagging each view whose
 * class the auto-track filter ignores.
 */
package app.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import app.tracking.AutoTrackFilter;
import sdk.ResourceIds;

/**
 * View-tree helpers of the SDK's auto tracking.
 */
public final class ViewTreeUtils {

    /**
     * The activity's content view (contentOnly) or its whole decor view; null when there is none.
     */
    public static ViewGroup getRootView(Activity activity, boolean contentOnly) {
        if (activity == null || activity.getWindow() == null) {
            return null;
        }
        // android.R.id.content is the frame that holds the activity's own layout, while the decor
        // view also includes the window decoration around it.
        View root = contentOnly ? activity.findViewById(android.R.id.content) : activity.getWindow().getDecorView();
        return root instanceof ViewGroup ? (ViewGroup) root : null;
    }

    /**
     * After a layout pass, marks every view of an ignored class "ignored", so auto tracking skips
     * it.
     */
    public static void processLayout(Activity activity, ViewGroup rootView) {
        if (activity == null || rootView == null) {
            return;
        }
        for (int i = 0; i < rootView.getChildCount(); i++) {
            View child = rootView.getChildAt(i);
            if (AutoTrackFilter.getInstance().isIgnoredClass(child.getClass())) {
                // Only the matching view is tagged, but the walk still descends into it, so an
                // ignored container's children are checked one by one. rootView itself is never
                // tested.
                child.setTag(ResourceIds.solar_engine_tag_ignore_view, "ignored");
            }
            if (child instanceof ViewGroup) {
                processLayout(activity, (ViewGroup) child);
            }
        }
    }
}
