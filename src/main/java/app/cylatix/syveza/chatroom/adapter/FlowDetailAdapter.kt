/*
 * Binds an income summary row from a FlowDetailsEntity. bindData runs the base binding, then
 * registers the start- and end-date views through addClickListener. bind reads the total from the
 * shared flowDetails property rather than from the row's data, and sets the date format's time
 * zone.
 */
package app.cylatix.syveza.chatroom.adapter

import android.widget.TextView
import app.cylatix.syveza.chatroom.entity.FlowDetailsEntity
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.TimeUtils
import app.ui.binding.IncomeSummaryBinding
import java.text.SimpleDateFormat
import java.util.TimeZone

class FlowDetailAdapter : BaseRecyclerAdapter<IncomeSummaryBinding, FlowDetailsEntity>() {

    /**
     * Reassigned on every bind, so these always point at the date views of the most recently bound
     * row.
     */
    private var startDateView: TextView? = null
    private var endDateView: TextView? = null
    var flowDetails: FlowDetailsEntity? = null
    override fun bindData(data: FlowDetailsEntity, position: Int, binding: IncomeSummaryBinding) {
        super.bindData(data, position, binding)
        addClickListener(binding.tvStartDate, data, position, binding)
        addClickListener(binding.tvEndDate, data, position, binding)
    }


    override fun bind(binding: IncomeSummaryBinding, data: FlowDetailsEntity, position: Int) {
        startDateView = binding.tvStartDate
        endDateView = binding.tvEndDate
        // The total comes from flowDetails, not the row data; while flowDetails is null the total
        // view keeps its earlier text.
        flowDetails?.let { entity ->
            binding.tvTotalIncome.text = entity.totalAmount
        }
        // Fixes the formatter to GMT+8, so dates it formats use that zone whatever the device
        // setting.
        dateFormat.timeZone = TimeZone.getTimeZone("GMT+8")
        TimeUtils.getNowString(dateFormat)

    }

    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")
}
