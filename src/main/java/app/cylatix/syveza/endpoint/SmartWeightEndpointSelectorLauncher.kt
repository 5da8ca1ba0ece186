/*
 * Picks the API base URL by probing candidate hosts through a weighted selection, applies the
 * winner to ApiConfig, and can start a background selector that keeps scoring hostList and calls
 * observers when the best host changes. Every one-shot probe goes through selectAndApplyEndpoint,
 * which updates endpoint and defaultEndpoint so each later probe falls back to the previous
 * winner. Observers gathered with addObserver reach the background selector only when
 * startSmartEndpointSelector runs, so they must be added before it. Startup and switch events are
 * wrapped in EventMetrics and uploaded on the IO dispatcher, and startup events also go to
 * Firebase.
 */
package app.cylatix.syveza.endpoint

import android.os.Bundle
import app.config.ApiConfig
import app.syveza.core.FirebaseTracker
import app.cylatix.syveza.endpoint.metric.EndpointMetric
import app.cylatix.syveza.endpoint.metric.EventMetrics
import app.cylatix.syveza.endpoint.selection.Result
import app.cylatix.syveza.endpoint.selection.WeightedEndpointSelection
import app.cylatix.syveza.endpoint.selection.okhttp.OkHttpWeightedEndpointSelection
import app.cylatix.syveza.endpoint.selector.SmartEndpointSelectorConfig
import app.cylatix.syveza.endpoint.selector.SmartWeightedEndpointSelector
import app.cylatix.syveza.entity.AppEventEntity
import app.cylatix.syveza.mvvm.repository.CommonRepository
import com.blankj.utilcode.util.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.DebugLog
import java.util.LinkedList
import java.util.UUID

class SmartWeightEndpointSelectorLauncher {
    companion object {
        const val REPORT_EVENT_AUTO_STARTUP_RETRY = "auto_startup_retry"
        const val REPORT_EVENT_USER_STARTUP_RETRY = "user_startup_retry"
    }

    /**
     * When true, selection uses debugHosts, and reporting and background selection are skipped.
     */
    private var debug = false
    /**
     * Holds the latest selection result; reading it before any selection has run throws because it
     * is lateinit.
     */
    lateinit var endpoint: Result
    private val TAG:String = SmartWeightEndpointSelectorLauncher::class.java.getSimpleName()
    /**
     * Health path probed by the background selector for each host in hostList.
     */
    private val uri:String = "api/v1/healthz/check"
    /**
     * Path used by every one-shot selection, whichever host list is probed.
     */
    private val distribute_uri:String = "api/v1/distribute/launch/config?bundleId=app.duoyo.bolo"
    /**
     * Fallback passed to each selection, and overwritten with every winner, so a later probe falls
     * back to the most recent choice.
     */
    private var defaultEndpoint: String = ApiConfig.defaultEndpoint
    private var appVersionName: String = AppUtils.getAppVersionName()
    private var bundleId = "app.duoyo.bolo"

    val commonRepository: CommonRepository by lazy { CommonRepository.getInstance() }

    private val mainScope: CoroutineScope by lazy { MainScope() }

    /**
     * Copied into endpointSelector only inside startSmartEndpointSelector; adding or removing
     * entries after that does not reach the running selector.
     */
    val observerArrayList: ArrayList<SmartWeightedEndpointSelector.Observer> = arrayListOf()

    private val ipList: ArrayList<String> = ApiConfig.hosts(arrayListOf(
        "http://203.0.113.1/",
        "http://203.0.113.2/",
        "http://203.0.113.3/",
        "http://203.0.113.4/",
        "http://203.0.113.5/",
        "http://203.0.113.6/",
    ))

    private val hostList: ArrayList<String> = ApiConfig.hosts(arrayListOf(
        "https://endpoint1.example/",
        "https://endpoint2.example/",
        "https://endpoint3.example/",
        "https://endpoint4.example/",
        "https://endpoint5.example/",
        "https://endpoint6.example/",
        "https://endpoint7.example/",
        "https://endpoint8.example/",
        "https://endpoint9.example/",
        "https://endpoint10.example/",
        "https://endpoint11.example/",
        "https://endpoint12.example/",
        "https://endpoint13.example/"
    ))

    private var debugHosts:ArrayList<String> = arrayListOf(
            "http://dev.example/app/"
    )

    private val selection: WeightedEndpointSelection = OkHttpWeightedEndpointSelection()
    private val config = SmartEndpointSelectorConfig.DEFAULT

    /**
     * Built at construction with the defaultEndpoint value of that moment, so later winners stored
     * in defaultEndpoint do not change its fallback.
     */
    val endpointSelector: SmartWeightedEndpointSelector =
        SmartWeightedEndpointSelector(hostList, defaultEndpoint, uri, selection, config)


    /**
     * Builds a switch observer that formats each host's score, ewmaRtt and lastRtts, applies the
     * best endpoint as base URL, and uploads a switch report only when event is "switch".
     */
    fun loggerObserver(event: String): SmartWeightedEndpointSelector.Observer {
        return SmartWeightedEndpointSelector.Observer { prevEndpoint, bestEndPoint, endpointStatsMap ->
            val values: LinkedList<SmartWeightedEndpointSelector.EndpointStats> =
                LinkedList(endpointStatsMap.values)

            val sb: StringBuilder = StringBuilder()

            sb.append("\n")

            values.forEach { endpoint ->
                sb.append(
                    String.format(
                        "     %s = %s ,ewmaRtt: %s ,lastRtts: %s    \n",
                        endpoint.endpoint, endpoint.score, endpoint.ewmaRtt, endpoint.lastRtts
                    )
                )
            }

            // The base URL is applied before the report, so the new host is already in use even if
            // building the report throws.
            resetHostname(bestEndPoint!!)
            if ("switch" == event) reportSwitchToServer(prevEndpoint!!, bestEndPoint, values)
            val prevEndpointStats: SmartWeightedEndpointSelector.EndpointStats? =
                endpointStatsMap[prevEndpoint]
            val bestEndpointStats: SmartWeightedEndpointSelector.EndpointStats? =
                endpointStatsMap[bestEndPoint]

            DebugLog.debug(
                TAG,
                "loggerObserver----bestEndPoint:$bestEndPoint ,previousEndpoint:$prevEndpoint"
            )

        }

    }

    /**
     * Adds endpoint, count_key and retry_by to the first metric's segments and uploads them;
     * retryTimes 2 gives count_key "retry_2". Requires result.metrics to hold at least one
     * EndpointMetric.
     */
    private fun reportStartupToServer(
        retryTimes: Int,
        retryBy: String,
        result: Result
    ) {

        val segments: MutableMap<String, Any> =
            (result.metrics[0] as EndpointMetric).segments
        segments.put("endpoint", result.endpoint)
        segments.put("count_key", "retry_$retryTimes")
        segments.put("retry_by", retryBy)

        reportToServer(segments, "startup_endpoint")
    }

    /**
     * Snapshot is the stats list in the order the observer copied it from the map.
     */
    private fun reportSwitchToServer(
        previousEndpoint: String,
        bestEndpoint: String,
        list: List<SmartWeightedEndpointSelector.EndpointStats>
    ) {
        val map: MutableMap<String, Any> = HashMap()
        map["previousEndpoint"] = previousEndpoint
        map["bestEndpoint"] = bestEndpoint
        map["snapshot"] = list

        reportToServer(map, "smart_endpoint_switch")
    }

    /**
     * Sends the startup endpoint and retry data to Firebase under the same event name as the
     * server report.
     */
    private fun reportToFirebase(retryTimes: Int, retryBy: String, endpoint: String) {
        if (debug) return
        val bundle = Bundle()
        bundle.putString("retryBy", retryBy)
        bundle.putInt("retryTimes", retryTimes)
        bundle.putString("endpoint", endpoint)

        FirebaseTracker.getInstance().logEventWithParams("startup_endpoint", bundle)
    }


    /**
     * Wraps data with a random UUID event id and a millisecond timestamp kept as a string, copies
     * id and name into an AppEventEntity, and launches the upload on IO so the caller returns at
     * once; errors from uploadEvent are not caught here.
     */
    private fun reportToServer(data: Any, name: String) {
        if (debug) return
        val metrics: EventMetrics = EventMetrics()
        metrics.eventId = UUID.randomUUID().toString()
        metrics.name = name
        metrics.data = data
        metrics.bundleId = bundleId
        metrics.eventTime = "" + System.currentTimeMillis()
        metrics.appVersion = appVersionName
        metrics.osVersion = ""
        metrics.platform = "Android"

        val entity: AppEventEntity = AppEventEntity()
        entity.eventId = metrics.eventId
        entity.data = metrics
        entity.name = metrics.name

        mainScope.launch {
            withContext(Dispatchers.IO) {
                commonRepository.uploadEvent(entity)
            }
        }
    }

    /**
     * Runs one selection over list with the current fallback, stores the result in endpoint and
     * makes its endpoint the new defaultEndpoint. It does not touch ApiConfig; only the
     * resetHostname variants apply the winner.
     */
    private suspend fun selectAndApplyEndpoint(list: ArrayList<String>): Result {
        if (debug) {
            endpoint = selection.select(
                debugHosts,
                defaultEndpoint,
                distribute_uri
            )
            defaultEndpoint = endpoint.endpoint
            return endpoint
        }

        this.endpoint = selection.select(
            list,
            this.defaultEndpoint,
            distribute_uri
        )
        this.defaultEndpoint = this.endpoint!!.endpoint
        return this.endpoint!!
    }

    suspend fun selectEndpointFromHostList(): Result {
        return selectAndApplyEndpoint(this.hostList)
    }

    private suspend fun selectEndpointFromIpList(): Result {
        return selectAndApplyEndpoint(this.ipList)
    }

    fun addObserver(observer: SmartWeightedEndpointSelector.Observer?) {
        if (observer != null) observerArrayList.add(observer)
    }

    /**
     * Returns a new list with IP entries first, then hostnames; duplicates are kept.
     */
    fun getAllHost():ArrayList<String>{
        val list:ArrayList<String> = ArrayList()
        list.addAll(ipList)
        list.addAll(hostList)

        return list
    }

    fun removeObserver(observer: SmartWeightedEndpointSelector.Observer?) {
        if (observer != null) observerArrayList.remove(observer)
    }


    /**
     * Sends one startup result to both the server and Firebase.
     */
    fun reportStartup(retryTimes: Int, retryBy: String, mEndpoint: Result) {
        reportStartupToServer(retryTimes, retryBy, mEndpoint)
        reportToFirebase(retryTimes, retryBy, mEndpoint.endpoint)
    }

    /**
     * Probes the IP list and hostname list together and applies the winner as base URL.
     */
    suspend fun resetHostname(): Result {
        val list: ArrayList<String> = getAllHost()

        val endpoint: Result = selectAndApplyEndpoint(list)
        resetHostname(endpoint.endpoint)
        return endpoint
    }

    suspend fun resetHostnameFromHostList(): Result {
        val endpoint: Result = selectEndpointFromHostList()!!
        resetHostname(endpoint.endpoint)
        return endpoint
    }

    suspend fun resetHostnameFromIpList(): Result {
        val endpoint: Result = selectEndpointFromIpList()!!
        resetHostname(endpoint.endpoint)
        return endpoint
    }

    fun shutdownSmartEndpointSelector() {
        endpointSelector.shutdown()
    }

    /**
     * Returns right away; the coroutine does a one-shot selection over hostList so endpoint is
     * set, logs its metrics, attaches the logging observer and then the registered ones, and
     * starts background selection. The one-shot winner is not applied here; ApiConfig changes only
     * when a switch observer calls resetHostname.
     */
    @Throws(InterruptedException::class)
    fun startSmartEndpointSelector() {
        if (debug) return

        mainScope.launch {
            withContext(Dispatchers.IO) {
                selectEndpointFromHostList()           //先从endpoint列表里选择一个最优的host
                // Guards against a result without metrics before logging each metric's endpoint
                // and segments.
                if (endpoint.metrics != null) {
                    endpoint.metrics.forEach { metric ->
                        DebugLog.info(
                            "endpoint: {} ,metric : {} ",
                            "endPoint:${metric.endpoint},segment:${metric.segments}"
                        )
                    }
                }

                endpointSelector.addSwitchObserver(loggerObserver("switch"))        //添加切换host的observer
                observerArrayList.forEach { observer ->
                    endpointSelector.addSwitchObserver(observer)
                }

                endpointSelector.start()

            }
        }
    }

    /**
     * The only place this class sets the ApiConfig base URL; every path that should take effect
     * ends here, and the hostname is returned unchanged.
     */
    fun resetHostname(hostname: String): String {
        ApiConfig.setBaseUrl(hostname)  //完成host配置
        return hostname
    }

}
