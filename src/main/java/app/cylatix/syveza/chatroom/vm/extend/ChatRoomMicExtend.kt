/*
 * Seat (mic) actions for the chat room view model. Each action launches a coroutine, shows a
 * dialog, and calls the matching repository method on the IO context with the current room id as a
 * string. If the response is not a success, its message is shown as a short toast, and then the
 * dialog is dismissed. The lookup helpers read straight from roomManager without any network call.
 */
package app.cylatix.syveza.chatroom.vm.extend

import app.cylatix.syveza.chatroom.vm.ChatRoomVM

import com.blankj.utilcode.util.ToastUtils

/**
 * Nothing else happens on success here, so this function does not change any local seat state.
 */
fun ChatRoomVM.enterMic(micNum: Int) =
    launch {
        showDialog()
        val response =
            withIoContext {
                return@withIoContext chatRoomRepository.enterMic(
                    getRoomId().toString(),
                    micNum
                )
            }
        // takeIf returns null for a successful response, so only failures reach the toast.
        response.takeIf { !it.isSuccess }?.also {
            ToastUtils.showShort(it.msg)
        }
        // The dialog closes after the IO call returns, which matches the showDialog at the start.
        dismissDialog()
    }

/**
 * This is a synchronous lookup with no dialog or repository call.
 */
fun ChatRoomVM.findMicEntry(userId: String) =
    roomManager.findMicByUserId(userId)

fun ChatRoomVM.unlockMic(micNum: Int) =
    launch {
        showDialog()
        val response =
            withIoContext {
                return@withIoContext chatRoomRepository.unlockMic(
                    getRoomId().toString(),
                    micNum
                )
            }
        response.takeIf { !it.isSuccess }?.also {
            ToastUtils.showShort(it.msg)
        }
        dismissDialog()
    }

fun ChatRoomVM.kickMic(targetId: String) =
    launch {
        showDialog()
        val response =
            withIoContext {
                return@withIoContext chatRoomRepository.kickMic(
                    getRoomId().toString(),
                    targetId
                )
            }
        response.takeIf { !it.isSuccess }?.also {
            ToastUtils.showShort(it.msg)
        }
        dismissDialog()
    }

/**
 * The result and txId values are passed to the repository unchanged.
 */
fun ChatRoomVM.inviteMicResponse(
    result: Boolean,
    txId: String
) =
    launch {
        showDialog()
        val response =
            withIoContext {
                return@withIoContext chatRoomRepository.inviteMicResponse(
                    getRoomId().toString(),
                    result,
                    txId
                )
            }
        response.takeIf { !it.isSuccess }?.also {
            ToastUtils.showShort(it.msg)
        }
        dismissDialog()
    }

fun ChatRoomVM.getMicUserContainer(micNum: Int) =
    roomManager.getUserContainer(micNum)


/**
 * Only the room id is sent here, with no seat number.
 */
fun ChatRoomVM.leaveMic() =
    launch {
        showDialog()
        val response =
            withIoContext {
                return@withIoContext chatRoomRepository.leaveMic(getRoomId().toString())
            }
        response.takeIf { !it.isSuccess }?.also {
            ToastUtils.showShort(it.msg)
        }
        dismissDialog()
    }

fun ChatRoomVM.lockMic(micNum: Int) =
    launch {
        showDialog()
        val response =
            withIoContext {
                return@withIoContext chatRoomRepository.lockMic(
                    getRoomId().toString(),
                    micNum
                )
            }
        response.takeIf { !it.isSuccess }?.also {
            ToastUtils.showShort(it.msg)
        }
        dismissDialog()
    }

/**
 * The queue is read directly from roomManager on the calling thread.
 */
fun ChatRoomVM.getMicQueueEntity(micNum: Int) =
    roomManager.getMicQueue(micNum)
