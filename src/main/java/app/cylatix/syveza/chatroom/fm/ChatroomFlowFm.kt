/*
 * Shows a date-filtered, paged list of flow records with a header that holds a start date, an end
 * date and a total amount. Swipe refresh and load more both go through loadData, which records the
 * offset in pageNum and asks FlowVM for that page. The LiveData observer then uses the same
 * pageNum to decide whether to replace the list or append to it. Picking a date rewrites the
 * header field and triggers a refresh, so the list always matches the dates shown.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.chatroom.adapter.FlowDetailAdapter
import app.cylatix.syveza.chatroom.adapter.FlowHistoryAdapter
import app.cylatix.syveza.chatroom.entity.FlowDetailsEntity
import app.cylatix.syveza.chatroom.vm.FlowVM
import app.duoyo.bolo.R
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import app.syveza.core.DateUtils
import app.ui.binding.HistoryListBinding
import fragment.BaseViewBindingFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import util.ResourceUtil
import utils.StringUtils

class ChatroomFlowFm : BaseViewBindingFragment<HistoryListBinding>() {
    /**
     * Shared between loadData and the observer: a value of 0 makes the next result replace the
     * list, and any other value makes it append.
     */
    private var pageNum = 0
    private lateinit var billDetailsAdapter: FlowHistoryAdapter

    private lateinit var totalIncomeTextView: TextView
    private lateinit var endDateTextView: TextView
    private lateinit var startDateTextView: TextView
    private val viewModel: FlowVM by viewModels()
    private val flowDetailAdapter = FlowDetailAdapter()

    override fun onViewReady(view: View) {
        super.onViewReady(view)

        // Both default dates are formatted in GMT+8 so that they agree with each other.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }
        // End date defaults to today.
        val endDate = TimeUtils.getNowString(dateFormat)
        // The Calendar uses the same zone as the formatter. Setting the day to 1 gives the first
        // day of the current month, so on the 15th the range runs from the 1st to the 15th.
        val startDate = Calendar.getInstance(dateFormat.timeZone).run {
            time = Date()
            set(Calendar.DAY_OF_MONTH, 1)
            dateFormat.format(time)
        }

        // Inflated without a parent, so its layout params are set by hand. This header holds the
        // two date fields and the total.
        val headerView = layoutInflater.inflate(R.layout.gt, null, false).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = SizeUtils.dp2px(10f)
            }
        }

        billDetailsAdapter = FlowHistoryAdapter().setHeaderView(headerView) as FlowHistoryAdapter

        // The !! operators throw if the header layout lacks any of these ids.
        startDateTextView = headerView.findViewById(R.id.al7)!!
        endDateTextView = headerView.findViewById(R.id.akk)!!
        totalIncomeTextView = headerView.findViewById(R.id.aip)!!

        startDateTextView.text = startDate
        endDateTextView.text = endDate

        // Each date field opens its own picker, and the two pickers have different bounds.
        startDateTextView.setOnSingleClickListener({ showStartDatePicker(it) })
        endDateTextView.setOnSingleClickListener({ showEndDatePicker(it) })

        binding.rvHistory.adapter = billDetailsAdapter
        binding.rvHistory.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.rvHistory.addItemDecoration(
            ListDividerDecoration()
                .setEdgeSpacing(SizeUtils.dp2px(10f))
        )
        // Refresh reloads from offset 0. Load more starts at the number of items already shown.
        binding.srl.setOnRefreshListener { onRefresh(it) }
        binding.srl.setOnLoadMoreListener { onLoadMore(it) }
    }

    /**
     * autoRefresh fires the refresh listener, which performs the first load.
     */
    override fun markLoaded() {
        super.markLoaded()
        binding.srl.autoRefresh()
    }

    override fun onViewBound(view: View) {
        super.onViewBound(view)
        // Every response updates the total. Which branch runs depends on the pageNum that loadData
        // set for that request.
        viewModel.flowDetailsLiveData.observe(viewLifecycleOwner) {
            if (it.isSuccess) {
                // A missing total or missing data shows 0.
                totalIncomeTextView.text = (it.data?.totalAmount ?: 0).toString()
                if (pageNum == 0) {
                    flowDetailAdapter.flowDetails = it.data
                    flowDetailAdapter.notifyDataSetChanged()
                    binding.srl.finishRefresh()
                    flowDetailAdapter.setList(listOf(FlowDetailsEntity()))
                    // The true flag replaces the list with the first page, and a null list is
                    // passed through as it is.
                    billDetailsAdapter.updateItems(it.data?.list?.toMutableList(), true)
                } else {
                    binding.srl.finishLoadMore()
                    // The false flag appends the next page after the existing items.
                    billDetailsAdapter.updateItems(it.data?.list?.toMutableList(), false)
                }
            } else {
                // A failed first page clears the list. A failed later page only stops the
                // load-more indicator and keeps what is already loaded.
                if (pageNum == 0) {
                    flowDetailAdapter.flowDetails = null
                    flowDetailAdapter.notifyDataSetChanged()
                    binding.srl.finishRefresh()
                    billDetailsAdapter.updateItems(null, true)
                } else {
                    binding.srl.finishLoadMore()
                }
            }
        }
    }

    private fun showStartDatePicker(view: View) {
        // Both calendars start at the current time, so the year and month assignments change
        // nothing. The result is the current time minus 30 days, which is the earliest start that
        // can be picked.
        val minDate = Calendar.getInstance()
        val maxCalendar = Calendar.getInstance()
        minDate.set(Calendar.YEAR, maxCalendar.get(Calendar.YEAR))
        minDate.set(Calendar.MONTH, maxCalendar.get(Calendar.MONTH))
        minDate.add(Calendar.DAY_OF_MONTH, -30)
        // The start date can't be later than the date currently shown in the end field. If that
        // field is empty, the limit is now.
        val maxDate = endDateTextView.text.toString().let {
            if (StringUtils.isNotEmpty(it)) {
                DateUtils.parseToCalendar(it)
            } else {
                Calendar.getInstance()
            }
        }
        showDatePicker(startDateTextView, minDate, maxDate)
    }

    private fun showEndDatePicker(view: View) {
        // The end date can't be earlier than the chosen start date or later than today, which
        // keeps start on or before end.
        val minDate = startDateTextView.text.toString().let {
            if (StringUtils.isNotEmpty(it)) {
                DateUtils.parseToCalendar(it)
            } else {
                Calendar.getInstance()
            }
        }

        val maxDate = Calendar.getInstance()
        showDatePicker(endDateTextView, minDate, maxDate)
    }

    private fun showDatePicker(view: TextView, minDate: Calendar, maxDate: Calendar) {
        // The wheel opens on the date already in the field, or on now if the field is empty.
        val currentDate = view.text.toString().let {
            if (StringUtils.isNotEmpty(it)) {
                DateUtils.parseToCalendar(it)
            } else {
                Calendar.getInstance()
            }
        }

        val picker: TimePickerView = TimePickerBuilder(context) { date, clickedView ->
            onDatePicked(view, date, clickedView)
        }.run {
            // The type flags show only the year, month and day wheels. The title is picked by
            // checking whether this is the start field.
            setRangDate(minDate, maxDate)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .isCyclic(false)
                .setItemVisibleCount(5)
                .setLabel("", "", "", "", "", "")
                .setTitleText(if (view.id == R.id.al7) getString(R.string.xr) else getString(R.string.xp))
                .setCancelText(getString(R.string.qe))
                .setSubmitText(getString(R.string.wu))
                .setDate(currentDate)
                .setTitleColor(ResourceUtil.getColor(context, R.color.cu))
                .setSubmitColor(ResourceUtil.getColor(context, R.color.cu))
                .setCancelColor(ResourceUtil.getColor(context, R.color.cu))
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .build()
        }

        // Only applies when the picker runs as a dialog. The container spans the full width at the
        // bottom, and the window slides in with a light dim.
        picker.getDialog()?.let { dialog ->
            val params: FrameLayout.LayoutParams =
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    gravity = Gravity.BOTTOM
                    leftMargin = 0
                    rightMargin = 0
                }
            picker.getDialogContainerLayout().layoutParams = params
            dialog.window?.apply {
                setWindowAnimations(R.style.a3k)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }

        picker.show()
    }

    /**
     * The new date goes back into the field that loadData reads. autoRefresh then reloads from
     * offset 0 with the new range.
     */
    private fun onDatePicked(view: TextView, date: Date, v: View) {
        view.text = DateUtils.formatDate(date.time)
        binding.srl.autoRefresh()
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    // pageNum is the offset of the next page: 0 on reload, otherwise the count of loaded items
    private fun loadData(reload: Boolean = true) {
        // For example, a reload gives 0. With 20 items already loaded, load more gives 20.
        pageNum = if (reload) {
            0
        } else {
            billDetailsAdapter.items?.size ?: 0
        }
        // The dates are sent exactly as the fields display them.
        viewModel.getFlowHistory(offset = pageNum, startDate = startDateTextView.text.toString(), endDate = endDateTextView.text.toString())
    }
}
