package com.syveza.app.mvp.bean

/**
 * 设备登录请求体
 */
data class DeviceLoginBody(
    val deviceId: String,
    val brand: String,
    val model: String,
    val sign: String,
    val timestamp: Long
)
