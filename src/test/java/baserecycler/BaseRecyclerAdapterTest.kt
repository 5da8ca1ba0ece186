/*
 * Uses AwardAdapter to exercise the base adapter's header, footer, paging and removal logic.
 * Positions are read through getItemViewType and the items list. Removal notifications are
 * captured with an AdapterDataObserver.
 */
package baserecycler

import android.app.Application
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.adapter.AwardAdapter
import app.cylatix.syveza.entity.AwardEntity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BaseRecyclerAdapterTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * An award whose day and text both come from the given number, so items can be identified by
     * day.
     */
    private fun award(day: Int) = AwardEntity(1, day, "$day")
    /**
     * The view type at every adapter position, in order.
     */
    private fun types(adapter: AwardAdapter) = (0 until adapter.itemCount).map { adapter.getItemViewType(it) }

    @Test
    fun theHeaderComesFirstAndTheFooterShowsOnlyWhileThereAreNoItems() {
        val adapter = AwardAdapter()
        adapter.setHeaderView<AwardAdapter>(View(context))
        adapter.setFooterView<AwardAdapter>(View(context))
        // With no items, the header reports type -1 and the footer -2.
        assertEquals(listOf(-1, -2), types(adapter))

        adapter.setData(mutableListOf(award(1), award(2), award(3)))
        // Once there are items, the footer is left out. Three type-0 rows follow the header.
        assertEquals(listOf(-1, 0, 0, 0), types(adapter))

        // A later page is appended; an empty page leaves the list as it is.
        adapter.setData(mutableListOf(award(4)), false)
        adapter.setData(mutableListOf(), false)
        // The empty page changed nothing, leaving days 1 to 4.
        assertEquals(listOf(1, 2, 3, 4), adapter.items!!.map { it.day })
    }

    @Test
    fun removingARowUnderTheHeaderRemovesThatItemUpToTheLastOne() {
        val adapter = AwardAdapter()
        adapter.setHeaderView<AwardAdapter>(View(context))
        adapter.setData(mutableListOf(award(1), award(2), award(3)))

        // With a header, adapter position 3 is the third item, so day 3 is removed.
        adapter.removeItemAt(3)
        assertEquals(listOf(1, 2), adapter.items!!.map { it.day })
        // Position 1 is the first item under the header, so day 1 goes and day 2 is the only one
        // left.
        adapter.removeItemAt(1)
        assertEquals(listOf(2), adapter.items!!.map { it.day })
    }

    @Test
    fun removingTheFirstItemRemovesItAndReportsThatOneRow() {
        // as the Black list drops an unblocked user (no header), and as a list under a header does
        for (header in listOf(false, true)) {
            val adapter = AwardAdapter()
            if (header) adapter.setHeaderView<AwardAdapter>(View(context))
            adapter.setData(mutableListOf(award(1), award(2), award(3)))
            val removed = mutableListOf<Pair<Int, Int>>()
            // Records each removal notification as start position and count.
            adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { removed += positionStart to itemCount }
            })
            // Removes by the item itself rather than by position.
            adapter.removeItem(adapter.items!![0])
            assertEquals(listOf(2, 3), adapter.items!!.map { it.day })
            // The reported row is shifted by the header: position 1 with a header, 0 without, one
            // row each time.
            assertEquals(listOf((if (header) 1 else 0) to 1), removed)
        }
    }
}
