package callback;

import com.netease.nimlib.sdk.RequestCallback;

/** The result of sending one IM message: NIM's callback of a send, which carries no value. */
public interface SendCallback extends RequestCallback<Void> {
}
