/*
 * Connects a chat room to the Zego Express engine: enterRoom logs in with the config token and
 * registers an event handler, and leaveRoom logs out, removes that handler and resets the local
 * state. The handler tracks login state, keeps a map from app user ID to remote stream, forwards
 * sound levels to the delegate and renews the token before it expires. Remote streams are started
 * when their user appears in mic data and playback is not paused. Mic updates, muting, suspension
 * and voice bans all decide the own stream through updatePublishing.
 */
package app.cylatix.syveza.chatroom.provider

import app.cylatix.syveza.chatroom.entity.ChatRoomMicQueueEntity
import app.cylatix.syveza.chatroom.entity.EnterRoomConfig
import app.cylatix.syveza.chatroom.manager.ChatRoomDelegate

import com.blankj.utilcode.util.LogUtils
import com.syveza.app.mvp.application.MyApplication
import com.syveza.app.zego.ZegoEffectsUtils
import com.syveza.app.zego.ZegoRoomCallback

import im.zego.zegoexpress.callback.IZegoEventHandler
import im.zego.zegoexpress.constants.ZegoRoomStateChangedReason
import im.zego.zegoexpress.constants.ZegoUpdateType
import im.zego.zegoexpress.entity.ZegoRoomConfig
import im.zego.zegoexpress.entity.ZegoStream
import im.zego.zegoexpress.entity.ZegoUser

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

class ZegoProvider(delegate: ChatRoomDelegate) : ChatRoomDelegateHolder(delegate) {

    /**
     * Created on first use; renewToken launches here, and leaveRoom cancels only its children, so
     * the scope stays usable for the next room.
     */
    val scope by lazy { MainScope() }

    /**
     * Last publish state requested from the engine, not one the engine confirmed; updatePublishing
     * compares against it so repeated requests make no engine call.
     */
    private var publishing: Boolean = false
    private var roomConfig: EnterRoomConfig? = null
    /**
     * Keyed by app user ID, that is the Zego user ID with "eve" removed; filled on stream ADD,
     * emptied on deletion and in leaveRoom.
     */
    private val streams = hashMapOf<String, ZegoStream>()
    private val loggedIn = AtomicBoolean(false)
    private val playbackPaused = AtomicBoolean(false)
    private val selfMuted = AtomicBoolean(false)

    private val eventHandler: IZegoEventHandler = object : IZegoEventHandler() {
        override fun onCapturedSoundLevelUpdate(soundLevel: Float) {
            super.onCapturedSoundLevelUpdate(soundLevel)
            // The own captured level is reported under the current user's ID, so the delegate
            // treats it like the remote levels.
            delegate.setUserVolume(MyApplication.currentUser.id.toString(), soundLevel)
        }

        override fun onRemoteSoundLevelUpdate(soundLevels: HashMap<String, Float>?) {
            super.onRemoteSoundLevelUpdate(soundLevels)
            if (!soundLevels.isNullOrEmpty()) {
                soundLevels.entries.forEach {
                    // Stream IDs have the form "<roomId>_<userId>"
                    val userId = try {
                        // For "123_456", indexOf gives 3 and substring(4) yields "456"; with no
                        // underscore, indexOf is -1 and the whole key is kept.
                        it.key.substring(it.key.indexOf("_") + 1)
                    } catch (e: Exception) {
                        ""
                    }
                    delegate.setUserVolume(userId, it.value)
                }
            }
        }

        override fun onRoomStateChanged(
            roomID: String?,
            reason: ZegoRoomStateChangedReason?,
            errorCode: Int,
            extendedData: JSONObject?
        ) {
            super.onRoomStateChanged(roomID, reason, errorCode, extendedData)
            // Events whose room ID differs from the current config are ignored.
            if (roomID == roomConfig?.roomId) {
                when (reason) {
                    ZegoRoomStateChangedReason.LOGINED -> {
                        LogUtils.d("即构登录成功${roomConfig?.roomId}")
                        loggedIn.set(true)
                        // Only LOGINED sets the flag. LOGIN_FAILED and LOGOUT notify music
                        // stopped, while RECONNECT_FAILED and KICK_OUT notify music ended.
                        delegate.notifyRoomReady()
                    }
                    ZegoRoomStateChangedReason.LOGIN_FAILED -> {
                        LogUtils.d("即构登录失败${roomConfig?.roomId}")
                        loggedIn.set(false)
                        delegate.notifyMusicStopped()
                    }
                    ZegoRoomStateChangedReason.RECONNECT_FAILED -> {
                        LogUtils.d("即构重连失败${roomConfig?.roomId}")
                        loggedIn.set(false)
                        delegate.notifyMusicEnded()
                    }
                    ZegoRoomStateChangedReason.KICK_OUT -> {
                        LogUtils.d("即构踢出房间${roomConfig?.roomId}")
                        loggedIn.set(false)
                        delegate.notifyMusicEnded()
                    }
                    ZegoRoomStateChangedReason.LOGOUT -> {
                        LogUtils.d("即构退出房间:${roomConfig?.roomId}")
                        loggedIn.set(false)
                        delegate.notifyMusicStopped()
                    }
                    else -> {}
                }
            }
        }

        override fun onRoomStreamUpdate(
            roomID: String?,
            updateType: ZegoUpdateType?,
            streamList: ArrayList<ZegoStream>?,
            extendedData: JSONObject?
        ) {
            super.onRoomStreamUpdate(roomID, updateType, streamList, extendedData)
            if (roomConfig?.roomId == roomID) {
                // A null or empty list changes nothing.
                if (streamList.isNullOrEmpty()) {
                    return
                }
                streamList.forEach {
                    // Any update type other than ADD is handled as a deletion.
                    if (updateType == ZegoUpdateType.ADD) {
                        LogUtils.d("新增流:${it.streamID},user:${it.user.userID},${it.user.userName}")
                        // Zego user IDs are the app user ID prefixed with "eve"
                        val userId = try {
                            // For "eve42" this gives "42"; replace removes every occurrence of
                            // "eve", not only the leading one.
                            it.user.userID.replace("eve", "")
                        } catch (e: Exception) {
                            ""
                        }
                        if (userId.isNotEmpty()) {
                            streams[userId] = it
                        }
                        // The stream stays in the map even if not played now, so a later
                        // onMicQueueUpdated or applyPlaybackPaused(false) can start it.
                        if (delegate.findMicEntry(userId) != null) {
                            if (!isPlaybackPaused) {
                                ZegoEffectsUtils.getEngine().startPlayingStream(it.streamID)
                            }
                        }
                    } else {
                        val userId = try {
                            it.user.userID.replace("eve", "")
                        } catch (e: Exception) {
                            ""
                        }
                        if (userId.isNotEmpty()) {
                            streams.remove(userId)
                        }
                        LogUtils.d("删除流:${it.streamID},user:${it.user.userID},${it.user.userName}")
                        // Playback is stopped by stream ID whether or not it had been started.
                        ZegoEffectsUtils.getEngine().stopPlayingStream(it.streamID)
                    }
                }
            }
        }


        override fun onRoomTokenWillExpire(roomID: String?, remainingTimeInSecond: Int) {
            super.onRoomTokenWillExpire(roomID, remainingTimeInSecond)
            // Renewal runs only for the room this provider is in.
            if (roomID != null && roomID == roomConfig?.roomId) {
                renewToken(roomID)
            }
        }
    }

    /**
     * True from a LOGINED event until a failure, kick, logout or leaveRoom.
     */
    override val isLoggedIn: Boolean
        get() = loggedIn.get()

    val isPlaybackPaused: Boolean
        get() = playbackPaused.get()

    val isSelfMuted: Boolean
        get() = selfMuted.get()

    val isPublishing: Boolean
        get() = publishing

    fun onMicIdsUpdated(data: List<Int>) {
        // Publishing is requested only when the user has not self-muted and has a mic entry.
        updatePublishing(!isSelfMuted && delegate.findMicEntry(MyApplication.currentUser.id.toString()) != null)
    }

    fun onMicQueueUpdated(data: Map<Int, ChatRoomMicQueueEntity>) {
        // Set when any queue entry belongs to the current user; every other entry with a known
        // stream has that stream started unless playback is paused.
        var flag = false
        data.entries.forEach {
            if (it.value.roomUser?.user?.id == MyApplication.currentUser.id) {
                flag = true
            } else {
                val stream = streams[it.value.roomUser?.user?.id.toString()]
                if (stream != null) {
                    if (!isPlaybackPaused) {
                        ZegoEffectsUtils.getEngine().startPlayingStream(stream.streamID)
                    }
                }
            }
        }
        updatePublishing(flag && !isSelfMuted)
    }

    override fun leaveRoom() {
        try {
            // Cancels any token renewal still in flight; exceptions from cancelling are ignored.
            scope.coroutineContext.cancelChildren()
        } catch (e: Exception) {
        }
        selfMuted.set(false)
        playbackPaused.set(false)
        loggedIn.set(false)
        streams.clear()
        // Runs while roomConfig is still set, before logout, so the own stream is stopped inside
        // the old room.
        updatePublishing(false)
        ZegoEffectsUtils.getEngine().stopSoundLevelMonitor()
        ZegoEffectsUtils.getEngine().logoutRoom(roomConfig?.roomId)
        ZegoRoomCallback.INSTANCE.removeEventHandler(eventHandler)
        roomConfig = null
    }

    /**
     * Acts on every stored stream, regardless of whether its user has a mic entry.
     */
    fun applyPlaybackPaused(paused: Boolean) {
        playbackPaused.set(paused)
        if (paused) {
            streams.entries.forEach {
                ZegoEffectsUtils.getEngine().stopPlayingStream(it.value.streamID)
            }
        } else {
            streams.entries.forEach {
                ZegoEffectsUtils.getEngine().startPlayingStream(it.value.streamID)
            }
        }
    }

    fun setStreamSuspended(suspended: Boolean) {
        // A suspended stream stops publishing, and resuming asks to publish whether or not the
        // user is on a mic, unless the user muted the mic.
        updatePublishing(!suspended && !isSelfMuted)
    }

    /**
     * A voice ban always forces a stop call and clears the flag, even if already stopped.
     * Otherwise the engine is called only on a change: with publishing false and publish true, it
     * starts stream "roomId_userId", the form onRemoteSoundLevelUpdate parses.
     */
    private fun updatePublishing(publish: Boolean) {
        if (delegate.isVoiceBanned()) {
            publishing = false
            ZegoEffectsUtils.getEngine().stopPublishingStream()
            LogUtils.d("自己停止推流")
        } else {
            if (publishing != publish) {
                if (publish) {
                    ZegoEffectsUtils.getEngine()
                        .startPublishingStream("${roomConfig?.roomId}_${MyApplication.currentUser.id}")
                    LogUtils.d("自己开始推流")
                } else {
                    ZegoEffectsUtils.getEngine().stopPublishingStream()
                    LogUtils.d("自己停止推流")
                }
            }
            publishing = publish
        }

    }

    override fun enterRoom(config: EnterRoomConfig) {
        // Entering the room already joined returns early, with no new login and no new token.
        if (config.roomId == roomConfig?.roomId) {
            return
        }
        // Must come before roomConfig is replaced, since leaveRoom logs out the old room ID and
        // then nulls roomConfig.
        leaveRoom()
        roomConfig = config
        // The "eve" prefix here is what onRoomStreamUpdate strips to recover the app user ID.
        ZegoEffectsUtils.getEngine().loginRoom(config.roomId, ZegoUser("eve${MyApplication.currentUser.id}"), ZegoRoomConfig().apply {
            this.token = config.token
            this.isUserStatusNotify = true
        })
        ZegoEffectsUtils.getEngine().enableCamera(false)
        ZegoEffectsUtils.getEngine().muteMicrophone(false)
        ZegoEffectsUtils.getEngine().muteSpeaker(false)
        // Reports levels every 1000 ms through the two sound level callbacks, which feed
        // setUserVolume.
        ZegoEffectsUtils.getEngine().startSoundLevelMonitor(1000)
        ZegoRoomCallback.INSTANCE.addEventHandler(eventHandler)
    }


    private fun renewToken(roomId: String) {
        // The token is fetched on the IO dispatcher and applied back on the main scope; an
        // unsuccessful result leaves the old token in place.
        scope.launch {
            val rtc = withContext(Dispatchers.IO) {
                delegate.getRepository().refreshRtcToken()
            }
            if (rtc.isSuccess) {
                ZegoEffectsUtils.getEngine().renewToken(roomId, rtc.data)
            }
        }
    }

    fun setSelfMuted(muted: Boolean) {
        selfMuted.set(muted)
        // Unmuting requests publishing without checking for a mic entry, like resuming in
        // setStreamSuspended.
        updatePublishing(!muted)
    }
}
