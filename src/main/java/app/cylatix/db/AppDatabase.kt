/*
 * Declares the Room database at schema version 4 without exporting its schema. It replaces Room's
 * table clearing with a single DELETE run in a transaction.
 */
package app.cylatix.db

import androidx.room.Database
import androidx.room.RoomDatabase
import dao.ConversationDao
import music.MusicItem

@Database(entities = [MusicItem::class], version = 4, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun conversationDao(): ConversationDao

    /**
     * Deletes every row of ChatroomMusicTable, the database's only table.
     */
    override fun clearAllTables() {
        // Throws when called on the main thread, as Room's own clearAllTables does.
        assertNotMainThread()
        val db = openHelper.writableDatabase
        try {
            beginTransaction()
            db.execSQL("DELETE FROM `ChatroomMusicTable`")
            setTransactionSuccessful()
        } finally {
            endTransaction()
        }
    }
}
