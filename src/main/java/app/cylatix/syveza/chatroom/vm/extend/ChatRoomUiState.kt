package app.cylatix.syveza.chatroom.vm.extend

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.cylatix.syveza.chatroom.entity.ChatRoomUserContainerEntity

/**
 * Setters assign LiveData.value directly, so they must be called on the main thread.
 */
class ChatRoomUiState {
    private val message = MutableLiveData<String>()
    private val loading = MutableLiveData<Boolean>()
    private val userContainer = MutableLiveData<ChatRoomUserContainerEntity>()
    private val dialogShown = MutableLiveData<Boolean>()
    private val switchEnabled = MutableLiveData<Boolean>()
    private val closed = MutableLiveData<Boolean>()
    private val online = MutableLiveData<Boolean>()


    /**
     * Puts every state back to empty: no message, no loading, no user, no dialog, switch off.
     */
    fun reset() {
        message.value = null
        loading.value = false
        userContainer.value = null
        dialogShown.value = false
        switchEnabled.value = false
    }

    /**
     * Starts the room's state over from no message and no loading; the user, dialog and switch
     * states are kept.
     */
    fun refresh() {
        message.value = null
        loading.value = false
    }

    /** The sent text becomes the message observers show. */
    fun sendText(content: String) {
        message.value = content
    }

    /** The room was left: the room screen closes. */
    fun close() {
        closed.value = true
    }

    /** Both the message and the audio room are in (again). */
    fun setOnline(isOnline: Boolean) {
        online.value = isOnline
    }

    fun showLoading() {
        loading.value = true
    }

    fun hideLoading() {
        loading.value = false
    }

    /**
     * Null is passed through to observers rather than ignored.
     */
    fun setUserContainer(userContainerEntity: ChatRoomUserContainerEntity?) {
        userContainer.value = userContainerEntity
    }

    /**
     * A new observer immediately receives the last value set here, so a shown message replays
     * until cleared.
     */
    fun setMessage(msg: String?) {
        message.value = msg
    }

    /**
     * Observers receive null here and must treat it as "no message".
     */
    fun clearMessage() {
        message.value = null
    }

    fun showDialog() {
        dialogShown.value = true
    }

    fun hideDialog() {
        dialogShown.value = false
    }

    fun enableSwitch() {
        switchEnabled.value = true
    }

    fun disableSwitch() {
        switchEnabled.value = false
    }

    fun observeLoading(owner: LifecycleOwner, observer: Observer<Boolean>) {
        loading.observe(owner, observer)
    }

    fun observeUserContainer(owner: LifecycleOwner, observer: Observer<in ChatRoomUserContainerEntity?>) {
        userContainer.observe(owner, observer)
    }

    fun observeMessage(owner: LifecycleOwner, observer: Observer<in String?>) {
        message.observe(owner, observer)
    }

    fun observeDialogShown(owner: LifecycleOwner, observer: Observer<Boolean>) {
        dialogShown.observe(owner, observer)
    }

    fun observeSwitchEnabled(owner: LifecycleOwner, observer: Observer<Boolean>) {
        switchEnabled.observe(owner, observer)
    }

    fun observeClosed(owner: LifecycleOwner, observer: Observer<Boolean>) {
        closed.observe(owner, observer)
    }

    fun observeOnline(owner: LifecycleOwner, observer: Observer<Boolean>) {
        online.observe(owner, observer)
    }
}
