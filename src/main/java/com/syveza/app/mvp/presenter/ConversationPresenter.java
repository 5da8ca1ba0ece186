package com.syveza.app.mvp.presenter;

import com.base.common.mvp.BasePresenter;
import com.syveza.app.mvp.application.MyApplication;
import com.syveza.app.mvp.model.ConversationModel;

import chat.view.ConversationApi;
import chat.view.ConversationView;

import callback.ResultCallback;

/**
 * Presenter for calls; startDial reads shared settings from the application singleton on
 * every call.
 */
public class ConversationPresenter extends BasePresenter<ConversationApi, ConversationView> {

    public ConversationPresenter(ConversationView conversationView) {
        super(new ConversationModel(), conversationView);
    }

    public void startDial(long id, int type, String trace) {
        // recordCodec and liveCodec are read at call time, so changes made to them before a send
        // take effect on that send.
        this.model.dial(id, type, trace, MyApplication.getInstance().recordCodec, MyApplication.getInstance().liveCodec, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (ConversationPresenter.this.view != null) {
                    ConversationPresenter.this.view.onCallDialResult(true, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (ConversationPresenter.this.view != null) {
                    // Failures go to a separate error method with the numeric code, so the view
                    // can branch on the code instead of just the message.
                    ConversationPresenter.this.view.onCallDialError(code, message);
                }
            }
        });
    }

    public void pickUp(long id, String str1, String str2) {
        this.model.pickUp(id, str1, str2, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (ConversationPresenter.this.view != null) {
                    ConversationPresenter.this.view.onCallPickUpResult(true, data);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                // a failure with code -1 is not passed on to the view
                if (code != -1 && ConversationPresenter.this.view != null) {
                    ConversationPresenter.this.view.onCallPickUpResult(false, message);
                }
            }
        });
    }

    /**
     * autoHangUp is not sent to the model; it is echoed to the view on both outcomes, with response
     * data on success and the error message on failure in the same string slot.
     */
    public void hangUp(long id, String reason, final boolean autoHangUp) {
        this.model.hangUp(id, reason, new ResultCallback() {
            @Override
            public void onSuccess(String data) {
                if (ConversationPresenter.this.view != null) {
                    ConversationPresenter.this.view.onHangUpResult(data, autoHangUp);
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (ConversationPresenter.this.view != null) {
                    ConversationPresenter.this.view.onHangUpResult(message, autoHangUp);
                }
            }
        });
    }
}
