// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the friend list (kept in memory) and its v2 listeners.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.friend.FriendService;
import com.netease.nimlib.sdk.friend.constant.FriendFieldEnum;
import com.netease.nimlib.sdk.friend.model.AddFriendData;
import com.netease.nimlib.sdk.friend.model.Friend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriend;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendListener;
import com.netease.nimlib.sdk.v2.friend.V2NIMFriendService;
import com.netease.nimlib.sdk.v2.friend.enums.V2NIMFriendDeletionType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class FriendServiceImpl implements FriendService, V2NIMFriendService {
    private static final FriendServiceImpl INSTANCE = new FriendServiceImpl();

    private final Map<String, Entry> friends = new LinkedHashMap<>();
    private final List<V2NIMFriendListener> listeners = new CopyOnWriteArrayList<>();

    public static FriendServiceImpl get() {
        return INSTANCE;
    }

    synchronized void reset() {
        friends.clear();
        listeners.clear();
    }

    @Override
    public synchronized boolean isMyFriend(String account) {
        return account != null && friends.containsKey(account);
    }

    @Override
    public synchronized Friend getFriendByAccount(String account) {
        return account == null ? null : friends.get(account);
    }

    @Override
    public synchronized List<String> getFriendAccounts() {
        return new ArrayList<>(friends.keySet());
    }

    /** DIRECT_ADD makes the account a friend at once. */
    @Override
    public InvocationFuture<Void> addFriend(AddFriendData data) {
        if (NimServer.account == null) return Result.failed(Result.NOT_LOGGED_IN);
        if (data == null || data.getAccount() == null || data.getAccount().isEmpty()) return Result.failed(Result.BAD_ARGUMENT);
        String account = data.getAccount();
        synchronized (this) {
            // Any verify type in data adds the account as a friend at once and fires onFriendAdded
            // in this stub, whereas in the SDK a VERIFY_REQUEST only sends a request that the
            // other account must accept.
            if (!friends.containsKey(account)) friends.put(account, new Entry(account));
        }
        for (V2NIMFriendListener listener : listeners) {
            NimServer.post(() -> listener.onFriendAdded(new V2NIMFriend(account)));
        }
        return Result.success(null);
    }

    @Override
    public InvocationFuture<Void> deleteFriend(String account, boolean deleteAlias) {
        synchronized (this) {
            if (account == null || friends.remove(account) == null) return Result.failed(Result.NOT_FOUND);
        }
        for (V2NIMFriendListener listener : listeners) {
            NimServer.post(() -> listener.onFriendDeleted(account, V2NIMFriendDeletionType.V2NIM_FRIEND_DELETION_TYPE_BY_SELF));
        }
        return Result.success(null);
    }

    @Override
    public InvocationFuture<Void> updateFriendFields(String account, Map<FriendFieldEnum, ?> fields) {
        synchronized (this) {
            Entry friend = account == null ? null : friends.get(account);
            if (friend == null) return Result.failed(Result.NOT_FOUND);
            if (fields != null && fields.containsKey(FriendFieldEnum.ALIAS)) {
                Object alias = fields.get(FriendFieldEnum.ALIAS);
                friend.alias = alias == null ? null : alias.toString();
            }
        }
        for (V2NIMFriendListener listener : listeners) {
            NimServer.post(() -> listener.onFriendInfoChanged(new V2NIMFriend(account)));
        }
        return Result.success(null);
    }

    @Override
    public void addFriendListener(V2NIMFriendListener listener) {
        if (listener != null) listeners.add(listener);
    }

    private static final class Entry implements Friend {
        private final String account;
        private String alias;

        Entry(String account) {
            this.account = account;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getAlias() {
            return alias;
        }
    }
}
