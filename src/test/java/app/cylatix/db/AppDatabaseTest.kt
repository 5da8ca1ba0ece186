/*
 * Checks the playlist table through an in-memory Room database that lives only for one test. Three
 * songs are inserted, and clearConversation is called with a path and a name. The test then checks
 * which rows remain, in what order, and that their flags survive.
 */
package app.cylatix.db

import android.app.Application
import androidx.room.Room
import kotlinx.coroutines.runBlocking
import music.MusicItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    /**
     * Builds a playlist item with fixed singer and duration, so only name and path differ between
     * rows.
     */
    private fun song(name: String, path: String) = MusicItem().apply {
        this.name = name
        this.path = path
        singer = "singer"
        duration = "180"
        inMyPlayList = true
    }

    @Test
    fun thePlayListKeepsSongsAndDeletesOneByPathAndName() = runBlocking {
        val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        val dao = db.conversationDao()
        dao.insertMusicItem(song("one", "/music/one.mp3"))
        dao.insertMusicItem(song("two", "/music/two.mp3"))
        // Shares its name with the first song but has a different path. It shows that the delete
        // needs both values to match.
        dao.insertMusicItem(song("one", "/music/other/one.mp3"))

        dao.clearConversation("/music/one.mp3", "one")

        val left = dao.loadMusicItems()
        // Only the row matching both path and name is gone, and the other two come back in
        // insertion order.
        assertEquals(listOf("/music/two.mp3", "/music/other/one.mp3"), left.map { it.path })
        assertEquals(listOf(true, true), left.map { it.inMyPlayList })
        db.close()
    }
}
