/*
 * Stores analytics events in a local SQLite database through TrackEventDbHelper and SQLiteUtils,
 * covering regular track events, debug-mode events and record logs. Callers get the one shared
 * instance from getInstance and must call init with a Context first. Until then, the query,
 * insert, update and delete methods return an empty list, zero or false, or do nothing. Each table
 * has a static lock, and the data methods run their database calls inside it so inserts and
 * queries don't interleave; exceptions are logged instead of thrown. After a regular insert, key
 * lifecycle events request an immediate report, and others may trigger a cached flush and a
 * rebuilt flush timer.
 */
package app.db;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import com.reyun.solar.engine.db.EventInfo;
import com.reyun.solar.engine.tracker.TrackEvent;
import com.reyun.solar.engine.tracker.TrackEventType;

import app.config.AdIdConfig;
import app.core.RecordHelper;
import app.core.RefreshInstallChecker;
import app.core.SettingsStore;
import app.report.DebugReporter;
import app.report.EventReporter;
import app.sdk.FlushTask;
import app.sdk.SdkGlobal;
import app.sdk.SolarTracker;
import app.util2.DataStore;
import app.util2.CommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 此类用于埋点事件的数据库读写
 */
public final class EventDbManager {
    /**
     * Set by init even when the argument is null, so a later init with null disables every guarded
     * method even if dbHelper still holds an earlier helper.
     */
    @SuppressLint("StaticFieldLeak")
    public Context context = null;
    /**
     * Created only when init receives a non-null context; while it is null, the guarded methods
     * skip all database access.
     */
    public TrackEventDbHelper dbHelper = null;
    /**
     * 需要加锁的表有se_track_event, se_debug_track_event, se_remote_config, se_record_log, se_shunt
     */
    public static final Object trackEventLock = new Object();
    /**
     * Each lock is static, so it is shared by every caller of the singleton. getLockForTable maps
     * the table names listed above to these objects.
     */
    public static final Object debugEventLock = new Object();
    public static final Object remoteConfigLock = new Object();
    public static final Object recordLogLock = new Object();
    public static final Object shuntLock = new Object();

    /**
     * The debug-table counterpart of insertTrackEvent, except that it never triggers reporting or
     * timer changes afterwards.
     */
    public void insertDebugEvent(EventInfo data) {
        if (data == null || context == null || dbHelper == null) {
            return;
        }

        // While tracking is disabled, the event is sent at once through DebugReporter instead of
        // being stored. The debug table is trimmed with a limit of 100 and the flag is switched
        // back on, so only the first call after disabling takes this path.
        if (!SdkGlobal.getInstance().isTrackingEnabled()) {
            DebugReporter.getInstance().reportSingleEvent(data);
            deleteOldDebugEvents(100);
            SdkGlobal.getInstance().setTrackingEnabled(true);
            return;
        }

        boolean isInstall = false;
        try{
            synchronized(debugEventLock){
                ContentValues values = SQLiteUtils.createInsertContentValues(data);
                SQLiteUtils.insertDebugModelEvent(dbHelper, values);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "insertDebugModelEvent", e);
        } finally {
            // Runs after both success and failure, so the install marker is set even when the
            // insert threw. For example, the first _appInstall event seen while the flag is false
            // sets it to true, and later calls leave it unchanged.
            isInstall = DataStore.getInstance().getBoolean("is_send_debug_model_install_event", false);
            // 只在保存安装事件的时候修改该标记
            if (data.trackEventName.equals("_appInstall") && !isInstall) {
                DataStore.getInstance().putBoolean("is_send_debug_model_install_event", true);
            }
        }
    }

    /**
     * Holder idiom: the JVM initializes the nested class on first access, which creates the
     * instance once and thread-safely without explicit locking.
     */
    public static final class SingletonHolder{
        @SuppressLint("StaticFieldLeak")
        public static final EventDbManager instance = new EventDbManager();

        public static EventDbManager getInstance(){
            return instance;
        }
    }

    /**
     * Always returns the same instance, which is unusable for data until init has been called on
     * it.
     */
    public static EventDbManager getInstance() {
        return SingletonHolder.getInstance();
    }

    /**
     * Synchronized so that concurrent init calls cannot interleave the context and helper
     * assignments. Each successful call replaces dbHelper with a new helper.
     */
    public synchronized void init(Context context) {
        this.context = context;
        if (CommonUtils.isNull(context)) {
            SdkGlobal.getInstance().getNetOptions().logError("SolarEngineSDK.SeDbManager", "database init falied,context is null");
            return;
        }
        dbHelper = new TrackEventDbHelper(context);
    }

    /**
     * 此方法用于按照TMS正序查询，查询指定数量的常规事件
     */
    public List<EventInfo> findTrackEvents(int maxCount) {
        // The early return, an unavailable cursor and the catch block all leave this empty list as
        // the result, so callers get an empty list instead of an exception.
        List<EventInfo> result = new ArrayList<>();
        if(context == null || dbHelper == null || maxCount <= 0) {
            return result;
        }
        Cursor cursor = null;
        try{
            // 给事件上锁, 避免同时进行插入和查询
            synchronized(trackEventLock) {
                // The limit is passed to SQLiteUtils as a string; the non-positive check above
                // keeps zero and negative values from reaching the query.
                cursor = SQLiteUtils.findEvent(dbHelper, String.valueOf(maxCount));
                if (!SQLiteUtils.isCursorAvailable(cursor)) {
                    // Returning from inside the try still runs the finally block, so the cursor is
                    // closed on this path too.
                    return result;
                }
                result = SQLiteUtils.parseEventInfoList(cursor, true);
            }
        } catch (Exception e) {
            // Failures are both recorded through RecordHelper with code 20002 and logged, unlike
            // the debug-table methods, which only log.
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllOrderByTms(int limitNum)", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findEvent", e);
        } finally {
            // The finally block runs on every exit, including the early return and exceptions; the
            // cursor may still be null if the query threw.
            SQLiteUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 此方法用于查询安装事件_appInstall
     */
    public List<EventInfo> findAppInstallEvents() {
        // Same flow as findTrackEvents, but the query selects install events only and takes no
        // limit.
        List<EventInfo> result = new ArrayList<>();
        if(context == null || dbHelper == null) {
            return result;
        }
        Cursor cursor = null;
        try {
            synchronized(trackEventLock) {
                cursor = SQLiteUtils.findAppInstallOnly(dbHelper);
                if (!SQLiteUtils.isCursorAvailable(cursor)) {
                    return result;
                }
                result = SQLiteUtils.parseEventInfoList(cursor, true);
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAppInstallOnly()", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAppInstallOnly", e);
        } finally {
            SQLiteUtils.closeCursor(cursor);
        }
        return result;
    }

    //检测是否有_appInstall事件的存在
    public boolean hasAppInstallEvent() {
        // Returns true only when a row exists and parses to a non-null EventInfo; an unavailable
        // cursor, a null parse result or an exception all give false.
        if (CommonUtils.isNull(context) || CommonUtils.isNull(dbHelper)) {
            return false;
        }
        EventInfo installEvent = null;
        Cursor cursor = null;
        try {
            synchronized(trackEventLock) {
                cursor = SQLiteUtils.findAppInstallEvent(dbHelper);
                if (!SQLiteUtils.isCursorAvailable(cursor)) {
                    return false;
                }
                installEvent = SQLiteUtils.parseEventInfo(cursor, true);
                return CommonUtils.isNotNull(installEvent);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAppInstallEvent", e);
        } finally {
            SQLiteUtils.closeCursor(cursor);
        }
        return false;
    }

    /**
     * 删除旧的常规事件数据
     */
    public void deleteOldTrackEvents(int maxCacheCount) {
        // Uses the same guard as the other track-table methods; a non-positive maxCacheCount is
        // rejected separately below.
        if (context == null || dbHelper == null) {
            return;
        }
        if (maxCacheCount <= 0) {
            return;
        }
        try {
            synchronized (trackEventLock) {
                SQLiteUtils.deleteOldData(dbHelper, String.valueOf(maxCacheCount));
            }

            // The delete notification is sent after trimming succeeds, outside trackEventLock, no
            // matter how many rows were removed. deleteTrackEvents, by contrast, sends it only
            // when its delete call returns true.
            TrackEvent data = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null);
            SolarTracker.getInstance().trackEvent(data);
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllAndDelete(int limitNum)", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "deleteOldData", e);
        }
    }

    /**
     * 移除指定的常规事件
     */
    public void removeTrackEvents(List<EventInfo> needReportEvents) {
        // Empty or null lists return early, so SQLiteUtils never receives an empty id list.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(trackEventLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.removeAll(dbHelper, eventIdList);
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "removeAll()", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "checkAndReportCacheEvents", e);
        }
    }

    /**
     * 查询并删除指定数量的常规事件
     */
    public void deleteTrackEvents(int maxCount) {
        if (context == null || dbHelper == null || maxCount <= 0) {
            return;
        }
        try {
            synchronized (trackEventLock) {
                // The notification is sent only when findAllAndDelete reports true, and it is sent
                // while trackEventLock is still held.
                if (SQLiteUtils.findAllAndDelete(dbHelper, String.valueOf(maxCount))) {
                    TrackEvent data = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null);
                    SolarTracker.getInstance().trackEvent(data);
                }
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "findAllAndDelete(int limitNum)", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAllAndDelete", e);
        }
    }

    public void insertTrackEvent(EventInfo data) {
        // Unlike the debug insert, this method triggers reporting in its finally block on every
        // path that gets past these guards and the disabled check below.
        if (CommonUtils.isNull(data) || CommonUtils.isNull(context) || CommonUtils.isNull(dbHelper)) {
            return;
        }

        // Mirrors the debug bypass: while disabled, the event goes straight to EventReporter, the
        // table is trimmed with a limit of 100, and the flag is turned back on.
        if (!SdkGlobal.getInstance().isEnabled()) {
            EventReporter.getInstance().reportSingleEvent(data);
            deleteOldTrackEvents(100);
            SdkGlobal.getInstance().setEnabled(true);
            return;
        }

        try{
            synchronized(trackEventLock) {
                ContentValues values = SQLiteUtils.createInsertContentValues(data);
                SQLiteUtils.insertTrackEvent(dbHelper, values);
            }
            // Install bookkeeping records the outcome of the insert: success writes install_insert
            // true and install_state 201, and the catch block below writes false and 101.
            if (data.trackEventName.equals("_appInstall")) {
                SettingsStore.putBoolean2("install_insert", true);
                SettingsStore.putInt2("install_state", 201);
                RecordHelper.reportEventInfo(20004, "_appInstall event insert success", data, "SolarEngineSDK.SeDbManager", "insert()");
            }
        } catch (Exception e) {
            if (data.trackEventName.equals("_appInstall")) {
                SettingsStore.putBoolean2("install_insert", false);
                SettingsStore.putInt2("install_state", 101);
            }
            RecordHelper.reportEventInfo(20004, e.toString(), data, "SolarEngineSDK.SeDbManager", "insert()");
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "insert", e);
        } finally {
            // Runs even after a failed insert. Lifecycle, login, purchase and registration events
            // ask the tracker to report immediately; every other event goes through the
            // cache-threshold check.
            if(data.trackEventName.equals("_appEnd") || data.trackEventName.equals("_appStart") || data.trackEventName.equals("_appInstall")
                    || data.trackEventName.equals("_appImp") || data.trackEventName.equals("_appLogin") || data.trackEventName.equals("_appPur") || data.trackEventName.equals("_appReg")){
                SolarTracker.getInstance().reportImmediately();
            }else {
                rescheduleFlushTimer();
            }
        }
    }

    // 缓存的常规事件达到上限时触发上报, 并重建定时上报任务
    public final void rescheduleFlushTimer() {
        // The default threshold of 30 applies unless the report config sets a positive
        // maxTrackEvents. For example, maxTrackEvents 0 keeps 30, and 50 raises it to 50.
        int maxCacheCount = 30;
        AdIdConfig reportConfig = SdkGlobal.getInstance().getReportConfig();
        if (CommonUtils.isNotNull(reportConfig) && reportConfig.maxTrackEvents > 0) {
            maxCacheCount = reportConfig.maxTrackEvents;
        }
        // countRecords takes trackEventLock itself, and it returns 0 both for an empty table and
        // after an error, so a failed count never triggers a flush.
        int count = countRecords("se_track_event");
        // Both conditions are needed. With threshold 30 and 30 cached rows, a flush runs only if
        // isRefreshInstall is also true.
        if (RefreshInstallChecker.isRefreshInstall() && count >= maxCacheCount) {
            EventReporter.getInstance().scheduleReportCached(false);

            TimerTask flushTask = SdkGlobal.getInstance().getFlushTask();
            // The timer is rebuilt only when a flush task already exists; if none is registered,
            // the cached report above is the only effect.
            if (CommonUtils.isNotNull(flushTask)) {
                flushTask.cancel();
                Timer timer = SdkGlobal.getInstance().getFlushTimer();
                if (CommonUtils.isNotNull(timer)) {
                    // A cancelled java.util.Timer cannot schedule new tasks, so a fresh Timer is
                    // created below, and the new FlushTask is bound to it before being stored and
                    // started.
                    timer.cancel();
                    timer.purge();
                }

                timer = new Timer();
                flushTask = new FlushTask(timer);
                SdkGlobal.getInstance().setFlushTask((FlushTask) flushTask);
                SdkGlobal.getInstance().startFlushTimer(timer);
            }
        }
    }

    /**
     * 此方法用于按照TMS正序查询，查询指定数量的调试事件
     */
    public List<EventInfo> findDebugEvents(int maxCount) {
        // Same pattern as findTrackEvents, applied to the debug table under debugEventLock, with
        // errors only logged.
        List<EventInfo> result = new ArrayList<>();
        if(context == null || maxCount <= 0 || dbHelper == null) {
            return result;
        }
        Cursor cursor = null;
        try{
            // 给事件上锁, 避免同时进行插入和查询
            synchronized(debugEventLock) {
                cursor = SQLiteUtils.queryAllDebugEventByTms(dbHelper, String.valueOf(maxCount));
                if (!SQLiteUtils.isCursorAvailable(cursor)) {
                    return result;
                }
                result = SQLiteUtils.parseEventInfoList(cursor, true);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAllDebugEventByTms", e);
        } finally {
            SQLiteUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 查询数据数量
     */
    public int countRecords(String table) {
        // Any guard failure, a lookup error or an empty table gives 0, so callers cannot tell
        // these cases apart.
        if(CommonUtils.isNull(context) || CommonUtils.isNull(dbHelper) || TextUtils.isEmpty(table)) {
            return 0;
        }

        try{
            // The lock comes from getLockForTable, so counts on known tables are serialized with
            // that table's writes.
            synchronized(getLockForTable(table)) {
                return SQLiteUtils.countAll(dbHelper, table);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "countAll", e);
        }

        return 0;
    }

    /**
     * Known table names map to their shared lock. An empty or unknown name gets a fresh object
     * that no other caller holds, so synchronizing on it excludes nothing.
     */
    public final Object getLockForTable(String table) {
        if (TextUtils.isEmpty(table)) {
            return new Object();
        }
        switch (table) {
            case "se_track_event":
                return trackEventLock;
            case "se_debug_track_event":
                return debugEventLock;
            case "se_record_log":
                return recordLogLock;
            case "se_remote_config":
                return remoteConfigLock;
            case "se_shunt":
                return shuntLock;
            default:
                return new Object();
        }
    }

    /**
     * 删除旧调试数据
     */
    public void deleteOldDebugEvents(int maxCacheCount) {
        // Mirrors deleteOldTrackEvents for the debug table. The delete notification follows every
        // trim that doesn't throw.
        if (context == null || maxCacheCount <= 0 || dbHelper == null) {
            return;
        }

        try {
            synchronized (debugEventLock) {
                SQLiteUtils.deleteOldDebugEventData(dbHelper, String.valueOf(maxCacheCount));
            }
            TrackEvent data = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null);
            SolarTracker.getInstance().trackEvent(data);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "deleteOldDebugEventData", e);
        }
    }

    //删除调试模式的旧缓存
    public void deleteDebugEvents(int maxCount) {
        // Sends the delete notification only when queryAllAndDeleteDebugModelEvent returns true,
        // while debugEventLock is still held.
        if (context == null || maxCount <= 0 || dbHelper == null) {
            return;
        }

        try {
            synchronized (debugEventLock) {
                if (SQLiteUtils.queryAllAndDeleteDebugModelEvent(dbHelper, String.valueOf(maxCount))) {
                    TrackEvent data = new TrackEvent(TrackEventType.TRACK_EVENT_TYPE_DELETE, "", null, null, null);
                    SolarTracker.getInstance().trackEvent(data);
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAllAndDeleteDebugModelEvent", e);
        }
    }

    /**
     * 此方法用于按照TMS正序查询，查询指定数量的记录日志
     */
    public List<EventInfo> findRecordLogs(int maxCount) {
        // Parses rows with parseEventInfos, unlike the track and debug queries, which use
        // parseEventInfoList with a true flag.
        List<EventInfo> result = new ArrayList<>();
        if(context == null || maxCount <= 0 || dbHelper == null) {
            return result;
        }
        Cursor cursor = null;
        try{
            // 给事件上锁, 避免同时进行插入和查询
            synchronized(recordLogLock) {
                cursor = SQLiteUtils.findAllRecordLogOrderByTms(dbHelper, String.valueOf(maxCount));
                if (!SQLiteUtils.isCursorAvailable(cursor)) {
                    return result;
                }
                result = SQLiteUtils.parseEventInfos(cursor);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAllRecordLogOrderByTms", e);
        } finally {
            SQLiteUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 移除查询到的数据
     */
    public void removeDebugModelEvents(List<EventInfo> needReportEvents) {
        // Same flow as removeTrackEvents, applied to the debug table under debugEventLock, and
        // failures are only logged.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(debugEventLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.removeAllDebugModelEvent(dbHelper, eventIdList);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "removeAllDebugModelEvent", e);
        }
    }

    /**
     * 此方法用于查询指定数量的记录日志, 按事件名过滤
     */
    public List<EventInfo> findRecordLogsByFilter(int maxCount, String filterEventName) {
        List<EventInfo> result = new ArrayList<>();
        // An empty filter name returns an empty list before any query runs.
        if (context == null || maxCount <= 0 || dbHelper == null || TextUtils.isEmpty(filterEventName)) {
            return result;
        }
        Cursor cursor = null;
        try {
            // 给事件上锁, 避免同时进行插入和查询
            synchronized (recordLogLock) {
                // The filter name is handed to findRecordLogExcludingEvent, which decides how it
                // is applied to the rows.
                cursor = SQLiteUtils.findRecordLogExcludingEvent(dbHelper, String.valueOf(maxCount), filterEventName);
                if (!SQLiteUtils.isCursorAvailable(cursor)) {
                    return result;
                }
                // Rows are parsed one at a time and appended, so a row that parses to null is
                // added to the result as a null element.
                while (cursor != null && cursor.moveToNext()) {
                    EventInfo data = SQLiteUtils.parseEventInfo(cursor, true);
                    result.add(data);
                }
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAllRecordLogOrderByTms", e);
        } finally {
            SQLiteUtils.closeCursor(cursor);
        }
        return result;
    }

    /**
     * 更新常规事件状态
     */
    public void updateTrackEvents(List<EventInfo> needReportEvents, int state) {
        // The in-memory state is changed only after updateAll returns without throwing. The debug
        // and record-log update methods, by contrast, set it in finally.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(trackEventLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.updateAll(dbHelper, eventIdList, String.valueOf(state));
                // Keeps the caller's objects in step with the rows just updated, so later
                // decisions based on data.state match the database.
                for (EventInfo data : needReportEvents) {
                    data.state = state;
                }
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "updateAll(List<EventInfo> needReportEvents, int state)", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "updateAll", e);
        }
    }

    /**
     * 更新调试事件状态
     */
    public void updateDebugEvents(List<EventInfo> needReportEvents, int state) {
        // The finally block writes the new state into each object even if the database update
        // failed. Unlike updateDebugModelEvents, it does not skip null entries.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(debugEventLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.updateAllDebugEvent(dbHelper, eventIdList, String.valueOf(state));
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager", "updateAll(List<EventInfo> needReportEvents, int state)", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "updateAllDebugEvent", e);
        } finally {
            for (EventInfo data : needReportEvents) {
                data.state = state;
            }
        }
    }

    /**
     * Changes the state of every row in the track table, not only listed events, so no id list is
     * built.
     */
    public void updateAllTrackEvents(int state) {
        if (context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized (trackEventLock) {
                SQLiteUtils.updateAllTrackEventState(dbHelper, String.valueOf(state));
            }
        } catch (Exception e) {
            RecordHelper.recordTrackEvent(20002, e.toString(), null, "SolarEngineSDK.SeDbManager",
                    "updateAll(int state)", 0);
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "updateAll", e);
        }
    }

    /**
     * 更新调试模式事件状态
     */
    public void updateDebugModelEvents(List<EventInfo> needReportEvents, int state) {
        // Uses updateAllDebugModelEvent rather than updateAllDebugEvent. Its finally block skips
        // null list entries while still setting the state on the rest.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(debugEventLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.updateAllDebugModelEvent(dbHelper, eventIdList, String.valueOf(state));
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "updateAllDebugModelEvent", e);
        } finally {
            for (EventInfo data : needReportEvents) {
                if (CommonUtils.isNull(data)) {
                    continue;
                }
                data.state = state;
            }
        }
    }

    /**
     * 更新记录日志状态
     */
    public void updateRecordLogs(List<EventInfo> needReportEvents, int state) {
        // The record-log version of updateDebugModelEvents: rows are updated under recordLogLock,
        // and the in-memory state is set in finally, skipping nulls.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(recordLogLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.updateAllRecordLog(dbHelper, eventIdList, String.valueOf(state));
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "updateAllRecordLog", e);
        } finally {
            for (EventInfo data : needReportEvents) {
                if (CommonUtils.isNull(data)) {
                    continue;
                }
                data.state = state;
            }
        }
    }

    /**
     * 移除查询到的数据
     */
    public void removeRecordLogs(List<EventInfo> needReportEvents) {
        // Deletes the rows whose ids come from the given events. Null or empty lists are ignored,
        // and errors are only logged.
        if (needReportEvents == null || needReportEvents.isEmpty() || context == null || dbHelper == null) {
            return;
        }
        try {
            synchronized(recordLogLock) {
                String eventIdList = SQLiteUtils.buildEventIdList(needReportEvents);
                SQLiteUtils.removeAllRecordLog(dbHelper, eventIdList);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "removeAllRecordLog", e);
        }
    }

    //删除记录日志的旧缓存
    public void deleteRecordLogs(int maxCount) {
        // Unlike the track and debug deletes, this trims record logs without sending any delete
        // notification.
        if (context == null || dbHelper == null || maxCount <= 0) {
            return;
        }
        try {
            synchronized (recordLogLock) {
                SQLiteUtils.findAllAndDeleteRecordLog(dbHelper, String.valueOf(maxCount));
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "findAllAndDeleteRecordLog", e);
        }
    }

    /**
     * 插入记录日志
     */
    public void insertRecordLog(EventInfo data) {
        // Record logs are stored directly, with no disabled-state bypass and no reporting or timer
        // logic afterwards.
        if (context == null || dbHelper == null || data == null) {
            return;
        }
        try {
            synchronized(recordLogLock){
                ContentValues values = SQLiteUtils.createInsertContentValues(data);
                SQLiteUtils.insertRecordLog(dbHelper, values);
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "insertRecordLog", e);
        }
    }

    /**
     * Takes no table lock, so the size may be read while another thread writes. Any guard failure
     * or exception gives 0.
     */
    public long getTableSize(String tableName) {
        if (TextUtils.isEmpty(tableName) || CommonUtils.isNull(context) || CommonUtils.isNull(dbHelper)) {
            return 0L;
        }
        try {
            return SQLiteUtils.getTableSize(dbHelper, tableName);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logException("SolarEngineSDK.SeDbManager", "getTableSize", e);
        }

        return 0L;
    }
}
