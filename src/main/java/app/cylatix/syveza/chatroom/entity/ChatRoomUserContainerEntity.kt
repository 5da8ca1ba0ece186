/*
 * Describes one room user and travels between screens as a single Gson JSON string in the parcel.
 * The nested profile, status and card types only need to be readable by Gson; the card classes are
 * also Serializable.
 */
package app.cylatix.syveza.chatroom.entity

import com.syveza.app.mvp.bean.UserBean
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/**
 * A user as seen inside a room: the profile, the user's status in this room, the activated
 * decoration card (headwear, gift wall), the wealth and charm levels shown as tags, and the
 * viewer's relation to the user (relationStatus 1: already followed). Parcelable
 * (as its JSON), since screens and dialogs get it as an extra or argument.
 */
data class ChatRoomUserContainerEntity(
    var user: UserBean? = null,
    var roomUserStatus: UserStatusEntity? = null,
    var activateCard: ActivateCardEntity? = null,
    var wealthLevel: Int = 0,
    var charmLevel: Int = 0,
    var relationStatus: Int? = null,
) : Parcelable {

    /**
     * The user's active decorations; headwear and the gift wall summary stay null when the server
     * sends none.
     */
    data class ActivateCardEntity(
        var headwear: String? = null,
        var giftAchieve: GiftAchieveEntity? = null,
    ) : Serializable

    /** The user's gift wall summary: total kinds received and the first entries. */
    data class GiftAchieveEntity(
        var total: Int = 0,
        var list: List<ChatRoomGiftWallEntity>? = null,
    ) : Serializable

    /**
     * Returns 0, as nothing in the parcel is a file descriptor.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    /**
     * Rebuilds the entity from the one JSON string that writeToParcel wrote.
     */
    companion object CREATOR : Parcelable.Creator<ChatRoomUserContainerEntity> {
        override fun createFromParcel(source: Parcel): ChatRoomUserContainerEntity =
            Gson().fromJson(source.readString(), ChatRoomUserContainerEntity::class.java)

        override fun newArray(size: Int): Array<ChatRoomUserContainerEntity?> = arrayOfNulls(size)
    }
}
