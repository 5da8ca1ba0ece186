package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;

/**
 * Both type parameters are Object and the class adds no members; it only takes what BasePresenter
 * provides.
 */
public class MessagePresenter extends BasePresenter<Object, Object> {

}
