/*
 * Only binds a plain BaseModel to the CallEndView; it defines no requests of its own.
 */
package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BaseModel;
import com.base.common.mvp.BasePresenter;

import chat.view.CallEndView;

/**
 * The call-ended screen's presenter: it loads nothing.
 */
public class VideoCallEndPresenter extends BasePresenter<BaseModel, CallEndView> {

    public VideoCallEndPresenter(CallEndView view) {
        super(new BaseModel(), view);
    }
}
