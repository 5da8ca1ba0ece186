/*
 * Mute list view callbacks for an error, an empty list, and a change carrying the new
 * string-to-string config.
 */
package chat.view;

import com.base.common.mvp.MvpView;

import java.util.Map;

public interface MuteListView extends MvpView {

    void showMuteListError(String error);

    void onMuteListChanged(boolean status, Map<String, String> newConfig);

    void showMuteListEmpty(String error);
}
