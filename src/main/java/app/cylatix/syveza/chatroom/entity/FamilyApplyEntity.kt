package app.cylatix.syveza.chatroom.entity

import com.syveza.app.mvp.bean.UserBean

/** A request to join a family: its id (sent back when it is reviewed) and the applying user. */
data class FamilyApplyEntity(
    var id: Long? = null,
    var miniUser: UserBean? = null,
)
