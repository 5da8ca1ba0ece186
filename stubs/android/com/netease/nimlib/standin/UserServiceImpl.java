// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the user profile service over the profiles the server has given.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike the NIM SDK, whose user service loads profiles from its server and caches them, this stub
 * answers only from one in-memory map that put fills and reset empties.
 */
public final class UserServiceImpl implements UserService {
    private static final UserServiceImpl INSTANCE = new UserServiceImpl();
    private final Map<String, User> users = new ConcurrentHashMap<>();

    public static UserServiceImpl get() {
        return INSTANCE;
    }

    void reset() {
        users.clear();
    }

    void put(String account, String name, String avatar, String extension) {
        users.put(account, new User(account, name, avatar, extension));
    }

    @Override
    public NimUserInfo getUserInfo(String account) {
        return account == null ? null : users.get(account);
    }

    /** The profiles of the accounts the server knows; unknown accounts are left out. */
    @Override
    public InvocationFuture<List<NimUserInfo>> fetchUserInfo(List<String> accounts) {
        // NIM's fetchUserInfo asks its server for the profiles, while this stub only looks them up
        // in the map and hands back a result that is already complete, with unknown accounts
        // dropped.
        List<NimUserInfo> found = new ArrayList<>();
        if (accounts != null) {
            for (String account : accounts) {
                NimUserInfo info = getUserInfo(account);
                if (info != null) found.add(info);
            }
        }
        return Result.success(found);
    }

    private static final class User implements NimUserInfo {
        private final String account;
        private final String name;
        private final String avatar;
        private final String extension;

        User(String account, String name, String avatar, String extension) {
            this.account = account;
            this.name = name;
            this.avatar = avatar;
            this.extension = extension;
        }

        @Override
        public String getAccount() {
            return account;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getAvatar() {
            return avatar;
        }

        @Override
        public String getExtension() {
            return extension;
        }
    }
}
