/*
 * Shows a list of recharge offers in a RecyclerView, picking one of six row layouts from each
 * item's type field and spacing rows with bottom margins. onCreateViewHolder maps the type to a
 * holder subclass. onBindViewHolder passes the item and the current listener to
 * BaseItemHolder.bindItem, which wires the click and calls the subclass bind, then sets the margin
 * by looking at the next item. Countdown rows run a CountDownTimer kept in the time view's tag: it
 * starts on bind and on attach, is cancelled on detach and on recycle, and restarts itself each
 * time it reaches the top of the hour.
 */
package app.adapter

import android.graphics.Paint
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.duoyo.bolo.R
import com.blankj.utilcode.util.SizeUtils
import com.syveza.app.mvp.bean.RechargeBean.RechargeItemBean
import app.ui.binding.CoinItemBinding
import app.ui.binding.CoinPriceBinding
import app.ui.binding.CoinPriceBinding2
import app.ui.binding.GoodsCouponBinding
import app.ui.binding.PriceItemBinding2
import app.ui.binding.RechargeCouponItemBinding
import java.util.Calendar
import androidx.viewbinding.ViewBinding

class WalletPriceAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Held by reference, not copied; while it is null the adapter reports zero rows, so no
     * position lookups happen.
     */
    private var items: List<RechargeItemBean>? = null
    /**
     * Read at bind time, so a listener set later reaches only rows bound after that.
     */
    private var listener: OnItemClickListener? = null

    /**
     * 20 dp converted to pixels once per adapter; on a 2x-density screen this is 40 px.
     */
    private val itemSpacing = SizeUtils.dp2px(20f)

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller has to request
     * the refresh.
     */
    fun setDatas(datas: List<RechargeItemBean>?) {
        this.items = datas
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items?.size ?: 0

    /**
     * The item's own type field is the view type, so it must match one of the holder TYPE
     * constants to get a dedicated layout.
     */
    override fun getItemViewType(position: Int): Int {
        val data = items!![position]
        return data.type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        val inflater = LayoutInflater.from(context)
        // Coupon is -9999, countdown 2, basic 3, sign 4 and tag 5; every other value, including 0
        // and 1, falls through to PriceItemHolder.
        return when (viewType) {
            CouponItemHolder.TYPE -> CouponItemHolder(
                RechargeCouponItemBinding.inflate(inflater, parent, false)
            )
            CountdownItemHolder.TYPE -> CountdownItemHolder(
                CoinItemBinding.inflate(inflater, parent, false)
            )
            BasicItemHolder.TYPE -> BasicItemHolder(
                CoinPriceBinding.inflate(inflater, parent, false)
            )
            SignItemHolder.TYPE -> SignItemHolder(
                CoinPriceBinding2.inflate(inflater, parent, false)
            )
            TagItemHolder.TYPE -> TagItemHolder(
                GoodsCouponBinding.inflate(inflater, parent, false)
            )
            else -> PriceItemHolder(
                PriceItemBinding2.inflate(inflater, parent, false)
            )
        }
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Each holder exposes its binding under a different property, so each class is matched
     * separately; all of them rely on the content view sitting in a parent that gives
     * MarginLayoutParams.
     */
    private fun setBottomMargin(holder: RecyclerView.ViewHolder, bottom: Int) {
        when(holder) {
            is CouponItemHolder -> {
                val lp: ViewGroup.MarginLayoutParams = holder.binding2.content
                    .layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottom
            }
            is TagItemHolder -> {
                val lp: ViewGroup.MarginLayoutParams = holder.binding7.content
                    .layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottom
            }
            is PriceItemHolder -> {
                val lp: ViewGroup.MarginLayoutParams = holder.binding3.content
                    .layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottom
            }
            is CountdownItemHolder -> {
                val lp: ViewGroup.MarginLayoutParams = holder.binding6.content
                    .layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottom
            }
            is BasicItemHolder -> {
                val lp: ViewGroup.MarginLayoutParams = holder.binding4.content
                    .layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottom
            }
            is SignItemHolder -> {
                val lp: ViewGroup.MarginLayoutParams = holder.binding5.content
                    .layoutParams as ViewGroup.MarginLayoutParams
                lp.bottomMargin = bottom
            }
        }
    }

    /**
     * The cast holds because every holder made in onCreateViewHolder extends BaseItemHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseItemHolder).bindItem(items!![position], listener)

        // Coupon rows always get one and a half spacings, which is 60 px at 2x density, whatever
        // follows them.
        if (holder is CouponItemHolder) {
            setBottomMargin(holder, itemSpacing + itemSpacing / 2)
            return
        }

        // The last row has no next item to check, so it takes the plain spacing; this check also
        // keeps the position + 1 lookup below inside the list.
        if (position == items!!.size - 1) {
            setBottomMargin(holder, itemSpacing)
            return
        }

        // A row followed by a sign row gets no gap, so the two sit flush together.
        if (items!![position + 1].type == SignItemHolder.TYPE) {
            setBottomMargin(holder, 0)
        } else {
            setBottomMargin(holder, itemSpacing)
        }
    }

    /**
     * Stops the timer before the holder is reused, so a recycled row does not keep ticking into a
     * stale view.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is CountdownItemHolder) {
            val tv = holder.binding6.tvTime
            if (tv.tag is CountDownTimer) {
                val timer = tv.tag as CountDownTimer
                timer.cancel()
                tv.tag = null
            }
        }
    }

    /**
     * 点击回调
     */
    fun interface OnItemClickListener {
        /**
         * 当条目被点击时回调
         *
         * @param itemView      被点击的条目对象
         * @param item          条目数据对象
         * @param position      被点击的位置
         * @param binding       条目的绑定对象
         */
        fun onItemClick(itemView: View, item: RechargeItemBean, position: Int, binding: ViewBinding?)
    }

    /**
     * 基类
     */
    abstract class BaseItemHolder protected constructor(protected val binding: ViewBinding) :
        RecyclerView.ViewHolder(
            binding.root
        ) {
        /**
         * The lambda captures this data and listener, but it reads layoutPosition only when
         * clicked, so it reports the row's current position.
         */
        fun bindItem(data: RechargeItemBean, listener: OnItemClickListener?) {
            itemView.setOnClickListener { view: View ->
                listener?.onItemClick(binding.root, data, this@BaseItemHolder.layoutPosition, binding)
            }
            bind(data)
        }

        /**
         * Empty by default; subclasses fill their views here after bindItem has set the click.
         */
        open fun bind(data: RechargeItemBean) {
        }
    }

    class SignItemHolder(val binding5: CoinPriceBinding2) : BaseItemHolder(binding5) {
        override fun bind(data: RechargeItemBean) {
            super.bind(data)
            // With a positive sign bonus both amounts go into string a50 as one argument, e.g.
            // goldResult 100 and totalSignGold 20 give "100+20".
            if (data.totalSignGold > 0L) {
                binding5.tvCoin.text = binding5.root.context.getString(R.string.a50,
                    "${data.goldResult}+${data.totalSignGold}")
            } else {
                binding5.tvCoin.text = data.goldResult.toString()
            }

            // Only the first channel is shown; when the list is null or empty the price view is
            // left untouched.
            val channel = data.channelList?.let { list -> list.firstOrNull() }
            channel?.apply {
                // The symbol and amount are joined with no space, the amount in its plain-string
                // form.
                binding5.tvPrice.text = "${price?.symbol}${price!!.money.toPlainString()}"
            }
        }

        companion object {
            const val TYPE = 4
        }
    }

    /**
     * No TYPE constant: this is the fallback layout for any unmatched type.
     */
    class PriceItemHolder(val binding3: PriceItemBinding2) : BaseItemHolder(binding3) {
        override fun bind(data: RechargeItemBean) {
            super.bind(data)
            binding3.tvCoin.text = data.goldResult.toString()

            val channel = data.channelList?.let { list -> list.firstOrNull() }
            channel?.apply {
                binding3.tvPrice.text = "${price?.symbol}${price!!.money.toPlainString()}"
            }
        }
    }

    class BasicItemHolder(val binding4: CoinPriceBinding) : BaseItemHolder(binding4) {
        override fun bind(data: RechargeItemBean) {
            super.bind(data)
            binding4.tvCoin.text = data.goldResult.toString()

            val channel = data.channelList?.let { list -> list.firstOrNull() }
            channel?.apply {
                binding4.tvPrice.text = "${price?.symbol}${price!!.money.toPlainString()}"
            }
        }

        companion object {
            const val TYPE = 3
        }
    }

    /**
     * The tick text depends only on the clock, not on the bound item, so the timer can be
     * restarted freely on attach without the data.
     */
    class CountdownItemHolder(val binding6: CoinItemBinding) : BaseItemHolder(binding6) {

        init {
            // Restarting on attach makes the countdown resume correctly after the view was
            // detached and its timer cancelled.
            binding6.tvTime.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {
                    startCountdown(binding6.tvTime)
                }

                override fun onViewDetachedFromWindow(v: View) {
                    (binding6.tvTime.tag as? CountDownTimer)?.cancel()
                }
            })
        }

        override fun bind(data: RechargeItemBean) {
            super.bind(data)
            binding6.tvCoin.text = data.goldResult.toString()
            binding6.tvDesc.text = data.discountInfo

            val tv = binding6.tvTime
            // Attach also calls startCountdown, and each call cancels the timer left in the tag,
            // so only one timer drives the view.
            startCountdown(tv)

            val channel = data.channelList?.let { list -> list.firstOrNull() }
            channel?.apply {
                binding6.tvPrice.text = "${price?.symbol}${price!!.money.toPlainString()}"
            }
        }

        // 倒计时到下一个整点，结束后重新开始
        private fun startCountdown(tv: TextView) {
            if (tv.tag is CountDownTimer) {
                val timer = tv.tag as CountDownTimer
                timer.cancel()
            }

            // Next hour with minutes, seconds and milliseconds zeroed; at 14:37:05 the target is
            // 15:00:00.000, so the duration is 22 min 55 s.
            val target = Calendar.getInstance().apply {
                add(Calendar.HOUR_OF_DAY, 1)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }

            val miniSecond = target.timeInMillis - Calendar.getInstance().timeInMillis
            val duration = if (miniSecond > 0) miniSecond else 3_600L

            // Ticks every 100 ms so the tenths digit keeps changing.
            val timer = object : CountDownTimer(duration, 100) {
                override fun onTick(millisUntilFinished: Long) {
                    val totalSeconds = millisUntilFinished / 1_000
                    val minutes = totalSeconds / 60
                    val seconds = totalSeconds % 60
                    // What is left after whole seconds, divided by 100, gives the tenths digit:
                    // 754,321 ms is 754 s, so 12 min and 34 s, then 321 / 100 = 3.
                    val milliseconds = (millisUntilFinished - (minutes * 60 + seconds) * 1_000) / 100

                    val minStr = if (minutes < 10) "0$minutes" else minutes.toString()
                    val secStr = if (seconds < 10) "0$seconds" else seconds.toString()

                    // With the example above this shows "12:34.3"; minutes and seconds are padded
                    // to two digits, tenths are one digit.
                    val timeText = "$minStr:$secStr.$milliseconds"
                    tv.text = timeText
                }

                // Starts a fresh countdown to the following hour, so the row loops with no outside
                // trigger.
                override fun onFinish() {
                    startCountdown(tv)
                }
            }
            // Storing the timer in the tag is how the later cancel calls, the detach listener and
            // onViewRecycled find it.
            tv.tag = timer
            timer.start()
        }

        companion object {
            const val TYPE = 2
        }
    }

    class TagItemHolder(val binding7: GoodsCouponBinding) : BaseItemHolder(binding7) {
        override fun bind(data: RechargeItemBean) {
            super.bind(data)

            // The coin count and all three price texts are set only when a first channel exists.
            val channel = data.channelList?.let { list -> list.firstOrNull() }
            channel?.apply {
                binding7.tvCoin.text = data.goldResult.toString()
                binding7.tvPrice.text = "${price?.symbol}${price!!.money.toPlainString()}"
                binding7.tvCouponPrice.text = "${price?.symbol}${price!!.couponMoney.toPlainString()}"
                // The coupon amount, with its symbol, is the single argument to string a52.
                binding7.tvTag.text = binding7.root.context.getString(R.string.a52,
                    "${price?.symbol}${price!!.couponMoney.toPlainString()}")
            }
        }

        companion object {
            const val TYPE = 5
        }
    }

    /**
     * Uses currencySymbol rather than symbol for its prices, and worthGold rather than goldResult
     * for the coin count.
     */
    class CouponItemHolder(val binding2: RechargeCouponItemBinding) : BaseItemHolder(binding2) {
        override fun bind(data: RechargeItemBean) {
            super.bind(data)

            binding2.tvCoin.text = data.worthGold.toString()
            // A count of 3 shows as "3x".
            binding2.tvCouponNum.text = "${data.couponAmount}x"

            val channel = data.channelList?.let { list -> list.firstOrNull() }
            channel?.apply {
                binding2.tvPrice.text = "${price?.currencySymbol}${price!!.money.toPlainString()}"
                binding2.tvCouponPrice.text = "${price?.currencySymbol}${price!!.couponMoney.toPlainString()}"

                // Only the integer part is compared, so an original amount below 1 is hidden just
                // like zero.
                if (price!!.originalMoney.toInt() > 0) {
                    binding2.tvOriginalPrice.text = "${price?.currencySymbol}${price!!.originalMoney.toPlainString()}"
                    // Assigning flags replaces any flags the paint had, leaving only
                    // strike-through and anti-aliasing.
                    binding2.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    binding2.tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    binding2.tvOriginalPrice.visibility = View.GONE
                }
            }
        }

        companion object {
            const val TYPE = -9999
        }
    }
}
