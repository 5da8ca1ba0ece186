/*
 * Shows a paged list of withdrawal records limited to a start and end date chosen by the user. The
 * two date TextViews hold the filter state: the date pickers write to them, and each request reads
 * them back. Pull-to-refresh and load-more call loadData, which sends an offset and the two dates
 * to IncomeVM. The LiveData observer then ends both refresh states and hands the page to the
 * adapter. initView must create historyAdapter before any response arrives, since the observer
 * uses it.
 */
package app.cylatix.syveza.chatroom

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.adapter.WithdrawalListAdapter
import app.cylatix.syveza.chatroom.vm.IncomeVM
import app.duoyo.bolo.R
import app.ui.binding.IncomeFilterBinding
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import app.syveza.core.DateUtils
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.scwang.smart.refresh.layout.api.RefreshLayout
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import util.ResourceUtil
import utils.StringUtils
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/**
 * Description: 提现记录界面
 */
class WithdrawalHistoryActivity : BaseTitle2UI<IncomeFilterBinding>() {

    private val viewModel by viewModels<IncomeVM>()
    /**
     * Offset of the request in flight: 0 for a refresh, otherwise how many rows were already
     * loaded. The observer reads it to tell a first page from a later one.
     */
    private var itemCount = 0
    private lateinit var historyAdapter: WithdrawalListAdapter

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.a2l))
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // Pinning the format to GMT+8 makes both default dates follow that zone rather than the
        // device zone.
        format.timeZone = TimeZone.getTimeZone("GMT+8")
        val dateStr = TimeUtils.getNowString(format)
        val calendar = Calendar.getInstance(format.timeZone)
        calendar.time = Date()
        // Moving the same instant to day 1 gives the month's first date, so the default range runs
        // from the 1st to today.
        calendar.set(Calendar.DAY_OF_MONTH, 1)
        val firstDayOfMonth = format.format(calendar.time)

        viewBinding.tvStartDate.text = firstDayOfMonth
        viewBinding.tvEndDate.text = dateStr

        historyAdapter = WithdrawalListAdapter().setFooterView(LayoutInflater.from(this).inflate(R.layout.g7, null)) as WithdrawalListAdapter
        viewBinding.rv.adapter = historyAdapter
        viewBinding.rv.addItemDecoration(ListDividerDecoration().setEdgeSpacingDp(10f))
        viewBinding.rv.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        viewBinding.rv.addItemDecoration(ListDividerDecoration().setEdgeSpacing(SizeUtils.dp2px(10f)))
        viewBinding.srl.setOnRefreshListener { onRefresh(it) }
        viewBinding.srl.setOnLoadMoreListener { onLoadMore(it) }
        viewBinding.tvStartDate.setOnSingleClickListener(listener = ::onStartDateClick)
        viewBinding.tvEndDate.setOnSingleClickListener(listener = ::onEndDateClick)
        // Starts the first load through the refresh listener, which calls loadData(true).
        viewBinding.srl.autoRefresh()
    }

    override fun initObservers() {
        super.initObservers()
        viewModel.withdrawHistoryLiveData.observe(this) { response ->
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()

            val listEntity = response.data
            val list = listEntity?.list?.toMutableList()
            // The second argument is true only when the offset was 0. A load-more on an empty list
            // also sends offset 0, so it counts as a first page too.
            historyAdapter.updateItems(list, itemCount == 0)
        }
    }
    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData(true)
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    private fun onStartDateClick(view: View) {
        val max = Calendar.getInstance()
        val min = Calendar.getInstance().apply {
            set(Calendar.YEAR, max.get(Calendar.YEAR))
            set(Calendar.MONTH, max.get(Calendar.MONTH))
            // Only the day shift changes anything here, so the earliest start is 30 days before
            // now. For example, if today is the 10th, the earliest start is 30 days back, in the
            // previous month.
            add(Calendar.DAY_OF_MONTH, -30)
        }
        val selectedDate = viewBinding.tvEndDate.text.toString()
        // The latest start is the chosen end date, or today when that text is empty, so the start
        // cannot pass the end.
        val nowCalendar = (if (StringUtils.hasText(selectedDate)) DateUtils.parseToCalendar(selectedDate) else Calendar.getInstance())
        showDatePicker(viewBinding.tvStartDate, min!!, nowCalendar!!)
    }

    private fun onEndDateClick(view: View) {
        val max = Calendar.getInstance()
        val selectedDate = viewBinding.tvStartDate.text.toString()
        // The end can range from the chosen start (or today, when the start is empty) up to now.
        val minCalendar = if (StringUtils.hasText(selectedDate)) DateUtils.parseToCalendar(selectedDate) else Calendar.getInstance()
        showDatePicker(viewBinding.tvEndDate, minCalendar!!, max)
    }

    private fun loadData(isRefresh: Boolean = true) {
        // The elvis applies to the size only, so a null item list on load-more gives offset 0.
        itemCount = if (isRefresh) 0 else historyAdapter.items?.size ?: 0
        viewModel.getWithdrawalHistory(
            offset = itemCount,
            startDate = viewBinding.tvStartDate.text.toString(),
            endDate = viewBinding.tvEndDate.text.toString()
        )
    }

    private fun onDateSelected(tvStartDate: TextView, date: Date, v: View) {
        tvStartDate.text = DateUtils.formatDate(date.time)
        // Reloads from offset 0, so the new range replaces the list.
        viewBinding.srl.autoRefresh()
    }

    private fun showDatePicker(
        tvStartDate: TextView,
        min: Calendar,
        max: Calendar
    ) {
        val selectedDate = tvStartDate.text.toString()
        // The picker opens on the date already shown in the target view, or on today if that text
        // is empty.
        val nowCalendar = (if (StringUtils.hasText(selectedDate)) DateUtils.parseToCalendar(selectedDate) else Calendar.getInstance())
        // Builds a wheel picker for year, month and day only. The title depends on whether the
        // target view's id is al7, and a confirmed date goes to onDateSelected for that same view.
        TimePickerBuilder(this) { date: Date, v: View -> onDateSelected(tvStartDate, date, v) }
            .setRangDate(min, max)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setItemVisibleCount(5)
            .setLabel("", "", "", "", "", "")
            .setTitleText(if (tvStartDate.id == R.id.al7) getString(R.string.xr) else getString(R.string.xp))
            .setSubmitText(getString(R.string.qe))
            .setCancelText(getString(R.string.wu))
            .setDate(nowCalendar)
            .setSubmitColor(ResourceUtil.getColor(this, R.color.cu))
            .setCancelColor(ResourceUtil.getColor(this, R.color.cu))
            .setTitleColor(ResourceUtil.getColor(this, R.color.cu))
            .setLineSpacingMultiplier(2f)
            .isCenterLabel(false)
            .build()
            .apply {
                getDialog()?.let {
                    // Makes the picker container full width and places it at the bottom edge.
                    val lp = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                    getDialogContainerLayout().layoutParams = lp
                    // The dialog window also sits at the bottom, uses the a3k animation style, and
                    // dims what lies behind it to 0.3.
                    it.window?.apply {
                        setWindowAnimations(R.style.a3k)
                        setGravity(Gravity.BOTTOM)
                        setDimAmount(0.3f)
                    }
                }
            }.show()
    }
}
