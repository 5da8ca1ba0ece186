// Stands in for the NetEase NIM SDK (com.netease.nimlib, not served): the login service: any non-empty account logs in.
package com.netease.nimlib.standin;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;

public final class AuthServiceImpl implements AuthService {
    @Override
    public InvocationFuture<LoginInfo> login(LoginInfo info) {
        // The stand-in keeps no tokens to check: any non-empty account logs in.
        if (info == null || info.getAccount() == null || info.getAccount().isEmpty()) {
            return Result.failed(Result.BAD_ARGUMENT);
        }
        NimServer.setAccount(info.getAccount());
        return Result.success(info);
    }
}
