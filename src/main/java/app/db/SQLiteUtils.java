/*
 * Stores, reads, updates and trims rows of three SQLite tables (se_track_event,
 * se_debug_track_event and se_record_log), with every row tagged by the process that wrote it.
 * Each public operation gets its database from the helper through getReadableDatabase and stops at
 * once unless isDatabaseWritable accepts it. It then runs its statement between beginTransaction
 * and endTransaction, marking success only when the statement did not throw. Errors are logged
 * through SdkGlobal's net options instead of being thrown, so callers see failure only as null, 0,
 * false or an empty list. Query methods return an open Cursor that the caller owns and must close;
 * parseEventInfos and parseEventInfoList turn it into EventInfo objects, and buildEventIdList
 * builds the quoted id text that the update and remove methods place in their IN clauses.
 */
package app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.reyun.solar.engine.db.EventInfo;

import app.core.EventInfoProcessor;
import app.sdk.SdkGlobal;

import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and the class holds no state of its own; the shared state is the database
 * behind the helper and the process name from SdkGlobal, which nearly every statement binds.
 */
public class SQLiteUtils {
	
	/**
	 * Tag passed with every error this class logs.
	 */
	private static final String TAG = "SQLiteUtils";
	
	/*--------------------操作用户事件数据库--------------------*/

    /**
     * 保存用户事件到se_track_event表
     */
    public static void insertTrackEvent(TrackEventDbHelper dbHelper, ContentValues contentValues){
    	
    	// A null ContentValues returns before the database is touched, so nothing is inserted and
    	// no transaction is opened.
    	if(contentValues == null){
    		return;
    	}
    	
        // The helper's readable handle is also used for writes, so the isDatabaseWritable check
        // decides whether anything happens; a null helper or a closed or read-only handle makes
        // the call a silent no-op.
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){//允许写入
            return;
        }
        
        beginTransaction(db);
        try {
        	// put replaces any process value already in the caller's ContentValues, so the row is
        	// always tagged with the current process and the caller's object is changed.
        	contentValues.put("process", SdkGlobal.getInstance().getProcessName());
            // SQLiteDatabase.insert reports a failed insert by returning -1 rather than throwing,
            // and that result is not checked here, so the transaction is still marked successful.
            db.insert("se_track_event", null, contentValues);
            setTransactionSuccessful(db);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "insert", e);    
        }finally{
            // endTransaction in finally commits only if setTransactionSuccessful ran; after an
            // exception the insert is rolled back.
            endTransaction(db);
        }
    }
    
    /**
     * 用户事件保存到se_record_log表
     * @param contentValues
     */
    
    public static void insertRecordLog(TrackEventDbHelper dbHelper, ContentValues contentValues){
    	
    	// Unlike the other two insert methods there is no null check on contentValues, so a null
    	// argument throws at the put below; the exception is caught, logged, and the empty
    	// transaction is ended without success.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	beginTransaction(db);
    	try{
    		// The process column is stamped here as in insertTrackEvent, so the later record-log
    		// queries and deletes, which all filter on process, can find the row.
    		contentValues.put("process", SdkGlobal.getInstance().getProcessName());
    		db.insert("se_record_log", null, contentValues);
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG,"insertRecordLog", e);
    	}finally{
    		endTransaction(db);
    	}
    }
    
    /**
     * Same steps as insertTrackEvent, but the row goes to se_debug_track_event, the table that
     * queryAllDebugEventByTms, the debug update methods and the debug trim methods work on.
     */
    public static void insertDebugModelEvent(TrackEventDbHelper dbHelper, ContentValues contentValues){
        
        if(contentValues == null){
            return;
        }
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){//允许写入
            return;
        }
        
        beginTransaction(db);
        try {
            contentValues.put("process", SdkGlobal.getInstance().getProcessName());
            db.insert("se_debug_track_event", null, contentValues);
            setTransactionSuccessful(db);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "insertDebugModelEvent", e);    
        }finally{
            endTransaction(db);
        }
    }
    
    /**
     * Returns up to maxRows se_track_event rows of this process whose state is 3 or 0, lowest
     * importanceLevel first and, within a level, newest ts first; for example ts 200 comes before
     * ts 100 when both have level 1. Returns null if the database is not writable or the query
     * throws. The cursor stays open after the transaction ends, and the caller must close it.
     */
    public static Cursor findEvent(TrackEventDbHelper dbHelper, String maxRows){
    	
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return null;
    	}
    	
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		
    		String[] states = new String[4];
    		states[0] = String.valueOf(3);
            states[1] = String.valueOf(0);
            states[2] = SdkGlobal.getInstance().getProcessName();
    		// maxRows fills the LIMIT placeholder, so it must be a numeric string such as "50".
    		states[3] = maxRows;
    		
    		String sql = "SELECT * FROM se_track_event"
    				+ " WHERE state in (?,?) AND process = ? ORDER BY importanceLevel ASC ,ts DESC"
    				+ " LIMIT ?";
    		
    		// The third argument of this rawQuery overload is a CancellationSignal; passing null
    		// means the query cannot be cancelled.
    		cursor = db.rawQuery(sql, states, null);
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "findEvent", e);
    	}finally{
    		endTransaction(db);
    	}
    	
    	return cursor;
    }
    
    /**
     * Parses without running EventInfoProcessor. Like parseEventInfoList, it reads the cursor's
     * current row before moving, so the cursor should already sit on its first row, as
     * isCursorAvailable leaves it.
     */
    public static List<EventInfo> parseEventInfos(Cursor cursor){
        
        return parseEventInfoList(cursor, false);
    }

    /**
     * 查找安装事件
     * @return
     */
    public static Cursor findAppInstallOnly(TrackEventDbHelper dbHelper){
    	
    	// Looks up rows named "_appInstall" for this process whose state is 3 or 0, with no ORDER
    	// BY or LIMIT; findAppInstallEvent below runs the same lookup without the state filter.
    	// The caller owns the returned cursor, which is null on failure.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return null;
    	}
    	
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		
    		String[] states = new String[4];
    		states[0] = "_appInstall";
    		states[1] = String.valueOf(3);
            states[2] = String.valueOf(0);
    		states[3] = SdkGlobal.getInstance().getProcessName();
    		
    		// The four arguments bind in order: event name, the two states, then the process name.
    		String sql = "SELECT * FROM se_track_event"
    				+ " WHERE trackEventName = ? AND "
            		+ "state in (?,?) AND process = ?";
    		cursor = db.rawQuery(sql, states, null);
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "findAppInstallOnly", e);
    	}finally{
    		endTransaction(db);
    	}
    	
    	return cursor;
    }
    /**
     * 批量更新se_record_log表中指定eventId的用户事件状态
     */
    public static void updateAllRecordLog(TrackEventDbHelper dbHelper, String eventIds, String state){
    	
    	// Sets state on every se_record_log row of this process whose eventId is in eventIds. That
    	// list is spliced into the SQL text as it is, so it must already be quoted,
    	// comma-separated SQL literals as buildEventIdList makes them, for example 'a','b'.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	beginTransaction(db);
    	try{
    		
    		// An empty eventIds string gives "IN ()", which SQLite accepts and which matches no
    		// row, so nothing is updated.
    		String sql = "UPDATE se_record_log SET state"
    				+ " = ? WHERE eventId IN (" + eventIds +")"
            		+ " AND process = ?";
    		
    		db.execSQL(sql, new String[]{state, SdkGlobal.getInstance().getProcessName()});
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "updateAllRecordLog", e);
    	}finally{
    		endTransaction(db);
    	}
    }

    /**
     * 查询se_record_log表中state为3的数据，按重要级别和ts升序排列
     * @param maxRows
     * @return
     */
    public static Cursor findAllRecordLogOrderByTms(TrackEventDbHelper dbHelper, String maxRows){
    	
    	// Returns up to maxRows se_record_log rows of this process whose state is 3, lowest
    	// importanceLevel first and oldest ts first within a level. This is the reverse time order
    	// of findEvent. The caller must close the cursor.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return null;
    	}
    	
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		String[] states = new String[3];
            states[0] = String.valueOf(3);
            states[1] = SdkGlobal.getInstance().getProcessName();
    		states[2] = maxRows;
    		String sql = "SELECT * FROM se_record_log"
    				+ " WHERE state = ? AND "
            		+ "process = ?"
                    + " ORDER BY importanceLevel ASC"
            		+ ", ts ASC"
                    + " LIMIT ?";
    		cursor = db.rawQuery(sql, states, null);
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "findAllRecordLogOrderByTms", e);
    	}finally{
    		endTransaction(db);
    	}
    	
    	return cursor;
    }

    /**
     * 删除se_record_log中指定eventId的数据
     * @param dbHelper
     * @param ids
     */
    public static void removeAllRecordLog(TrackEventDbHelper dbHelper, String ids){
    	
    	// Deletes this process's se_record_log rows whose eventId is in ids; ids follows the same
    	// quoted-list format as updateAllRecordLog, and an empty string deletes nothing.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	beginTransaction(db);
    	try{
    		String sql = "DELETE FROM se_record_log"
    				+ " WHERE eventId IN (" + ids + ")"
    				+ " AND process = ?";
    		db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName()});
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "removeAllRecordLog", e);
    	}finally{
    		endTransaction(db);
    	}
    	
    }
    
    /**
     * Joins the non-empty event ids into a quoted SQL list for the IN clauses above. For ids "a",
     * a null entry, "" and "x'y", the result is 'a','x''y'. A null or empty list gives "".
     */
    public static String buildEventIdList(List<EventInfo> eventInfos){
        
        if(eventInfos == null || eventInfos.isEmpty()){
        	return "";
        }
        
        StringBuilder builder = new StringBuilder();
        int size = eventInfos.size();
        for(int i = 0; i < size; i++){
            EventInfo eventInfo = eventInfos.get(i);
            // Null entries and entries with a null or empty eventId are skipped rather than
            // written as ''.
            if(eventInfo == null || TextUtils.isEmpty(eventInfo.eventId)){
                 continue;
            }
            
            // The comma is added only once something has already been written, so skipped entries
            // never leave a leading or doubled comma.
            if(builder.length() > 0){
                builder.append(",");
            }
            
            builder.append("'");
            // Each single quote is doubled, so that an id with a quote stays inside its SQL string
            // literal.
            builder.append(eventInfos.get(i).eventId.replace("'", "''"));
            builder.append("'");
        }
        
        return builder.toString();
    }
    
    /**
     * Sets state on this process's se_track_event rows whose eventId is in ids; ids must be a list
     * as built by buildEventIdList.
     */
    public static void updateAll(TrackEventDbHelper dbHelper, String ids, String state){
    	
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	beginTransaction(db);
    	try{
    		
    		String sql = "UPDATE se_track_event SET state"
    				+ " = ? WHERE eventId IN (" + ids +")"
            		+ " and process = ?";
    		
    		db.execSQL(sql, new String[]{state, SdkGlobal.getInstance().getProcessName()});
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "updateAll", e);
    	}finally{
    		endTransaction(db);
    	}
    }
    
    /**
     * 查询se_track_event表中的安装事件数据
     * @return
     */
    public static Cursor findAppInstallEvent(TrackEventDbHelper dbHelper){
    	
    	// Returns every "_appInstall" row of this process in se_track_event, whatever its state,
    	// or null on failure; the caller closes the cursor.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return null;
    	}
    	
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		
    		String[] states = new String[2];
    		states[0] = "_appInstall";
    		states[1] = SdkGlobal.getInstance().getProcessName();
    		String sql = "SELECT * FROM se_track_event"
    				+ " WHERE trackEventName = ? AND "
            		+ "process = ?";
    		cursor = db.rawQuery(sql, states, null);
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "findAppInstallEvent", e);
    	}finally{
    		endTransaction(db);
    	}
    	
    	return cursor;
    }
    
    /**
     * Deletes this process's se_track_event rows whose eventId is in ids; an empty ids string
     * deletes nothing.
     */
    public static void removeAll(TrackEventDbHelper dbHelper, String ids){
    	
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	beginTransaction(db);
    	try{
    		String sql = "DELETE FROM se_track_event"
    				+ " WHERE eventId IN (" + ids + ")"
    				+ " and process = ?";
    		db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName()});
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "removeAll", e);
    	}finally{
    		endTransaction(db);
    	}
    }
    
    /**
     * 统计某张表中当前进程的所有数据数
     */
    public static int countAll(TrackEventDbHelper dbHelper, String tableName){
    	
    	// Counts the rows of tableName written by this process. It returns 0 when the database is
    	// not writable, when the query yields no row, or when anything throws.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return 0;
    	}
    	
    	int count = 0;
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		
    		// tableName is placed into the SQL text directly because table names cannot be bound,
    		// so it must be one of this class's table names.
    		String sql = "SELECT COUNT(*) FROM " + tableName + " WHERE process = ?";
    		cursor = db.rawQuery(sql, new String[]{SdkGlobal.getInstance().getProcessName()});
    		// isCursorAvailable also moves the cursor onto its first row, which is what lets
    		// getInt(0) below read the count.
    		if(!isCursorAvailable(cursor)){
    			// This return still passes through finally, so both the transaction and the cursor
    			// are closed.
    			return count;
    		}
    		
    		if(cursor == null){
    			setTransactionSuccessful(db);
    			return count;
    		}
    		
    		count = cursor.getInt(0);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "countAll", e);
    	}finally{
    		// Nothing is written in this method, so ending the transaction without marking it
    		// successful on the counting path loses no data.
    		endTransaction(db);
    		closeCursor(cursor);
    	}
    	
    	return count;
    }
    
    /**
     * 将se_track_event表中state为1的数据更新为指定state
     */
    public static void updateAllTrackEventState(TrackEventDbHelper dbHelper, String state){
    	
    	// Moves every se_track_event row of this process that has state 1 to the given state. The
    	// number of rows changed, returned by update, is not used.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	beginTransaction(db);
    	try{
    		ContentValues values = new ContentValues();
    		values.put("state", state);
    		String whereClause = "state = ? and process = ?";
    		// Both the old state "1" and the process name are bound as string arguments to the
    		// where clause.
    		db.update("se_track_event", values, whereClause, new String[]{String.valueOf(1), SdkGlobal.getInstance().getProcessName()});
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "updateAll", e);
    	}finally{
    		endTransaction(db);
    	}
    }
    
    /**
     * Returns up to maxRows se_debug_track_event rows of this process with state 3 or 0, lowest
     * importanceLevel first and newest ts first, like findEvent does for se_track_event. The
     * caller must close the cursor.
     */
    public static Cursor queryAllDebugEventByTms(TrackEventDbHelper dbHelper, String maxRows){
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return null;
        }
        
        Cursor cursor = null;
        beginTransaction(db);
        try{
            String[] states = new String[3];
            states[0] = String.valueOf(3);
            states[1] = String.valueOf(0);
            states[2] = SdkGlobal.getInstance().getProcessName();
            String sql = "SELECT * FROM se_debug_track_event"
                    + " WHERE state IN (?,?) AND "
            		+ "process = ?"
                    + " ORDER BY importanceLevel ASC"
            		+ ", ts DESC"
                    + " LIMIT ?";
            // The states array holds only three values; maxRows is added here as the fourth
            // argument for the LIMIT placeholder.
            cursor = db.rawQuery(sql, new String[]{states[0], states[1], states[2], maxRows});
            setTransactionSuccessful(db);
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "queryAllDebugEventByTms", e);
        }finally{
            endTransaction(db);
        }
        
        return cursor;
    }
    
    /**
     * Sets state on this process's se_debug_track_event rows whose eventId is in ids.
     */
    public static void updateAllDebugModelEvent(TrackEventDbHelper dbHelper, String ids, String state){
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return;
        }
        
        beginTransaction(db);
        try{
            String sql = "UPDATE se_debug_track_event SET state"
                    +" = ? WHERE eventId IN (" + ids + ") AND " 
                    + "process = ?";
            db.execSQL(sql, new String[]{state,SdkGlobal.getInstance().getProcessName()});
            setTransactionSuccessful(db);
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "updateAllDebugModelEvent", e);
        }finally{
            endTransaction(db);
        }
    }
    
    /**
     * Runs the same statement as updateAllDebugModelEvent; only the tag written with a logged
     * error differs.
     */
    public static void updateAllDebugEvent(TrackEventDbHelper dbHelper, String ids, String state){
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return;
        }
        
        beginTransaction(db);
        try{
            String sql = "UPDATE se_debug_track_event SET state"
                    +" = ? WHERE eventId IN (" + ids + ") AND " 
                    + "process = ?";
            db.execSQL(sql, new String[]{state,SdkGlobal.getInstance().getProcessName()});
            setTransactionSuccessful(db);
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "updateAllDebugEvent", e);
        }finally{
            endTransaction(db);
        }
    }
    
    /**
     * Deletes this process's se_debug_track_event rows whose eventId is in ids; ids must be quoted
     * as buildEventIdList makes it.
     */
    public static void removeAllDebugModelEvent(TrackEventDbHelper dbHelper, String ids){
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return;
        }
        
        beginTransaction(db);
        try{
            String sql = "DELETE FROM se_debug_track_event"
                    + " WHERE eventId IN (" + ids + ")"
                    + " AND process = ?";
            db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName()});
            setTransactionSuccessful(db);
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "removeAllDebugModelEvent", e);
        }finally{
            endTransaction(db);
        }   
    }
    
    /** 删除state为2的数据，表中超过10000条时再删除最旧的数据 */
    public static boolean findAllAndDelete(TrackEventDbHelper dbHelper, String deleteRecordSize){
        
        // Returns true only when the oldest rows were trimmed, or when the count query gave no
        // row. It returns false when the database is not writable, when 10000 or fewer rows
        // remain, or on an exception. For example, if 10250 rows remain after the state-2 delete
        // and deleteRecordSize is "500", the 500 rows with the smallest ts are deleted, leaving
        // 9750, and the method returns true.
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return false;
        }
        
        int eventCount = 0;
        
        Cursor cursor = null;
        // The state-2 delete, the count and the trim all run in one transaction, so an exception
        // at any point rolls back the state-2 delete as well.
        beginTransaction(db);
        try{
            //删除state为2的数据
            db.execSQL("delete from se_track_event where state = ?"
                    + " and process = ?", new Object[]{2, SdkGlobal.getInstance().getProcessName()});
            cursor = db.rawQuery("select count(*) from se_track_event"
                    + " where process = ?", new String[]{SdkGlobal.getInstance().getProcessName()}, null);
            // If the count cursor has no row, the trim is skipped, but the transaction is still
            // marked successful and the method returns true.
            if(cursor != null && cursor.moveToFirst()){
                eventCount = cursor.getInt(0);
                
                //未超过上限时提交事务后直接返回
                if(eventCount <= 10000){
                    // Under the 10000 limit the transaction is marked successful before returning,
                    // so the state-2 delete above is kept, and the method reports false.
                    setTransactionSuccessful(db);
                    return false;
                }
                // The sub-select picks the eventIds of this process's deleteRecordSize oldest rows
                // by ts, and the outer process filter limits the delete to rows of this process.
                String sql = "delete from se_track_event"
                		+ " where eventId in (select "
                		+ "eventId from se_track_event"
                		+ " where process = ?"
                		+ " order by ts asc"
                		+ " limit ?)"
                		+ " and process = ?";
                db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName(), deleteRecordSize, SdkGlobal.getInstance().getProcessName()});
            }
            setTransactionSuccessful(db);
            
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "findAllAndDelete", e);
            // finally still runs after this return, so the transaction is ended without success
            // and the cursor is closed.
            return false;
        }finally{
            endTransaction(db);
            closeCursor(cursor);
        }
        
        return true;
    }

    /**
     * 删除se_record_log表中state为2的数据，表中超过1000条时再删除最旧的数据
     * @param dbHelper
     * @param deleteRecordSize
     */
    public static void findAllAndDeleteRecordLog(TrackEventDbHelper dbHelper, String deleteRecordSize){
    	
    	// Same steps as findAllAndDelete, but for se_record_log with a limit of 1000 rows and no
    	// result returned. Success or failure can only be seen in the log.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return;
    	}
    	
    	int eventCount = 0;
    	
    	Cursor cursor = null;
    	beginTransaction(db);
    	
    	try{
    		
    		db.execSQL("delete from se_record_log where state = ? and "
                    + "process = ?",new Object[]{2, SdkGlobal.getInstance().getProcessName()});
    		cursor = db.rawQuery("select count(*) from se_record_log where process = ?",
                    new String[]{SdkGlobal.getInstance().getProcessName()}, null);
    		
    		if(cursor != null && cursor.moveToFirst()){
    			
    			eventCount = cursor.getInt(0);
    			
    			//se_record_log表中最多存储1000条数据，未超过时提交事务后直接返回
    			if(eventCount <= 1000){
    				// Same early return as the track-event version: the transaction is marked
    				// successful first, so the state-2 delete made above is kept.
    				setTransactionSuccessful(db);
    				return;
    			}
    			
    			// Rows are matched here by ts, not eventId, so every row of this process whose ts
    			// equals one of the selected oldest values is removed. If three rows share the
    			// oldest ts and deleteRecordSize is "2", all three are deleted.
    			String sql = "delete from se_record_log"
    					+ " where ts in (select ts"
    					+ " from se_record_log"
    					+ " where process = ?"
    					+ " order by ts asc"
    					+ " limit ?)"
    					+ " and process = ?";
    			db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName(), deleteRecordSize, SdkGlobal.getInstance().getProcessName()});
    		}
    		
    		setTransactionSuccessful(db);
    		
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "findAllAndDeleteRecordLog", e);
    	}finally{
    		endTransaction(db);
    		closeCursor(cursor);
    	}
    }
    
    /** 删除se_debug_track_event表中state为2的数据，表中超过10000条时再删除最旧的数据 */
    public static boolean queryAllAndDeleteDebugModelEvent(TrackEventDbHelper dbHelper, String deleteRecordSize){
    	
    	// Same steps and return values as findAllAndDelete, applied to se_debug_track_event with
    	// the same limit of 10000 rows.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return false;
    	}
    	
    	int eventCount = 0;
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		// Here the state is bound as the string "2", while findAllAndDelete binds the Integer
    		// 2.
    		String sql = "delete from se_debug_track_event where state = ?"
    				+ " and process = ?";
    		db.execSQL(sql, new String[]{String.valueOf(2), SdkGlobal.getInstance().getProcessName()});
    		cursor = db.rawQuery("select count(*) from se_debug_track_event" 
    				+ " where process = ?", new String[]{SdkGlobal.getInstance().getProcessName()}, null);
    		if(cursor != null && cursor.moveToFirst()){
    			
    			eventCount = cursor.getInt(0);
    			//未超过上限时提交事务后直接返回
    			if(eventCount <= 10000){
    				// The transaction is marked successful before returning, so the state-2 delete
    				// is kept and false means only that no trim was needed.
    				setTransactionSuccessful(db);
    				return false;
    			}
    			sql = "delete from se_debug_track_event" 
    					+ " where eventId in (select eventId"
    					+ " from se_debug_track_event where process = ?"
    					+ " order by ts asc limit ?)"
    					+ " and process = ?";
    			db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName(), deleteRecordSize, SdkGlobal.getInstance().getProcessName()});
    		}
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "queryAllAndDeleteDebugModelEvent", e);
    		return false;
    	}finally{
    		endTransaction(db);
    		closeCursor(cursor);
    	}
    	
    	return true;
    }
    
    /**
     * Deletes up to deleteSize of this process's oldest se_track_event rows by ts, with no count
     * check first; for example, "100" removes the 100 smallest-ts rows even when the table holds
     * only 150.
     */
    public static void deleteOldData(TrackEventDbHelper dbHelper, String deleteSize){
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return;
        }
        
        beginTransaction(db);
        try{
            // deleteSize is placed into the LIMIT as text rather than bound, so it must be a plain
            // number string.
            String sql = "DELETE FROM se_track_event"
            		+ " WHERE eventId IN (SELECT "
                    + "eventId FROM se_track_event"
                    + " WHERE process = ?"
                    + " ORDER BY ts ASC"
                    + " LIMIT " + deleteSize + ") AND process = ?";
            db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName(), SdkGlobal.getInstance().getProcessName()});
            setTransactionSuccessful(db);
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "deleteOldData", e);
        }finally{
            endTransaction(db);
        }
    }
    
    /**
     * Same as deleteOldData, but applied to se_debug_track_event; deleteSize is placed into the
     * SQL as text and must be a plain number.
     */
    public static void deleteOldDebugEventData(TrackEventDbHelper dbHelper, String deleteSize){
        
        SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
        if(!isDatabaseWritable(db)){
            return;
        }
        
        beginTransaction(db);
        try{
            String sql = "DELETE FROM se_debug_track_event"
                    + " WHERE eventId IN (SELECT "
                    + "eventId FROM se_debug_track_event"
                    + " WHERE process = ?"
                    + " ORDER BY ts ASC"
                    + " LIMIT " + deleteSize + ") AND process = ?";
            db.execSQL(sql, new String[]{SdkGlobal.getInstance().getProcessName(), SdkGlobal.getInstance().getProcessName()});
            setTransactionSuccessful(db);
        }catch(Exception e){
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "deleteOldDebugEventData", e);
        }finally{
            endTransaction(db);
        }
    }
    
    /**获取表占用大小**/
    public static long getTableSize(TrackEventDbHelper dbHelper, String tableName){
    	
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return 0;
    	}
    	
    	long tableSize = 0;
    	beginTransaction(db);
    	Cursor countCursor = null, pageCursor = null;
    	try{
    		
    		countCursor = db.rawQuery("PRAGMA page_count('" + tableName + "')", null, null);
    		pageCursor = db.rawQuery("PRAGMA page_size", null, null);
    		if(countCursor != null && pageCursor != null && pageCursor.moveToFirst() && countCursor.moveToFirst()){
    			long count = countCursor.getLong(0);
    			long size = pageCursor.getLong(0);
    			// For example, 250 pages with a page size of 4096 give 1,024,000 bytes.
    			tableSize = count * size;//总页数*页面大小  = 总大小
    		}else{
    			setTransactionSuccessful(db);
    		}
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "getTableSize", e);
    	}finally{
    		endTransaction(db);
    		closeCursor(countCursor);
    		closeCursor(pageCursor);
    	}
    	return tableSize;
    }
    
    /**
     * Builds an EventInfo from the cursor's current row. getColumnIndexOrThrow throws if a column
     * is missing, and reading from a cursor not on a row also throws; either way the error is
     * logged and null is returned, as it is for a null cursor.
     */
    public static EventInfo parseEventInfo(Cursor cursor, boolean needProcess){
        
        try {
			EventInfo eventInfo = new EventInfo();
			eventInfo.eventData 		= cursor.getString(cursor.getColumnIndexOrThrow("eventData"));
			eventInfo.eventId 			= cursor.getString(cursor.getColumnIndexOrThrow("eventId"));
			eventInfo.state 			= cursor.getInt(cursor.getColumnIndexOrThrow("state"));
			eventInfo.tms 				= cursor.getLong(cursor.getColumnIndexOrThrow("tms"));
			eventInfo.ts 				= cursor.getLong(cursor.getColumnIndexOrThrow("ts"));
			eventInfo.trackEventName 	= cursor.getString(cursor.getColumnIndexOrThrow("trackEventName"));
            eventInfo.importanceLevel   = cursor.getInt(cursor.getColumnIndexOrThrow("importanceLevel"));
			
			// When needProcess is true, the filled object is passed to EventInfoProcessor.process
			// before it is returned.
			if(needProcess) {
	            EventInfoProcessor.process(eventInfo);
            }
	        return eventInfo;
		} catch (Exception e) {
			SdkGlobal.getInstance().getNetOptions().logError(TAG, "parseEventInfo", e);
		}
        
        return null;
    }
    
    /**
     * Never returns null; rows that fail to parse are left out, and an exception stops the loop
     * while keeping the rows already added.
     */
    public static List<EventInfo> parseEventInfoList(Cursor cursor, boolean needProcess){
        
        ArrayList<EventInfo> result = new ArrayList<EventInfo>();
        
        try {
        	// The do-while reads the current row before moving. A cursor still before its first
        	// row makes the first parse fail; that failure is logged and skipped, and moveToNext
        	// then brings the cursor to row 0, so every row is still read. A null cursor gives an
        	// empty list.
        	do{
				EventInfo eventInfo = parseEventInfo(cursor, needProcess);
				if(eventInfo != null){
					result.add(eventInfo);
				}
			}while(cursor.moveToNext());
		} catch (Exception e) {
			SdkGlobal.getInstance().getNetOptions().logError(TAG, "parseEventInfos", e);
		}
        
        return result;
    }
    
    /**
     * Returns true only for a non-null cursor with at least one row. As a side effect it leaves
     * the cursor on its first row, which countAll and parseEventInfoList rely on.
     */
    public static boolean isCursorAvailable(Cursor cursor){
        
        boolean available = false;
        try {
            // The checks short-circuit, so moveToFirst runs only when the count is positive; an
            // exception from getCount or moveToFirst is logged and treated as unavailable.
            if(cursor != null && cursor.getCount() > 0 && cursor.moveToFirst()){
                available = true;
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "checkCursorAvailable", e);
        }
        
        return available;
    }
    
    /**
     * A null helper or an exception from the helper gives null, which isDatabaseWritable then
     * rejects, so callers never have to check for null themselves.
     */
    public static SQLiteDatabase getReadableDatabase(TrackEventDbHelper dbHelper){
        
        if(dbHelper == null){
            return null;
        }
        
        try {
            return dbHelper.getReadableDatabase();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "getTableSize", e);
        }
        
        return null;
    }
    
    /**
     * Any exception from isOpen or isReadOnly counts as not writable, and it is not logged.
     */
    public static boolean isDatabaseWritable(SQLiteDatabase db){
        
        boolean writable = false;
        
        try {
            if(db != null && db.isOpen() && !db.isReadOnly()){
                writable = true;
            }
        } catch (Exception e) {
            writable = false;
        }
        
        return writable;
    }
    
    /**
     * There is no null check here; callers reach this only after isDatabaseWritable has returned
     * true. Android transactions nest, so each begin must be matched by exactly one
     * endTransaction. If this call fails, the later endTransaction has no transaction to end, and
     * its error is logged too.
     */
    public static void beginTransaction(SQLiteDatabase db){
        
        try {
            db.beginTransaction();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "beginTransaction", e);
        }
    }
    
    /**
     * Marks the current transaction to commit at endTransaction; calling it with no active
     * transaction throws, and that error is only logged.
     */
    public static void setTransactionSuccessful(SQLiteDatabase db){
        
        if(db == null){
            return ;
        }
        
        try {
            db.setTransactionSuccessful();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "setTransactionSuccessful", e);
        }
    }
    
    /**
     * Commits if setTransactionSuccessful ran since the matching begin, otherwise rolls back; null
     * is ignored.
     */
    public static void endTransaction(SQLiteDatabase db){
        
        if(db == null){
            return ;
        }
        
        try {
            db.endTransaction();
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "endTransaction", e);
        }
    }
    
    /**
     * Accepts null and logs, rather than throws, any error from close, so it can be called from
     * finally blocks.
     */
    public static void closeCursor(Cursor cursor){
        
        try {
            if(cursor != null){
                cursor.close();
            }
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "closeCursor", e);
        }
    }
    
    /**
     * Maps the EventInfo fields onto column names matching the ones parseEventInfo reads, but
     * leaves out process, which the insert methods add themselves.
     */
    public static ContentValues createInsertContentValues(EventInfo eventInfo){
        
        ContentValues eventValues = new ContentValues();
        // A null eventInfo gives an empty ContentValues, not null; passed to insertTrackEvent it
        // would insert a row holding only the process column.
        if(eventInfo == null){
            return eventValues;
        }
        
        try {
            eventValues.put("eventData",       eventInfo.eventData);
            eventValues.put("eventId",         eventInfo.eventId);
            eventValues.put("ts",              eventInfo.ts);
            eventValues.put("state",           eventInfo.state);
            eventValues.put("tms",             eventInfo.tms);
            eventValues.put("trackEventName",  eventInfo.trackEventName);
            eventValues.put("importanceLevel", eventInfo.importanceLevel);
        } catch (Exception e) {
            SdkGlobal.getInstance().getNetOptions().logError(TAG, "createInsertContentValues", e);
        }
        
        return eventValues;
    }
    
    /**
     * 查询se_record_log表中state为0或3、且排除指定eventId的数据，按重要级别和ts升序排列
     * @param dbHelper
     * @return
     */
    @SuppressWarnings("all")
    public static Cursor findRecordLogExcludingEvent(TrackEventDbHelper dbHelper, String maxRows, String eventId){
    	
    	// Returns up to maxRows se_record_log rows of this process with state 0 or 3 and an
    	// eventId other than the given one, lowest importanceLevel and oldest ts first. A null
    	// eventId cannot be bound as a string argument, so the query throws, is logged, and null
    	// is returned. The caller closes the cursor.
    	SQLiteDatabase db = SQLiteUtils.getReadableDatabase(dbHelper);
    	if(!isDatabaseWritable(db)){
    		return null;
    	}
    	
    	Cursor cursor = null;
    	beginTransaction(db);
    	try{
    		
    		// The bind order must match the placeholders: the two states, the eventId to exclude,
    		// the process name, then maxRows for the LIMIT.
    		String[] states = new String[5];
    		states[0] = String.valueOf(0);
            states[1] = String.valueOf(3);
    		states[2] = eventId;
    		states[3] = SdkGlobal.getInstance().getProcessName();
    		states[4] = maxRows;
    		
    		StringBuilder sb = new StringBuilder();
    		
    		sb.append("SELECT * FROM se_record_log WHERE state");
    	
    		sb.append(" in (?,?) and eventId != ? and process = ?");
    		
    		sb.append(" ORDER BY importanceLevel ASC");
            sb.append(", ts ASC");
    		sb.append(" LIMIT ?");
    		
    		cursor = db.rawQuery(sb.toString(), states, null);
    		setTransactionSuccessful(db);
    	}catch(Exception e){
    		SdkGlobal.getInstance().getNetOptions().logError(TAG, "findAllRecordLogOrderByTms", e);
    	}finally{
    		endTransaction(db);
    	}
    	
    	return cursor;
    }
    
}
