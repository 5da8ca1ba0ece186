/*
 * Shows a paged list of exchange records filtered by a date range that is held as text in two
 * views. Pull-to-refresh and load-more both call loadData, which asks IncomeVM for records from an
 * offset. The observer then replaces or appends the adapter's items, depending on whether that
 * offset was zero. Confirming a date in either bottom picker rewrites the matching text view and
 * starts a refresh. The text views are the only filter state sent to the view model.
 */
package app.cylatix.syveza.chatroom

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.chatroom.adapter.ExchangeRecordAdapter
import app.cylatix.syveza.chatroom.vm.IncomeVM
import app.duoyo.bolo.R
import com.blankj.utilcode.util.TimeUtils
import app.ui.binding.RecordListBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.bigkoo.pickerview.builder.TimePickerBuilder
import app.syveza.core.DateUtils
import util.ResourceUtil
import utils.StringUtils
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener

class ExchangeHistoryActivity : BaseTitle2UI<RecordListBinding>() {

    private lateinit var historyAdapter: ExchangeRecordAdapter
    /**
     * Written by loadData and read again by the observer. A value of 0 makes the response replace
     * the list rather than append to it.
     */
    private var offset = 0

    // Refresh starts from 0; loading more continues after the items already shown.
    private fun loadData(init: Boolean = true) {
        // With 20 items shown, load-more sends offset 20. A null item list counts as 0, so that
        // response replaces the list.
        offset = if (init) 0 else (historyAdapter.getItems()?.size ?: 0)
        viewModel.getExchangeHistory(
            offset = offset,
            startDate = binding.tvStartDate.text.toString(),
            endDate = binding.tvEndDate.text.toString()
        )
    }

    private val viewModel by viewModels<IncomeVM>()
    override fun initObservers() {
        super.initObservers()
        viewModel.exchangeHistoryLiveData.observe(this) {
            // Both indicators are stopped on every response, since the observer cannot tell which
            // gesture started the request.
            binding.srl.finishRefresh()
            binding.srl.finishLoadMore()
            // The second argument is true only for a request that started at offset 0. A null data
            // or list is passed through as null.
            historyAdapter.updateItems(it.data?.list?.toMutableList(), offset == 0)
        }
    }

    override fun initView() {
        super.initView()
        setTitle(getString(R.string.a2l))

        // The default range is computed in GMT+8 rather than in the device's zone.
        val dateFormatter = SimpleDateFormat("yyyy-MM-dd").apply {
            timeZone = TimeZone.getTimeZone("GMT+8")
        }

        val currentDate = TimeUtils.getNowString(dateFormatter)

        // Keeps the year and month of now in GMT+8 and moves the day to 1, so the 17th becomes the
        // 1st of the same month.
        val firstDayOfCurrentMonth = Calendar.getInstance(dateFormatter.timeZone).apply {
            time = Date()
            set(Calendar.DAY_OF_MONTH, 1)
        }.time.let { dateFormatter.format(it) }

        binding.tvStartDate.text = firstDayOfCurrentMonth
        binding.tvEndDate.text = currentDate

        historyAdapter = ExchangeRecordAdapter().setFooterView(
            LayoutInflater.from(this).inflate(R.layout.g7, null)
        ) as ExchangeRecordAdapter

        binding.rv.adapter = historyAdapter
        binding.rv.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(10f)
        )

        binding.rv.layoutManager = LinearLayoutManager(
            this, LinearLayoutManager.VERTICAL, false
        )
        binding.srl.setOnRefreshListener {
            loadData(true)
        }
        binding.srl.setOnLoadMoreListener {
            loadData(false)
        }
        binding.tvStartDate.setOnSingleClickListener({
            // The lower bound ends up 30 days before the current day. The upper bound is the end
            // date's text, or now if that text is empty.
            val restrictedDate = Calendar.getInstance().apply {
                val now = Calendar.getInstance()
                set(Calendar.YEAR, now.get(Calendar.YEAR))
                set(Calendar.MONTH, now.get(Calendar.MONTH))
                add(Calendar.DAY_OF_MONTH, -30)
            }
            showDatePicker(
                binding.tvStartDate, restrictedDate, binding.tvEndDate.text.toString().let {
                    if (StringUtils.hasText(it)) DateUtils.parseToCalendar(it) else Calendar.getInstance()
                }
            )
        })
        binding.tvEndDate.setOnSingleClickListener({
            showDatePicker(
                binding.tvEndDate,
                binding.tvStartDate.text.toString().let {
                    if (StringUtils.hasText(it)) DateUtils.parseToCalendar(it) else Calendar.getInstance()
                },
                Calendar.getInstance()
            )
        })
        // Runs after the listeners are attached, so the first load goes through the refresh
        // listener with offset 0.
        binding.srl.autoRefresh()
    }

    /**
     * Opens on the date already in the view, or today, limited to min..max, with only the year,
     * month and day wheels shown. Confirming writes the formatted date and refreshes, and the
     * refresh listener reloads from offset 0.
     */
    private fun showDatePicker(view: TextView, min: Calendar, max: Calendar) {
        val currentDate =
            view.text.toString().let { if (StringUtils.hasText(it)) DateUtils.parseToCalendar(it) else Calendar.getInstance() }
        val picker = TimePickerBuilder(
            this, { d, _ ->
                view.text = DateUtils.formatDate(d.time)
                binding.srl.autoRefresh()

            }).setRangDate(min, max).setType(
            booleanArrayOf(
                true, true, true, false, false, false
            )
        ).isCyclic(false).setItemVisibleCount(5)
            .setLabel("", "", "", "", "", "")
            .setTitleText(if (view.id == R.id.al7) getString(R.string.xr) else getString(R.string.xp))
            .setSubmitText(getString(R.string.qe)).setCancelText(getString(R.string.wu)).setDate(currentDate)
            .setTitleColor(ResourceUtil.getColor(this, R.color.cu)).setSubmitColor(
                ResourceUtil.getColor(
                    this, R.color.cu
                )
            ).setCancelColor(ResourceUtil.getColor(this, R.color.cu)).setLineSpacingMultiplier(2.0f)
            .setOutSideCancelable(false).build()

        // Stretches the picker to full width at the bottom of the window, with a 0.3 dim behind
        // it, before it is shown.
        picker.getDialog()?.apply {
            val lp = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM,
            )

            lp.leftMargin = 0

            lp.rightMargin = 0

            picker.getDialogContainerLayout().layoutParams = lp

            val window = this.window
            if (window != null) {
                window.setWindowAnimations(R.style.a3k)

                window.setGravity(Gravity.BOTTOM)
                window.setDimAmount(0.3f)
            }
        }
        picker.show()
    }
}
