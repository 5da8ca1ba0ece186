/*
 * Loads an avatar for an IM account. The account is remembered, the IM SDK's UserService is asked
 * for that user's profile, and the profile's avatar URL goes to ImageLoader2 for this view.
 */
package com.syveza.app.mvp.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

import app.imageload.ImageLoader2;

/**
 * A chat head: set an IM account and it shows that user's avatar from the IM user profile.
 */
public class HeadRadiuImageView extends AppCompatImageView {

    private String account;

    public HeadRadiuImageView(Context context) {
        super(context);
    }

    public HeadRadiuImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HeadRadiuImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public String getAccount() {
        return account;
    }

    /**
     * Does the same as loadAvatar, offered in setter form.
     */
    public void setAccount(String account) {
        loadAvatar(account);
    }

    public void loadAvatar(String account) {
        this.account = account;
        // A null account, or no profile returned, passes a null URL to loadAvatar.
        NimUserInfo userInfo = account == null ? null : NIMClient.getService(UserService.class).getUserInfo(account);
        ImageLoader2.INSTANCE.loadAvatar(getContext(), userInfo == null ? null : userInfo.getAvatar(), this);
    }
}
