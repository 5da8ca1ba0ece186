package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.base.common.mvp.MvpModel;
import com.base.common.mvp.MvpView;

/**
 * The presenter of screens that load nothing through one: no model and no view.
 */
public class EmptyPresenter extends BasePresenter<MvpModel, MvpView> {
}
