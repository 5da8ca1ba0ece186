/*
 * Shows the user's own families above a paged list of recommended families in one vertical list,
 * by chaining two FamilyListAdapter instances in a ConcatAdapter. initView builds the headers,
 * adapters, click handling and the refresh and load-more listeners, and initObservers routes the
 * view model's results into the adapters. onResume and pull-to-refresh call requestData, which
 * asks for both lists. Load-more asks only for the recommended list, starting at its current item
 * count. The shared loadedCount decides the flag passed to each updateItems call, and the
 * application's pushEnabled and defaultEnabled flags stay off while the screen exists.
 */
package app.cylatix.syveza.chatroom

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import app.duoyo.bolo.R
import app.cylatix.syveza.base.TransparentStatusBar2UI
import app.cylatix.syveza.chatroom.adapter.FamilyListAdapter
import app.cylatix.syveza.chatroom.entity.FamilyListEntity
import app.cylatix.syveza.chatroom.vm.FamilyVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.media.ListDividerDecoration
import app.media.setOnSingleClickListener
import app.ui.binding.FamilyItemBinding
import app.ui.binding.FamilyListBinding
import baserecycler.BaseRecyclerAdapter
import com.blankj.utilcode.util.ToastUtils
import com.syveza.app.mvp.application.MyApplication

class FamilyListUI : TransparentStatusBar2UI<FamilyListBinding>() {

    private lateinit var mineListAdapter: FamilyListAdapter
    private lateinit var recommendListAdapter: FamilyListAdapter
    private lateinit var concatAdapter: ConcatAdapter
    private var mineHeaderView: View? = null
    private var recommendHeaderView: View? = null
    // Offset passed to the recommended list request; 0 means the list is loaded from the start
    private var loadedCount = 0

    private val viewModel:FamilyVM by viewModels()

    override fun initObservers() {
        super.initObservers()

        observeViewModels(viewModel)
        bindViewModel(viewModel)

        viewModel.applyResult.observe(this) {
            if (it.isSuccess) {
                ToastUtils.showShort(getString(R.string.a1z))
            }
        }

        // Both finishRefresh and finishLoadMore run on every result, because the same request
        // serves both gestures. This stops whichever indicator is active. On failure, null items
        // are passed with the same first-page flag.
        viewModel.familyListResult.observe(this) {
            viewBinding.srl.finishRefresh()
            viewBinding.srl.finishLoadMore()
            if(it.isSuccess){
                recommendListAdapter.updateItems(
                    it.data?.list?.toMutableList(),
                    loadedCount ==0
                )
            }else{
                recommendListAdapter.updateItems(
                    null,
                    loadedCount == 0
                )
            }
        }

        // A header is shown only when the user belongs to at least one family. For example, 3
        // families sets mineHeaderView and hides flCreateFamily, while 0 families removes the
        // header and shows flCreateFamily. A failed request hides both.
        viewModel.myFamilyList.observe(this) {
            if (it.isSuccess) {
                // A missing data object or list counts as 0 families.
                val size = it.data?.list?.toMutableList()?.size ?: 0
                if (size > 0) {
                    mineListAdapter.setHeaderView<FamilyListAdapter>(mineHeaderView)
                    viewBinding.flCreateFamily.visibility = View.GONE
                } else {
                    mineListAdapter.setHeaderView<FamilyListAdapter>(null)
                    viewBinding.flCreateFamily.visibility = View.VISIBLE
                }
                // This reuses the recommended list's offset as its flag. After requestData with
                // the default refresh, the offset is 0.
                mineListAdapter.updateItems(
                    it.data?.list?.toMutableList(),
                    loadedCount == 0
                )
            } else {
                mineListAdapter.setHeaderView<FamilyListAdapter>(null)
                viewBinding.flCreateFamily.visibility = View.GONE
                mineListAdapter.updateItems(
                    null,
                    loadedCount == 0
                )
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Restores the two flags that initView turned off, so they are off only while this screen
        // exists.
        MyApplication.getInstance().pushEnabled = true
        MyApplication.getInstance().defaultEnabled = true
    }

    override fun onResume() {
        super.onResume()
        // Reloads both lists every time the screen comes to the front, including on first display.
        requestData()
    }

    override fun initView() {
        super.initView()

        MyApplication.getInstance().pushEnabled = false
        MyApplication.getInstance().defaultEnabled = false

        setTitle(R.string.a1o)
        viewBinding.ivCreateFamily.setOnSingleClickListener {
            ActivityRouteUtils.openCreateFamily(this)
        }
        viewBinding.btnTitleBack.setOnClickListener {
            finish()
        }
        // The view is inflated with no parent, so LayoutParams are set by hand. Both headers use
        // the same layout and differ only in text and margins.
        mineHeaderView = layoutInflater.inflate(R.layout.b7, null, false)
        mineHeaderView?.findViewById<TextView>(R.id.aih)?.text = getString(R.string.a27)
        mineHeaderView?.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
        }
        recommendHeaderView = layoutInflater.inflate(R.layout.b7, null, false)
        recommendHeaderView?.findViewById<TextView>(R.id.aih)?.text = getString(R.string.a28)
        recommendHeaderView?.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            bottomMargin = com.blankj.utilcode.util.SizeUtils.dp2px(5f)
            topMargin = com.blankj.utilcode.util.SizeUtils.dp2px(10f)
        }
        val footerView = LayoutInflater.from(this).inflate(R.layout.g7, null)
        // The recommended adapter gets its footer and fixed header here. The mine adapter's header
        // is set later by the myFamilyList observer, depending on how many families come back. The
        // cast is needed because setHeaderView is called without a type argument.
        recommendListAdapter = FamilyListAdapter().setFooterView<FamilyListAdapter>(footerView).setHeaderView(recommendHeaderView) as FamilyListAdapter
        mineListAdapter = FamilyListAdapter()
        // The argument order puts the user's families above the recommended ones.
        concatAdapter = ConcatAdapter(mineListAdapter,  recommendListAdapter)
        viewBinding.rvFamily.adapter = concatAdapter
        viewBinding.rvFamily.addItemDecoration(
            ListDividerDecoration().setEdgeSpacingDp(10f)
        )
        viewBinding.rvFamily.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recommendListAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<FamilyItemBinding, FamilyListEntity> {
            override fun onClick(view: View, data: FamilyListEntity, i: Int, binding: FamilyItemBinding) {
                // Tapping the join button sends an application, and the applyResult observer shows
                // the success toast. A tap anywhere else on the item opens the family's details.
                if(view == binding.tvJoin){
                    viewModel.applyFamily(data.id)
                }else{
                    ActivityRouteUtils.openFamilyDetails(this@FamilyListUI, data.id)
                }
            }
        })

        mineListAdapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<FamilyItemBinding, FamilyListEntity> {
            override fun onClick(view: View, data: FamilyListEntity, i: Int, binding: FamilyItemBinding) {
                ActivityRouteUtils.openFamilyDetails(this@FamilyListUI, data.id)
            }
        })

        viewBinding.srl.setOnRefreshListener{
            requestData()
        }
        viewBinding.srl.setOnLoadMoreListener {
            // The offset is the number of recommended items already shown. For example, 20 items
            // requests from 20, while a null item list gives 0, which the observer treats as a
            // first page.
            loadedCount = recommendListAdapter.items?.size ?: 0
            viewModel.getFamilyList(loadedCount)
        }
    }

    fun requestData(refresh:Boolean = true){
        // refresh=false continues from the current count instead. With the default, the offset
        // resets to 0 and both lists are requested, while the user's own list is fetched without
        // an offset.
        loadedCount = if(refresh) 0 else recommendListAdapter.items?.size ?: 0
        viewModel.getFamilyList(loadedCount)
        viewModel.getMyFamilyList()
    }
}
