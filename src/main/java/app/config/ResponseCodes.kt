/*
 * Classifies server response codes: 401 means not logged in, and any code except 5001 counts as
 * normal.
 */
package app.config

/**
 * 服务器响应内容
 */
object ResponseCodes {

    /**
     * 与服务器约定的未登陆返回码
     */
    const val UNAUTHORIZED = 401

    /**
     * 需要升级app的错误码
     */
    const val NEED_UPGRADE = 5001

    fun isUnauthorized(code: Int) = code == UNAUTHORIZED

    fun isNormalCode(code: Int) = code != NEED_UPGRADE

}
