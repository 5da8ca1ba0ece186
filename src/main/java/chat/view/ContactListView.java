/*
 * Model calls that fetch every user or query one account; each result arrives through a
 * ResultCallback.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

public interface ContactListView extends MvpModel {

    void fetchAllUsers(ResultCallback resultCallback);

    void queryUser(String account, ResultCallback resultCallback);
}
