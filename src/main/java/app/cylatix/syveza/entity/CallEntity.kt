/*
 * Bundles one call record, both users and RTC info into a single Serializable value.
 */
package app.cylatix.syveza.entity

import com.syveza.app.mvp.bean.UserBean
import java.io.Serializable

data class CallEntity(
    val eveRecord: EveCallEntity,
    val playerUser: UserBean,
    val anchorUser: UserBean,
    val rtcInfo: RtcInfoEntity,
) : Serializable
