/*
 * Declares the suspend queries on ChatroomMusicTable that Room implements in ConfirmDialog: insert
 * one song and get its id, load every saved song, or delete songs by path and name.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import music.MusicItem

@Dao
interface ConversationDao {
    @Insert
    suspend fun insertMusicItem(musicItem: MusicItem): Long

    @Query("SELECT * FROM ChatroomMusicTable")
    suspend fun loadMusicItems(): List<MusicItem>

    /**
     * A song is matched for deletion by its path and name together.
     */
    @Query("DELETE FROM ChatroomMusicTable WHERE path = :path AND name = :name")
    suspend fun clearConversation(path: String, name: String)
}
