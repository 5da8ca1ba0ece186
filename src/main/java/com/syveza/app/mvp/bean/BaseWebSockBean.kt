/*
 * Carries an id, a type code, a timestamp and a typed body, along with a callback field.
 */
package com.syveza.app.mvp.bean

import com.google.gson.annotations.Expose

import listener.ResultCallback

import java.io.Serializable

/**
 * 发送到服务器的数据
 */
open class BaseWebSockBean<T:Serializable> : Serializable {

    @Expose
    var id: String? = null

    @Expose
    var tp = 0

    @Expose
    var ts: Long = 0

    @Expose
    var body: BaseWebSocketBodyBean<T>? = null

    /**
     * This field has no Expose annotation, so Gson leaves it out whenever only annotated fields
     * are serialized.
     */
    var onNetRequestListener : ResultCallback? = null
}
