/*
 * Shows a paged list of the current user's visitors and, when vipLevel is at most zero, a banner
 * whose button runs the VIP purchase check. initData asks for the first page. Pull-to-refresh asks
 * again from offset 0, and load-more asks from the adapter's current item count. visitCount stores
 * the offset of the latest request. The visitListLiveData observer reads it to pick which
 * SmartRefreshLayout indicator to close and what to pass to updateItems. Tapping a row opens that
 * visitor's profile, and a "vip_buy_success" bus event hides the banner.
 */
package app.cylatix.syveza.ui

import app.adapter.VisitListAdapter
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.cylatix.syveza.base.BaseTitle2UI
import app.cylatix.syveza.bus.LiveDataBus
import app.cylatix.syveza.mvvm.vm.VisitListVM
import app.cylatix.syveza.util.ActivityRouteUtils
import app.cylatix.syveza.util.RechargeDialogUtils
import app.duoyo.bolo.R
import app.ui.binding.SbLookBinding
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.BarUtils
import com.syveza.app.mvp.application.MyApplication
import app.media.setOnSingleClickListener

class VisitListUI : BaseTitle2UI<SbLookBinding>() {

    private val viewModel: VisitListVM by viewModels()
    private lateinit var visitListAdapter: VisitListAdapter
    /**
     * This is the offset of the most recent request. reloadList must set it before calling the
     * view model, because the observer compares it with 0 to tell a refresh from a load-more.
     */
    private var visitCount = 0

    override fun initView() {
        super.initView()
        BarUtils.setStatusBarLightMode(this, false)
        setTitleText(getString(R.string.vs))
        applyTitleStyle()

        if(MyApplication.getCurrentUser().vipLevel <= 0){
            getViewBinding().clSbLookWorn.visibility = View.VISIBLE
        }else{
            getViewBinding().clSbLookWorn.visibility = View.GONE
        }

        // The footer is inflated with no parent, and the result of setFooterView is cast back to
        // VisitListAdapter.
        visitListAdapter = VisitListAdapter().setFooterView(layoutInflater.inflate(R.layout.g7,null)) as VisitListAdapter
        getViewBinding().recyclerView.layoutManager = LinearLayoutManager(this)
        getViewBinding().recyclerView.adapter = visitListAdapter
        visitListAdapter.setOnItemClickListener { _, data, _, _ ->
            ActivityRouteUtils.openPersonalInfo(this,data.user?.id.toString())
        }

        getViewBinding().smartRefreshLayout.setOnRefreshListener {
            reloadList()
        }

        getViewBinding().smartRefreshLayout.setOnLoadMoreListener {
            reloadList(false)
        }

        setOnSingleClickListener(getViewBinding().btnConfirm){
            RechargeDialogUtils.checkAndShowVip(this,supportFragmentManager,"from=visitor")
        }

        // Nothing in this screen shows the banner again, so it stays hidden once a purchase
        // succeeds.
        LiveDataBus.with("vip_buy_success", Boolean::class.java)
            .observe(this){
                if(it && getViewBinding().clSbLookWorn.visibility == View.VISIBLE){
                    getViewBinding().clSbLookWorn.visibility = View.GONE
                }
            }

    }

    override fun initData() {
        super.initData()
        reloadList()
    }

    // A new load starts at offset 0; otherwise it continues after the items already shown.
    fun reloadList(isNew: Boolean = true){
        // For example, with 20 items already in the adapter, a load-more requests offset 20. A
        // null item list gives offset 0.
        visitCount = if (isNew) 0 else visitListAdapter.getItems()?.size ?: 0
        getVisitListVM().getVisitList(visitCount)
    }

    override fun initObservers() {
        super.initObservers()

        attachViewModel(getVisitListVM())

        observeViewModels(getVisitListVM())
        getVisitListVM()
            .visitListLiveData.observe(this) { it ->
                if (it.isSuccess){
                    // On the first page, a response with no more data closes the list with the
                    // no-more-data state instead of calling finishRefresh.
                    if(visitCount == 0){
                        if (it.data?.hasMore == true) {
                            getViewBinding().smartRefreshLayout.finishRefresh()
                        } else {
                            getViewBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }else{
                        if (it.data?.hasMore == true) {
                            getViewBinding().smartRefreshLayout.finishLoadMore()
                        } else {
                            getViewBinding().smartRefreshLayout.finishLoadMoreWithNoMoreData()
                        }
                    }
                    // The flag is true only for offset 0.
                    visitListAdapter.updateItems(it.data?.list?.toMutableList(), visitCount == 0)
                }else{
                    // On failure, this closes the indicator that matches the request type and
                    // shows the server message.
                    if(visitCount == 0){
                        getViewBinding().smartRefreshLayout.finishRefresh()
                    }else{
                        getViewBinding().smartRefreshLayout.finishLoadMore()
                    }
                    ToastUtils.showShort(it.msg)
                }
            }
    }

    /**
     * This returns the ViewModel that viewModels() scopes to this activity.
     */
    fun getVisitListVM() : VisitListVM{
        return viewModel
    }

}
