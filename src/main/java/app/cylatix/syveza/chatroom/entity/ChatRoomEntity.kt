/*
 * Holds a joined room's data and moves it between screens by writing the whole object into the
 * parcel as one Gson JSON string and reading it back the same way. Nested types need no Parcelable
 * of their own; they only have to be readable by Gson.
 */
package app.cylatix.syveza.chatroom.entity

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import java.io.Serializable

/**
 * A joined room as the server returns it: the room itself, the current user's place in it, the
 * running PK and the two providers (NIM chat room for messages, Zego for audio) with their room ids.
 * Parcelable (as its JSON), since it travels to the room screen as the "key_data" extra.
 */
data class ChatRoomEntity(
    var room: RoomInfoEntity? = null,
    var roomUser: ChatRoomUserContainerEntity? = null,
    var pkStatus: PkEntity? = null,
    var rtmProvider: ProviderEntity? = null,
    var rtcProvider: ProviderEntity? = null,
) : Parcelable {

    /** One provider's room: NIM reads roomId, Zego reads roomId and token. */
    data class ProviderEntity(
        var roomId: String? = null,
        var token: String? = null,
    ) : Serializable

    override fun describeContents(): Int = 0

    /**
     * Every field goes into a single string, so createFromParcel must read exactly one string
     * back.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(Gson().toJson(this))
    }

    companion object CREATOR : Parcelable.Creator<ChatRoomEntity> {
        override fun createFromParcel(source: Parcel): ChatRoomEntity =
            Gson().fromJson(source.readString(), ChatRoomEntity::class.java)

        override fun newArray(size: Int): Array<ChatRoomEntity?> = arrayOfNulls(size)
    }
}
