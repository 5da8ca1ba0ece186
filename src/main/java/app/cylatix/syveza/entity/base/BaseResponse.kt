/*
 * Carries a result code, message, optional exception and refresh flag, and each boolean check
 * compares code with one fixed value; a response built with no code or from an exception keeps
 * CODE_EXCEPTION, so every check is false.
 */
package app.cylatix.syveza.entity.base

open class BaseResponse {
    var timestamp: Long? = null
    var code: Int = CODE_EXCEPTION
    var msg: String? = null
    var exception: Exception? = null
    var isRefresh: Boolean = true

    // 是否是充值请求
    val isRecharge: Boolean
        get() = code == 402

    val isReachLimit: Boolean
        get() = code == 5001

    val isSuccess: Boolean
        get() = code == 200

    val isNotEnoughMoney: Boolean
        get() = code == 4003

    constructor() {}

    constructor(code: Int) : this(code, null)


    constructor(code: Int, msg: String?) {
        this.code = code
        this.msg = msg
    }

    constructor(exception: Exception) : this(CODE_EXCEPTION, exception.toString()) {
        this.exception = exception
    }

    /**
     * Returns this so the flag can be set in a call chain.
     */
    fun isRefresh(isRefresh: Boolean): BaseResponse {
        this.isRefresh = isRefresh
        return this
    }

    companion object {

        /**
         * 自定义的异常的状态码
         */
        const val CODE_EXCEPTION = -1
    }
}
