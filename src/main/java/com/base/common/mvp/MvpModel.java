/*
 * Data-side contract whose two hooks the presenter calls from detach and finish.
 */
package com.base.common.mvp;

//数据处理
public interface MvpModel {
    void onDestroy();

    void finish();
}
