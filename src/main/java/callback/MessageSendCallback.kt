/*
 * Open RequestCallback whose defaults do nothing on success and log failures at error level; an
 * override that does not call super loses that log line.
 */
package callback

import com.blankj.utilcode.util.LogUtils
import com.netease.nimlib.sdk.RequestCallback

/**
 * Result of sending one IM message (MsgService.sendMessage). Subclasses override what they act on;
 * a failure or exception not handled there is logged.
 */
open class MessageSendCallback : RequestCallback<Void> {

    override fun onSuccess(param: Void?) {}

    override fun onFailed(code: Int) {
        LogUtils.e("message send failed: $code")
    }

    override fun onException(exception: Throwable?) {
        LogUtils.e("message send failed", exception)
    }
}
