/*
 * Shows a paged income history for a chosen date range, with a header that holds the wallet
 * balance, a total and the two dates. On first display the range runs from the first of the
 * current month to today, in GMT+8. A pull-to-refresh, onResume or a confirmed date pick calls
 * loadData with an offset of 0, and load-more calls it with the count of items already shown.
 * loadData stores that offset in a field, and the config observer later reads it to decide whether
 * to replace the list or append to it. The date texts in the header are the query parameters, so
 * whatever they show is exactly what gets requested.
 */
package app.cylatix.syveza.chatroom.fm

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.chatroom.adapter.SoundWaveHistoryAdapter
import app.cylatix.syveza.chatroom.vm.FlowVM
import app.cylatix.syveza.chatroom.vm.IncomeVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.duoyo.bolo.R
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.SizeUtils
import app.syveza.core.DateUtils
import fragment.BaseViewBindingFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import com.bigkoo.pickerview.builder.TimePickerBuilder
import util.ResourceUtil
import utils.StringUtils
import app.ui.binding.RefreshListBinding7
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener

class ChatroomSoundWaveFm : BaseViewBindingFragment<RefreshListBinding7>() {

    private val viewModel by viewModels<FlowVM>()
    private val incomeViewModel by viewModels<IncomeVM>()

    private lateinit var incomeListAdapter: SoundWaveHistoryAdapter
    private lateinit var gemsBalanceTextView: TextView
    private lateinit var totalIncomeTextView: TextView
    private lateinit var startDateTextView: TextView
    private lateinit var endDateTextView: TextView
    /**
     * Written only by loadData and read by the config observer, so the observer reacts to
     * whichever request was made last.
     */
    private var offset: Int = 0

    override fun onViewReady(root: View) {
        super.onViewReady(root)
        val df = SimpleDateFormat("yyyy-MM-dd")
        // Both default dates use this zone, so near midnight they can differ from the device's
        // local calendar day.
        df.timeZone = TimeZone.getTimeZone("GMT+8")
        val endDate = TimeUtils.getNowString(df)

        // Default start date: 1st day of current month
        val cal = Calendar.getInstance(df.timeZone)
        cal.time = Date()
        // Only the day changes, so a calendar on day 17 of a month becomes day 1 of that same
        // month and year.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        val startDate = df.format(cal.time)

        // Inflated without a parent, so the layout params are set here by hand before the view is
        // handed to the adapter as its header.
        val headerView = layoutInflater.inflate(R.layout.h0, null, false).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                gravity = Gravity.CENTER_HORIZONTAL
                bottomMargin = SizeUtils.dp2px(10f)
            }
        }

        // Initialize views
        startDateTextView = headerView.findViewById(R.id.al7)!!
        endDateTextView = headerView.findViewById(R.id.akk)!!
        totalIncomeTextView = headerView.findViewById(R.id.aip)!!
        headerView.findViewById<View>(R.id.ee)!!.apply {
            setOnSingleClickListener(::openRulesPage)
        }
        startDateTextView.apply {
            setOnSingleClickListener(::onStartDateClick)
        }
        endDateTextView.apply {
            setOnSingleClickListener(::onEndDateClick)
        }
        gemsBalanceTextView = headerView.findViewById(R.id.adl)!!
        startDateTextView.text = startDate
        endDateTextView.text = endDate

        incomeListAdapter = SoundWaveHistoryAdapter().setHeaderView(headerView) as SoundWaveHistoryAdapter
        binding.rv.layoutManager = LinearLayoutManager(
            requireContext(),
            LinearLayoutManager.VERTICAL,
            false
        )
        binding.rv.adapter = incomeListAdapter
        binding.rv.addItemDecoration(
            ListDividerDecoration().setEdgeSpacing(SizeUtils.dp2px(10f))
        )

        binding.srl.setOnRefreshListener(::onRefresh)
        binding.srl.setOnLoadMoreListener(::onLoadMore)
    }

    /**
     * The start picker's lower bound is 30 days before now; setting YEAR and MONTH to their
     * current values changes nothing. Its upper bound is the shown end date, so the start cannot
     * be picked after the end.
     */
    private fun onStartDateClick(v: View) {
        val maxDate = Calendar.getInstance()
        val minDate = Calendar.getInstance().apply {
            set(Calendar.YEAR, maxDate.get(Calendar.YEAR))
            set(Calendar.MONTH, maxDate.get(Calendar.MONTH))
            add(Calendar.DAY_OF_MONTH, -30)
        }
        val selected = endDateTextView.text.toString().takeIf { StringUtils.isNotEmpty(it) }?.let { date ->
            DateUtils.parseToCalendar(date)
        } ?: Calendar.getInstance()
        showDatePicker(startDateTextView, minDate, selected)
    }

    /**
     * The end picker is bounded below by the shown start date and above by now, so the range can
     * never be inverted.
     */
    private fun onEndDateClick(v: View) {
        val minDate = startDateTextView.text.toString().takeIf { StringUtils.isNotEmpty(it) }?.let { date ->
            DateUtils.parseToCalendar(date)
        } ?: Calendar.getInstance()
        val maxDate = Calendar.getInstance()
        showDatePicker(endDateTextView, minDate, maxDate)
    }

    /**
     * On confirm, the picker writes the formatted date into the given view and calls autoRefresh,
     * which fires onRefresh and reloads from offset 0 with the new range. The boolean array shows
     * year, month and day wheels only. The title is chosen by comparing the view's id with the
     * start view's id, and the wheels open on the view's current date, or on now when it is empty.
     */
    private fun showDatePicker(textView: TextView, begin: Calendar, end: Calendar) {
        val picker = TimePickerBuilder(
            context
        ) { date, v ->
            textView.text = DateUtils.formatDate(date.time)
            binding.srl.autoRefresh()
        }.setRangDate(begin, end)
            .setType(booleanArrayOf(true, true, true, false, false, false))
            .isCyclic(false)
            .setItemVisibleCount(5)
            .setLabel("", "", "", "", "", "")
            .setTitleText(if (textView.id == R.id.al7) getString(R.string.xr) else getString(R.string.xp))
            .setSubmitText(getString(R.string.qe))
            .setCancelText(getString(R.string.wu))
            .setDate(
                textView.text.toString().takeIf { StringUtils.isNotEmpty(it) }
                    ?.let { DateUtils.parseToCalendar(it) } ?: Calendar.getInstance()
            )
            .setTitleColor(ResourceUtil.getColor(context, R.color.cu))
            .setSubmitColor(ResourceUtil.getColor(context, R.color.cu))
            .setCancelColor(ResourceUtil.getColor(context, R.color.cu))
            .setLineSpacingMultiplier(2f)
            .isCenterLabel(false)
            .build()
        // Runs only when the picker has a dialog; it stretches the container to full width and
        // docks it at the bottom with a light dim.
        picker.getDialog()?.apply {
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM
            ).apply {
                leftMargin = 0
                rightMargin = 0
            }
            picker.getDialogContainerLayout().layoutParams = params
            window?.apply {
                setWindowAnimations(R.style.a3k)
                setGravity(Gravity.BOTTOM)
                setDimAmount(0.3f)
            }
        }
        picker.show()
    }

    private fun onLoadMore(refreshLayout: RefreshLayout) {
        loadData(false)
    }

    private fun onRefresh(refreshLayout: RefreshLayout) {
        loadData()
    }

    /**
     * Every resume reloads the first page, so returning to this screen replaces any pages loaded
     * by load-more.
     */
    override fun onResume() {
        super.onResume()
        loadData()
    }

    override fun onViewBound(root: View) {
        super.onViewBound(root)

        viewModel.soundWaveConfigLiveData.observe(this) { result ->
            if (offset == 0) {
                totalIncomeTextView.text = result.data?.totalAmount
            }
            if (result.isSuccess) {
                totalIncomeTextView.text = "${result.data?.totalAmount ?: 0}"
                if (offset == 0) {
                    binding.srl.finishRefresh()
                    incomeListAdapter.updateItems(result.data?.list?.toMutableList(), true)
                } else {
                    binding.srl.finishLoadMore()
                    incomeListAdapter.updateItems(result.data?.list?.toMutableList(), false)
                }
            } else if (offset == 0) {
                binding.srl.finishRefresh()
                incomeListAdapter.updateItems(null, true)
            } else {
                binding.srl.finishLoadMore()
            }
        }

        incomeViewModel.walletLiveData.observe(this) { wallet ->
            gemsBalanceTextView.text = "${(wallet.diamond ?: 0.0).toInt()}"
        }
    }

    private fun openRulesPage(v: View) {
        ActivityRouteUtils.openIncomeExchangeWithdrawal(requireContext())
    }

    /**
     * The wallet is fetched again on every call, load-more included.
     */
    fun loadData(isRefresh: Boolean = true) {
        incomeViewModel.getWallet()
        // Paging offset: 0 on refresh, otherwise the number of items already loaded
        offset = if (isRefresh) 0 else (incomeListAdapter.getItems()?.size ?: 0)
        viewModel.getSoundWaveConfig(
            offset = offset,
            startDate = startDateTextView.text.toString(),
            endDate = endDateTextView.text.toString()
        )
    }
}
