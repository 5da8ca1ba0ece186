/*
 * Exposes the chat-room song list and the user's playlist to the UI as LiveData, filling each from
 * ChatRoomManager inside withIoContext and passing song additions and removals straight to the
 * manager.
 */
package app.cylatix.syveza.chatroom.vm

import androidx.lifecycle.MutableLiveData
import app.cylatix.syveza.chatroom.entity.ChatroomMyPlayListEntity
import app.cylatix.syveza.chatroom.entity.ChatroomSongEntity
import app.cylatix.syveza.chatroom.manager.ChatRoomManager
import com.example.common.base.mvvm.StateViewModel

class ChatroomMusicVM : StateViewModel() {

    val localSongs: MutableLiveData<ArrayList<ChatroomSongEntity>> = MutableLiveData()
    val playListData: MutableLiveData<ChatroomMyPlayListEntity> = MutableLiveData()
    fun loadLocalMusic() {
        launch {
            withIoContext {
                val lists = ChatRoomManager.getInstance().fetchSongList()
                // postValue is used because this runs inside withIoContext rather than on the main
                // thread.
                localSongs.postValue(lists)
            }
        }
    }

    /**
     * This leaves localSongs unchanged, so observers see the new song only after loadLocalMusic
     * runs again.
     */
    fun addSong(song: ChatroomSongEntity) {
        ChatRoomManager.getInstance().addSong(song)
    }

    fun removeSong(song: ChatroomSongEntity) {
        ChatRoomManager.getInstance().removeSong(song)
    }

    fun loadPlayList() {
        launch {
            withIoContext {
                val lists = ChatRoomManager.getInstance().fetchMyPlayList()
                playListData.postValue(lists)
            }
        }
    }
}
