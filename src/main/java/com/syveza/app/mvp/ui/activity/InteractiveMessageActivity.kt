/*
 * Shows two notification lists in a ViewPager, where each page is a RecyclerView bound to one
 * long-lived NotificationAdapter in pageAdapters. Every way of reaching a page ends in selectTab:
 * a swipe, a tab tap or the opening page. selectTab asks the presenter for that tab's list and
 * marks it read, numbering the tabs 1 and 2 for pages 0 and 1. Because a list answer names no tab,
 * listTab records the page that asked last, and onTabMessagesLoaded fills that page's adapter. The
 * unread counts load once, in loadData, and set both badges.
 */
package com.syveza.app.mvp.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.duoyo.bolo.R
import app.imageload.ImageLoader2
import app.media.setOnSingleClickListener
import app.ui.binding.LiveMainBinding
import chat.view.InteractiveMessageView
import com.base.common.base.BaseActivity
import com.syveza.app.mvp.bean.NotificationListBean
import com.syveza.app.mvp.presenter.InteractiveMessagePresenter
import org.json.JSONObject
import util.JsonUtil

/**
 * 互动消息: two tabs of notifications (tab 1 and tab 2); "selectPage" (Int) picks the tab shown first.
 */
class InteractiveMessageActivity : BaseActivity<InteractiveMessagePresenter>(), InteractiveMessageView {
    private lateinit var mViewBinding: LiveMainBinding

    // One list per tab; index 0 is tab 1.
    private val pageAdapters = listOf(NotificationAdapter(), NotificationAdapter())
    /**
     * The page to open on, 0 or 1, read in initParams; a missing bundle or key gives 0.
     */
    private var selectPage = 0

    // The tab whose list was asked for last; its answer carries no tab of its own.
    private var listTab = 0

    override fun initParams(bundle: Bundle?) {
        selectPage = bundle?.getInt("selectPage", 0) ?: 0
    }

    override fun createContentView(): View {
        mViewBinding = LiveMainBinding.inflate(layoutInflater)
        return mViewBinding.root
    }

    override fun createPresenter(): InteractiveMessagePresenter {
        return InteractiveMessagePresenter(this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Pages are built on demand: each instantiateItem wraps the same long-lived adapter in a
        // new RecyclerView, so items loaded earlier reappear when a page is rebuilt.
        mViewBinding.vpItMe.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pageAdapters.size

            // The object returned for a page is the RecyclerView itself, so an identity check is
            // all the ViewPager needs.
            override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val recyclerView = RecyclerView(container.context)
                recyclerView.layoutManager = LinearLayoutManager(container.context)
                recyclerView.adapter = pageAdapters[position]
                container.addView(recyclerView)
                return recyclerView
            }

            // Only the view is removed; the adapter in pageAdapters keeps its items for the next
            // instantiateItem.
            override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
                container.removeView(`object` as View)
            }
        }
        mViewBinding.vpItMe.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        // selectTab is also called directly because setting currentItem to the page that is
        // already current, 0 on a first show, fires no onPageSelected.
        mViewBinding.vpItMe.currentItem = selectPage
        selectTab(selectPage)
    }

    override fun initListener() {
        mViewBinding.btnTitleBack.setOnSingleClickListener { finish() }
        // Tab taps only move the pager, and the page-change listener then runs selectTab.
        mViewBinding.tvTab1.setOnClickListener { mViewBinding.vpItMe.currentItem = 0 }
        mViewBinding.tvTab2.setOnClickListener { mViewBinding.vpItMe.currentItem = 1 }
    }

    override fun loadData() {
        // Only the badge counts are fetched here; each tab's list is fetched by selectTab.
        presenter.loadUnreadCounts()
    }

    private fun selectTab(position: Int) {
        mViewBinding.tab1Indicator.visibility = if (position == 0) View.VISIBLE else View.INVISIBLE
        mViewBinding.tab2Indicator.visibility = if (position == 1) View.VISIBLE else View.INVISIBLE
        mViewBinding.tvTab1.isSelected = position == 0
        mViewBinding.tvTab2.isSelected = position == 1
        // Opening a tab loads its list, marks its notifications read and clears its badge.
        listTab = position
        // The presenter numbers tabs from 1, so page 0 asks for type 1 and page 1 for type 2.
        presenter.loadTabMessages(position + 1, null)
        // onTabMarkedRead does nothing with the answer, so the badge is hidden just below without
        // waiting for it.
        presenter.markTabRead(position + 1)
        (if (position == 0) mViewBinding.badgeView1 else mViewBinding.badgeView2).visibility = View.GONE
    }

    // The tabs' unread counts ({"1": n, "2": n}); the tab on screen is being read, so its badge stays hidden.
    override fun onUnreadCountsLoaded(result: String?) {
        // A null result, or one with no data object, returns early and leaves the badges as they
        // were; JSONObject throws on text that is not JSON.
        val counts = JSONObject(result ?: return).optJSONObject("data") ?: return
        // optInt reads a missing key as 0. For example, {"data":{"1":3,"2":0}} while page 1 is
        // shown gives badge 1 the text 3 and makes it visible, and leaves badge 2 hidden.
        listOf(mViewBinding.badgeView1, mViewBinding.badgeView2).forEachIndexed { i, badge ->
            val count = counts.optInt((i + 1).toString())
            badge.text = count.toString()
            badge.visibility = if (count > 0 && i != mViewBinding.vpItMe.currentItem) View.VISIBLE else View.GONE
        }
    }

    // The list of one tab; loadTabMessages asks for it, so its answer arrives here.
    override fun onTabMessagesLoaded(success: Boolean, result: String?) {
        // A failed load keeps the list that is already shown.
        if (!success) return
        // A null result or missing data stops here, while a data with a null list empties the
        // page.
        val list = JsonUtil.fromJson(result, NotificationListResult::class.java)?.data ?: return
        pageAdapters[listTab].items = list.list ?: emptyList()
        // notifyDataSetChanged rebinds every row, because the whole list has been replaced.
        pageAdapters[listTab].notifyDataSetChanged()
    }

    override fun onTranslateResult(success: Boolean, result: String?, type: Int) {
    }

    override fun onTabMarkedRead(success: Boolean, type: Int, result: String?) {
    }

    /**
     * The only shape onTabMessagesLoaded parses, used to read data.list; its fields are mutable
     * and start as null.
     */
    class NotificationListResult {
        var data: Data? = null

        class Data {
            var list: List<NotificationListBean>? = null
        }
    }

    /**
     * Holds one tab's rows: items starts empty and is replaced whole, so a page shows nothing
     * until its list arrives.
     */
    class NotificationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        var items: List<NotificationListBean> = emptyList()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // An anonymous ViewHolder is enough, because rows look up their views by id on every
            // bind.
            return object : RecyclerView.ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.notice_item, parent, false)) {}
        }

        override fun getItemCount(): Int = items.size

        // A row shows what its notice holds: the senders' avatar and names, the content and the image.
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val row = holder.itemView
            // orEmpty turns a null users list into an empty one, which hides both the avatar and
            // the name.
            val users = item.users.orEmpty()
            val avatar = row.requireViewById<ImageView>(R.id.ivAvatar)
            val name = row.requireViewById<TextView>(R.id.tvNickName)
            avatar.visibility = if (users.isEmpty()) View.GONE else View.VISIBLE
            // The name copies the avatar's visibility, so the two always show or hide together.
            name.visibility = avatar.visibility
            // Only the first user's avatar is loaded, while the nicknames of all users are joined
            // with the default ", " separator; for example, nicknames Sun and Moon show as "Sun,
            // Moon".
            ImageLoader2.loadImage(row.context, users.firstOrNull()?.avatar, avatar, R.mipmap.cr)
            name.text = users.joinToString { it.nickname.orEmpty() }
            row.requireViewById<TextView>(R.id.tvContent).text = item.content
            val image = row.requireViewById<ImageView>(R.id.ivImage)
            // The image view hides for a null or empty image, and the loader is called either way.
            image.visibility = if (item.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            ImageLoader2.loadImage(row.context, item.image, image)
        }
    }
}
