package app.cylatix.syveza.chatroom.entity

import com.syveza.app.mvp.bean.UserBean

/** A request to join a family, with the applying user. */
data class FamilyApplyEntity(
    var miniUser: UserBean? = null,
)
