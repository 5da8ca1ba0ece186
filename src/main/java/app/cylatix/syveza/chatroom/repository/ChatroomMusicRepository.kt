/*
 * Gives the whole process access to stored music items and to conversation clearing, through one
 * shared instance from getInstance. The database comes from MyApplication on the first method
 * call, and each method forwards to conversationDao().
 */
package app.cylatix.syveza.chatroom.repository

import app.cylatix.db.AppDatabase
import com.syveza.app.mvp.application.MyApplication
import music.MusicItem

class ChatroomMusicRepository {

    private val database: Lazy<AppDatabase> = lazy {
        MyApplication.getInstance().database
    }

    /**
     * Reading this triggers the lazy lookup, so MyApplication must be set up before the first
     * repository call.
     */
    private val getDatabase get() = database.value

    suspend fun insertMusicItem(musicItem: MusicItem): Long {
        return getDatabase.conversationDao().insertMusicItem(musicItem)
    }

    // The query takes no filter; roomId, lastId and limit are not passed on.
    suspend fun loadMusicItems(roomId: String, lastId: Int, limit: Int): List<MusicItem> {
        return getDatabase.conversationDao().loadMusicItems()
    }

    suspend fun clearConversation(roomId: String, conversationId: String) {
        getDatabase.conversationDao().clearConversation(roomId, conversationId)
    }

    companion object {
        private var instance: ChatroomMusicRepository? = null

        /**
         * The outer check skips locking once the instance exists, and the inner check stops two
         * threads that both passed the outer check from each creating an instance.
         */
        fun getInstance(): ChatroomMusicRepository {
            if (instance == null) {
                synchronized(ChatroomMusicRepository::class) {
                    if (instance == null) {
                        instance = ChatroomMusicRepository()
                    }
                }
            }
            return instance!!
        }
    }

}
