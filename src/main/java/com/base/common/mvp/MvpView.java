/*
 * UI-side contract for the host activity, messages and hiding a loading indicator.
 */
package com.base.common.mvp;

import androidx.fragment.app.FragmentActivity;

//UI展示和交互
public interface MvpView {

    FragmentActivity getContext();

    void showMessage(String content);

    void hideLoading();
}
