/*
 * Keeps fragments in a map by index and adds each one hidden to the container; show commits one
 * transaction that reveals the chosen fragment and hides all others.
 */
package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Fragments of one screen under an index in one container; show(index) hides the others.
 */
class FragmentSwitcher(private val fragmentManager: FragmentManager, private val containerId: Int) {

    private val fragments = HashMap<Int, Fragment>()

    var currentIndex = 0
        private set

    fun hasFragment(index: Int): Boolean = fragments.containsKey(index)

    fun addFragment(fragment: Fragment?, index: Int) {
        if (fragment == null) return
        fragments[index] = fragment
        // commitAllowingStateLoss lets this run after state is saved, at the cost of losing the
        // change if the activity is recreated.
        fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commitAllowingStateLoss()
    }

    fun show(index: Int) {
        val transaction = fragmentManager.beginTransaction()
        for ((i, fragment) in fragments) {
            if (i == index) transaction.show(fragment) else transaction.hide(fragment)
        }
        transaction.commitAllowingStateLoss()
        // currentIndex is set even when no fragment has that index, in which case every fragment
        // is hidden.
        currentIndex = index
    }
}
