/*
 * Lifecycle observer that keeps a queue of dialog objects and empties it when the owner is
 * destroyed. dialogQueue is lateinit, so it must be assigned before onDestroy runs.
 */
package app.cylatix.syveza.util

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import java.util.ArrayList

class DialogQueueUtils : DefaultLifecycleObserver {

    lateinit var dialogQueue: ArrayList<Any>

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        dialogQueue.clear()
    }

}
