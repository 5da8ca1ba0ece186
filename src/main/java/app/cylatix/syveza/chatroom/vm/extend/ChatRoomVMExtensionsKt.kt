/*
 * Gives ChatRoomVM a set of extension functions. Each one passes its arguments unchanged to the
 * VM's extendHelper and returns whatever that call returns. The observe functions hand both the
 * LifecycleOwner and the Observer to the helper, so any lifecycle handling is the helper's.
 */
package app.cylatix.syveza.chatroom.vm.extend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity
import app.cylatix.syveza.chatroom.vm.ChatRoomVM

/**
 * Description: ChatRoomVM 扩展函数
 */
fun ChatRoomVM.resetChatRoom() = extendHelper.reset()

fun ChatRoomVM.refreshChatRoom() = extendHelper.refresh()

fun ChatRoomVM.sendRoomText(content: String) = extendHelper.sendText(content)

/**
 * The entity may be null and goes to setUserContainer as is, with no check here.
 */
fun ChatRoomVM.kickUser(seatUser: ChatRoomUserContainerEntity?) = extendHelper.setUserContainer(seatUser)

fun ChatRoomVM.observeMicEnabled(
    owner: LifecycleOwner, observer: Observer<Boolean>
) = extendHelper.observeSwitchEnabled(owner, observer)

fun ChatRoomVM.observeSeatUser(
    owner: LifecycleOwner, observer: Observer<ChatRoomUserContainerEntity?>
) = extendHelper.observeUserContainer(owner, observer)

fun ChatRoomVM.observeNotice(owner: LifecycleOwner, observer: Observer<String?>) =
    extendHelper.observeMessage(owner, observer)

fun ChatRoomVM.closeRoomDialog() = extendHelper.hideDialog()

fun ChatRoomVM.observeRoomClosed(owner: LifecycleOwner, observer: Observer<Boolean>) =
    extendHelper.observeClosed(owner, observer)

fun ChatRoomVM.observeOnlineStatus(owner: LifecycleOwner, observer: Observer<Boolean>) =
    extendHelper.observeOnline(owner, observer)
