package com.syveza.app.mvp.bean

import java.io.Serializable

/** A gift sent during a call. */
class CallGiftBean : Serializable
