/*
 * Room maps each var to a column of the same name, and an id of 0 marks a row not yet inserted,
 * which the insert turns into a generated id.
 */
package music

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A song saved to the user's chat-room play list: one row of ChatroomMusicTable.
 */
@Entity(tableName = "ChatroomMusicTable")
class MusicItem {
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0
    var singer: String = ""
    var duration: String = ""
    var path: String = ""
    var name: String = ""
    var userId: String? = null
    var inMyPlayList: Boolean = false
}
