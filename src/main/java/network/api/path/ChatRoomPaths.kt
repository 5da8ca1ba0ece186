package network.api.path

import app.config.ApiConfig

/*
 * The chat-room endpoints ChatRoomApi uses as its default @Url values. Each is read from
 * ApiConfig (RoomEndpoints, RoomMemberEndpoints) on every call, so a changed base url is picked up
 * at once.
 */

/** Rooms the user entered lately. */
fun getEnteredChatRoomListPath(): String = ApiConfig.RoomEndpoints.homeHistoryUrl

/** Rooms the user is a member of. */
fun getJoinedChatRoomListPath(): String = ApiConfig.RoomEndpoints.joinedPageUrl

/** Rooms the user follows. */
fun getFollowedChatRoomListPath(): String = ApiConfig.RoomEndpoints.followPageUrl

/** Recommended rooms. */
fun getRecommendChatRoomsPath(): String = ApiConfig.RoomEndpoints.homePageUrl

/** Leave a room. */
fun leaveChatRoomPath(): String = ApiConfig.RoomEndpoints.leaveRoomUrl

/** A room as seen by one user. */
fun getChatRoomByUserPath(): String = ApiConfig.RoomEndpoints.homeGetUrl

/** The current user's own room. */
fun getChatRoomInfoPath(): String = ApiConfig.RoomEndpoints.ownerRoomUrl

/** Make a user a room manager. */
fun setRoomManagerPath(): String = ApiConfig.RoomEndpoints.addManagerUrl

/** Take a user's manager role away. */
fun removeRoomManagerPath(): String = ApiConfig.RoomEndpoints.removeManagerUrl

/** Users now in a room. */
fun getOnlineUserListPath(): String = ApiConfig.RoomEndpoints.roomUserListUrl

/** Users now in a room. */
fun getRoomUserListPath(): String = ApiConfig.RoomEndpoints.roomUserListUrl

/** Members of a room. */
fun getRoomMemberListPath(): String = ApiConfig.RoomMemberEndpoints.memberPageUrl

/** One user's card in a room. */
fun getRoomUserInfoPath(): String = ApiConfig.RoomEndpoints.mdCardUrl

/** Upload slots for files. */
fun getUploadUrlsPath(): String = ApiConfig.RoomEndpoints.uploadUrlsUrl

/** Gifts of one type. */
fun getGiftListPath(): String = ApiConfig.RoomEndpoints.giftPageUrl

/** A user's gift wall. */
fun getGiftWallListPath(): String = ApiConfig.RoomEndpoints.userAchieveGiftPageUrl

/** Send a gift. */
fun sendGiftPath(): String = ApiConfig.RoomEndpoints.sendGiftUrl

/** Room backgrounds. */
fun getChatRoomBackgroundsPath(): String = ApiConfig.RoomEndpoints.backgroundPageUrl

/** A room's top contributors. */
fun getRankListPath(): String = ApiConfig.RoomEndpoints.rankTopUrl

/** Ban a user (voice or public chat, by type). */
fun disableMicPath(): String = ApiConfig.RoomEndpoints.banUserUrl

/** Ban a user (voice or public chat, by type). */
fun disablePublicChatPath(): String = ApiConfig.RoomEndpoints.banUserUrl

/** Lift a user's ban. */
fun enablePublicChatPath(): String = ApiConfig.RoomEndpoints.unbanUserUrl

/** Invite a user to a mic seat. */
fun inviteMicPath(): String = ApiConfig.RoomEndpoints.micTakeUpMessageUrl

/** Answer a mic invitation. */
fun replyInviteMicPath(): String = ApiConfig.RoomEndpoints.micTakeUpUrl

/** Take a mic seat. */
fun enterMicSeatPath(): String = ApiConfig.RoomEndpoints.micEnterUrl

/** Take a user off a mic seat. */
fun kickMicUserPath(): String = ApiConfig.RoomEndpoints.micTakeDownUrl

/** Kick a user out of a room. */
fun kickOutUserPath(): String = ApiConfig.RoomEndpoints.addKickUrl

/** Add a user to a room's black list. */
fun addToBlackListPath(): String = ApiConfig.RoomEndpoints.addBlacklistUrl

/** Remove a user from a room's black list. */
fun removeFromBlackListPath(): String = ApiConfig.RoomEndpoints.removeBlacklistUrl

/** Remove a user from a room's kick list. */
fun removeFromKickListPath(): String = ApiConfig.RoomEndpoints.removeKickUrl

/** Lock a mic seat. */
fun lockMicSeatPath(): String = ApiConfig.RoomEndpoints.micLockUrl

/** Unlock a mic seat. */
fun unlockMicSeatPath(): String = ApiConfig.RoomEndpoints.micUnlockUrl

/** Start a PK. */
fun startPkPath(): String = ApiConfig.RoomEndpoints.pkStartUrl

/** Stop a PK. */
fun stopPkPath(): String = ApiConfig.RoomEndpoints.pkStopUrl

/** PK options of a room. */
fun getPkConfigPath(): String = ApiConfig.RoomEndpoints.pkOptionsUrl

/** Follow a room. */
fun followUserPath(): String = ApiConfig.RoomEndpoints.addFollowUrl

/** Unfollow a room. */
fun unfollowUserPath(): String = ApiConfig.RoomEndpoints.removeFollowUrl

/** A fresh NIM (RTM) token. */
fun refreshRtmTokenPath(): String = ApiConfig.RoomEndpoints.refreshRtmTokenUrl

/** A fresh Zego (RTC) token. */
fun refreshRtcTokenPath(): String = ApiConfig.RoomEndpoints.refreshRtcTokenUrl

/** Create the user's own room. */
fun createOwnChatRoomPath(): String = ApiConfig.RoomEndpoints.createRoomUrl

/** Change a room's settings. */
fun updateChatRoomPath(): String = ApiConfig.RoomEndpoints.updateRoomUrl

/** Enter a room. */
fun joinChatRoomForResultPath(): String = ApiConfig.RoomEndpoints.enterRoomUrl

/** Change a room's settings. */
fun modifyChatRoomPath(): String = ApiConfig.RoomEndpoints.updateRoomUrl
