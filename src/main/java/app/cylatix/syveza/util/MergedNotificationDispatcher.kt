/*
 * Forwards merged notifications to the LiveDataBus channel "NIM/<type>". Each type_tx pair is
 * dispatched once, and each seen pair is kept with its arrival time in a concurrent map.
 */
package app.cylatix.syveza.util

import app.cylatix.syveza.bus.LiveDataBus
import com.blankj.utilcode.util.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * 去重並分發合併通知
 */
object MergedNotificationDispatcher {

    // 已處理的通知key，{type_tx: timestamp}
    @JvmField
    val handledKeys = ConcurrentHashMap<String, Long>()

    fun dispatch(type: String, tx: String, data: String) {
        val key = "${type}_${tx}"
        LogUtils.d("收到合并通知", "类型:$key")
        LogUtils.d(data)

        // 首次收到時分發並記錄，再次收到時僅刪除記錄不再分發
        if (!handledKeys.containsKey(key)) {
            handledKeys[key] = System.currentTimeMillis()
            LiveDataBus.with("NIM/$type").postValue(data)
            // 定期清理過期key，每累積200個key嘗試清理60秒前的數據
            try {
                if (handledKeys.size >= 200) {
                    val iterator = handledKeys.keys()
                    while (iterator.hasMoreElements()) {
                        val key = iterator.nextElement()
                        // If another thread removes the key between listing it and this lookup, !!
                        // throws. The empty catch swallows it, which ends this pruning pass.
                        val timeStamp = handledKeys[key]!!
                        if (System.currentTimeMillis() - timeStamp > 60_000L) {
                            handledKeys.remove(key)
                        }
                    }
                }
            } catch (_: Exception) {
            }
        } else {
            // Because the key is removed here, a third arrival of the same pair is dispatched
            // again as if it were new.
            handledKeys.remove(key)
            LogUtils.d("已处理过此类型:$key")
        }
    }
}
