/*
 * Model calls that add a friend with an alias, position, app key and nickname, or delete one by
 * alias.
 */
package chat.view;

import com.base.common.mvp.MvpModel;

import callback.ResultCallback;

public interface FriendView extends MvpModel {

    void addFriend(String account, String alias, int pos, String appKey, String nick, ResultCallback resultCallback);

    void deleteFriend(String alias, ResultCallback resultCallback);
}
