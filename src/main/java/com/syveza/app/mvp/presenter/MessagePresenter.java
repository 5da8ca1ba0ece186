package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.base.common.mvp.MvpModel;
import com.base.common.mvp.MvpView;

/**
 * Takes any model and view and adds no members; it only takes what BasePresenter
 * provides.
 */
public class MessagePresenter extends BasePresenter<MvpModel, MvpView> {

}
