/*
 * An immutable banner entry: an integer icon and two tip strings.
 */
package com.syveza.app.mvp.bean

class VipBannerBean(
        val icon1: Int,
        val tip1: String,
        val tip2: String)
    : BaseBean()
