package com.syveza.app.mvp.bean

import java.io.Serializable

/**
 * The body of a websocket message sent to the server (BaseWebSockBean.body); its payload type is T.
 */
open class BaseWebSocketBodyBean<T : Serializable> : Serializable
