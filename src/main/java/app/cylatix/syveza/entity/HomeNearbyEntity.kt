/*
 * Extends UserBean with one mutable Int starting at 0, keeping every inherited user field.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.UserBean

class HomeNearbyEntity : UserBean() {

    /** 点击HI状态 */
    var clickedHi: Int = 0
}
