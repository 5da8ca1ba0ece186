/*
 * Tracks pages by code, with leaving and entering as separate commits, so a caller calls showPage
 * with the old code before assigning currentPage.
 */
package util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Pages of one screen, each a fragment under a page code in one container. A page is added once
 * (hidden) and reused. showPage hides the page being left; setting currentPage shows the new one.
 */
class FragmentUtil(private val fragmentManager: FragmentManager, private val containerId: Int) {

    private val pages = HashMap<Int, Fragment>()

    var currentPage = 0
        set(value) {
            field = value
            // A show is committed only when a page exists under the new code; an unknown code
            // still updates currentPage.
            pages[value]?.let { fragmentManager.beginTransaction().show(it).commitAllowingStateLoss() }
        }

    fun currentPage(): Int = currentPage

    /**
     * Null until a fragment is added under currentPage.
     */
    fun currentFragment(): Fragment? = pages[currentPage]

    fun hasPage(page: Int): Boolean = pages.containsKey(page)

    fun addPage(fragment: Fragment?, page: Int) {
        if (fragment == null) return
        pages[page] = fragment
        fragmentManager.beginTransaction().add(containerId, fragment).hide(fragment).commitAllowingStateLoss()
    }

    /**
     * Hides the page under the given code, which shadows the currentPage property; an unknown code
     * does nothing.
     */
    fun showPage(currentPage: Int) {
        pages[currentPage]?.let { fragmentManager.beginTransaction().hide(it).commitAllowingStateLoss() }
    }
}
