/*
 * Adapts a list of items to RecyclerView rows, inflating each row's ViewBinding by reflection from
 * the concrete subclass's first type argument. An optional header view takes adapter position 0,
 * and an optional footer view appears only while the list is null or empty. onCreateViewHolder
 * chooses the holder by view type (-1 header, -2 footer, 0 item). onBindViewHolder maps the
 * adapter position to a list index and then runs two chains of open hooks: one ending in bindItem
 * for content, one ending in addItemListeners, which attaches the item click listener. Header and
 * footer rows are given the full width in grid and staggered layouts.
 */
package baserecycler

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewbinding.ViewBinding
import app.media.setOnSingleClickListener
import java.lang.reflect.ParameterizedType

/**
 * 支持headerView  footerView  提供防止快速点击方法
 */

abstract class BaseRecyclerAdapter<B : ViewBinding, T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var headerView: View? = null

    /**
     * Counted and typed as a row only while items is null or empty.
     */
    private var footerView: View? = null

    /**
     * Assigned in onCreateViewHolder, so reading context before the first holder is created throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mContext: Context
    val context: Context get() = mContext
    val context2: Context get() = mContext

    lateinit var mLayoutInflater: LayoutInflater

    /**
     * Built once, at construction, from the two open getters below; this one instance is assigned
     * to every inflated item root, so setLayoutWidth changes it for all rows sharing it.
     */
    private val layoutParams = ViewGroup.LayoutParams(getLayoutWidth(), getLayoutHeight())

    open fun getLayoutHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getLayoutWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    fun setLayoutWidth(width: Int) {
        layoutParams.width = width
    }

    var items: MutableList<T>? = null

    private var itemClickListener: OnItemClickListener<B, T>? = null

    private var itemLongClickListener: OnItemLongClickListener<B, T>? = null

    var onItemClickListener: OnItemClickListener<B, T>?
        get() = itemClickListener
        /**
         * Renamed on the JVM because the default setter name would clash with the explicit
         * setOnItemClickListener function.
         */
        @JvmName("assignOnItemClickListener") set(value) {
            itemClickListener = value
        }

    fun setOnItemClickListener(itemClickListener: OnItemClickListener<B, T>?) {
        this.itemClickListener = itemClickListener
    }

    fun setOnItemLongClickListener(itemLongClickListener: OnItemLongClickListener<B, T>) {
        this.itemLongClickListener = itemLongClickListener
    }

    /**
     * Binds nothing for the header row or when there are no items; with a header, adapter position
     * 3 reads items[2], but the hooks still receive the adapter position 3.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (headerView != null && position == 0) {
            return
        } else if (items == null || items!!.isEmpty()) {
            return
        } else {
            val bindingHolder = holder as BindingViewHolder
            val realPosition = if (headerView != null) position - 1 else position
            val item = items!![realPosition]
            // Unchecked cast; holds because item holders are always built from a binding of type B
            // in onCreateViewHolder.
            val binding = bindingHolder.binding as B
            onBindItem(binding, item, position)
            bindClickListener(item, position, binding)
        }
    }

    fun setFullSpan(holder: RecyclerView.ViewHolder) {
        val lp = holder.itemView.layoutParams
        if (lp is StaggeredGridLayoutManager.LayoutParams) {
            lp.setFullSpan(true)
        }
    }

    open fun onBindItem(binding: B, item: T, position: Int) = bind(binding, item, position)
    open fun bind(binding: B, item: T, position: Int) = bindItem(binding, item, position)
    open fun bindItem(binding: B, item: T, position: Int) {}

    class BindingViewHolder : RecyclerView.ViewHolder {

        /**
         * Stays null when the holder is created from a plain view.
         */
        var binding: ViewBinding? = null
            private set
        val viewBinding: ViewBinding? get() = binding

        constructor(view: View) : super(view)

        constructor(binding: ViewBinding) : this(binding.root) {
            this.binding = binding
        }
    }

    open fun bindClickListener(item: T, position: Int, binding: B) = onBindData(item, position, binding)
    open fun onBindData(item: T, position: Int, binding: B) = onItemBind(item, position, binding)
    open fun onItemBind(item: T, position: Int, binding: B) = onBind(item, position, binding)
    open fun onBind(item: T, position: Int, binding: B) = bindData(item, position, binding)
    open fun bindData(item: T, position: Int, binding: B) = bindClicks(item, position, binding)
    open fun bindClicks(item: T, position: Int, binding: B) = onBindListeners(item, position, binding)
    open fun onBindListeners(item: T, position: Int, binding: B) = onBindListener(item, position, binding)
    open fun onBindListener(item: T, position: Int, binding: B) = bindClickListeners(item, position, binding)
    open fun bindClickListeners(item: T, position: Int, binding: B) = addItemListeners(item, position, binding)
    /**
     * The default end of the listener hook chain; overriding any earlier link without delegating
     * skips the click listener.
     */
    open fun addItemListeners(item: T, position: Int, binding: B) {
        binding.root.addClickListener(item, position, binding)
    }

    /**
     * The return type is chosen by the caller for chaining; the cast is unchecked, so a wrong type
     * fails with ClassCastException where the result is used.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> setHeaderView(view: View?): T {
        this.headerView = view
        return this as T
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> setFooterView(view: View): T {
        footerView = view
        val layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Replaces any layout params the footer had so it fills the parent in both dimensions.
        footerView!!.layoutParams = layoutParams
        return this as T
    }

    fun View.addClickListener(item: T, position: Int, binding: B, time: Long = 1000) {
        // time is passed to setOnSingleClickListener as its interval, defaulting to 1000; the
        // listener is read at click time, so one set after binding is still used.
        setOnSingleClickListener({
            itemClickListener?.onClick(this, item, position, binding)
        }, time)
    }

    fun addClickListener(view: View, item: T, position: Int, binding: B) = view.addClickListener(item, position, binding)

    fun View.addLongClickListener(item: T, position: Int, binding: B) {
        setOnLongClickListener {
            // Returns false when no long-click listener is set, leaving the event unconsumed.
            itemLongClickListener?.onLongClick(this, item, position, binding) ?: false
        }
    }

    /**
     * JVM names are changed so these do not clash with the getter and setter generated for the
     * items property.
     */
    @JvmName("setItemList")
    fun setItems(items: List<T>?) = setData(items?.toMutableList())

    @JvmName("itemList")
    fun getItems(): MutableList<T>? = items

    // setData under the names callers use: clear (or refresh) true replaces the list, false appends a page.
    @JvmOverloads
    fun updateItems(items: List<T>?, clear: Boolean = true) = setData(items?.toMutableList(), clear)

    @JvmOverloads
    fun setList(items: List<T>?, clear: Boolean = true) = setData(items?.toMutableList(), clear)

    /**
     * Unlike the two functions above, the caller must pass clear explicitly.
     */
    fun addItems(items: List<T>?, clear: Boolean) = setData(items?.toMutableList(), clear)

    fun removeAt(position: Int) = removeItemAt(position)

    fun removeItem(item: T) {
        if (items == null || items!!.isEmpty()) return
        val position = items!!.indexOf(item)
        // Converts a list index into an adapter position; with a header, index 2 becomes position
        // 3, which removeItemAt converts back.
        removeItemAt(if (headerView != null) position + 1 else position)
    }

    fun removeItemAt(position: Int) {
        if (items == null || items!!.isEmpty()) return
        // position is an adapter position; with a header, position 3 removes items[2] and reports
        // removal at 3. Indices past the list end are ignored, and any exception from removal is
        // swallowed.
        val pos = if (headerView != null) position - 1 else position
        if (pos < items!!.size)
            try {
                // A single row is removed, reported at its adapter position.
                val itemCount = 1
                items!!.removeAt(pos)
                notifyItemRangeRemoved(position, itemCount)
            } catch (ignored: Exception) {

            }
    }

    /**
     * @param items 数据源
     * @param b     是否刷新      false 代表加载更多设置数据
     */
    fun setData(items: MutableList<T>?, b: Boolean = true) {
        // true stores the passed list itself and redraws everything, even when it is null.
        if (b) {
            this.items = items
            notifyDataSetChanged()
        } else {
            // When appending, a null or empty page changes nothing, and an empty current list is
            // replaced outright.
            if (items == null || items.isEmpty()) return
            if (this.items == null || this.items!!.isEmpty()) {
                this.items = items
                notifyDataSetChanged()
            } else {
                val size = this.items!!.size
                this.items!!.addAll(items)
                // Insertion starts at the old list size, shifted by one for a header row.
                notifyItemRangeInserted(if (headerView != null) size + 1 else size, items.size)
            }
        }
    }

    /**
     * Example: header plus 3 items gives 4; header, no items and a footer gives 2.
     */
    override fun getItemCount(): Int {
        var size = 0
        if (headerView != null) size++
        if (items == null || items!!.isEmpty()) {
            if (footerView != null) size++
        } else {
            size += items!!.size
        }
        return size
    }

    override fun getItemViewType(position: Int): Int {
        if (headerView != null && position == 0) return -1
        if (items == null || items!!.isEmpty()) {
            if (footerView != null) return -2
            // The base implementation returns 0, the same type as an item row.
            return super.getItemViewType(position)
        }
        return 0
    }

    class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    class FooterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val viewType = holder.itemViewType
        /**
         * Header and footer span every column in a StaggeredGridLayoutManager.
         */
        if (viewType == -1 || viewType == -2) setFullSpan(holder)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager)
            // Replaces any span lookup already set; header and footer take spanCount columns,
            // other rows take one.
            layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {

                override fun getSpanSize(position: Int): Int {
                    val viewType = getItemViewType(position)
                    if (viewType == -2 || viewType == -1) return layoutManager.spanCount
                    return 1
                }
            })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        mContext = parent.context
        mLayoutInflater = LayoutInflater.from(mContext)
        return if (viewType == -1) {
            // Only reached while headerView is non-null, since type -1 is produced only then;
            // likewise for the footer below.
            HeaderViewHolder(headerView!!)
        } else if (viewType == -2) {
            FooterViewHolder(footerView!!)
        } else {
            // The binding class is the first type argument of the concrete subclass
            val parameterizedType = javaClass.genericSuperclass
            // Requires the direct superclass to be parameterized, so a subclass of a subclass
            // without its own type arguments fails this cast.
            val aClass =
                    (parameterizedType as ParameterizedType).actualTypeArguments[0] as Class<*>
            // Looks up the binding class's static inflate(LayoutInflater) method and calls it with
            // a null receiver.
            val method = aClass.getDeclaredMethod("inflate", LayoutInflater::class.java)
            val binding = method.invoke(null, mLayoutInflater) as B
            binding.root.layoutParams = layoutParams
            val viewHolder = BindingViewHolder(binding)
            onViewBindingCreated(binding)
            viewHolder
        }
    }

    /**
     * Called once for each newly created item holder, not on rebind; the chain ends in the empty
     * onViewAttached.
     */
    open fun onViewBindingCreated(binding: B) = setupLayout(binding)
    open fun setupLayout(binding: B) = onViewAttached(binding)
    open fun onViewAttached(binding: B) {}

    /**
     * Declared fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnItemClickListener<B : ViewBinding, T> {
        /**
         *  @param item 数据源
         *  `@param` position 没考虑headerView
         */
        fun onClick(view: View, item: T, position: Int, binding: B)
    }


    fun interface OnItemLongClickListener<B : ViewBinding, T> {
        /**
         *  @param item 数据源
         */
        fun onLongClick(view: View, item: T, position: Int, binding: B): Boolean
    }

    companion object

}
