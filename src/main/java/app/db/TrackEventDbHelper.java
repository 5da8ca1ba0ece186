/*
 * Creates and upgrades the local SQLite database that holds tracked events, a record log, debug
 * events and, when remote config is enabled, remote-config and shunt tables. SQLiteOpenHelper
 * calls onCreate on first open and onUpgrade when the stored schema version is below 4; both stop
 * early if ProviderValidator flags the database. An upgrade does not migrate rows: it drops and
 * recreates each table, discarding stored events, and it clears the combination_id setting when
 * the remote-config tables are rebuilt.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sdk.SdkGlobal;

import app.util2.ProviderValidator;

import app.core.SettingsStore;

public final class TrackEventDbHelper extends SQLiteOpenHelper {

    /**
     * Opens the database named se_track_event at schema version 4; raising this number makes
     * SQLiteOpenHelper run onUpgrade on the next open, which empties the event tables.
     */
    public TrackEventDbHelper(Context context) {
        super(context, "se_track_event", null, 4);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String create_table;
        // When the database is flagged, the failure is only logged and no table is created in this
        // call.
        if (ProviderValidator.isDatabaseBroken(db)) {
            SdkGlobal.getInstance().getNetOptions().logMessage("SolarEngineSDK.SeDbHelper", "event table create failed");
            return;
        }
        // The three event tables share one column layout keyed by eventId text, so inserting a
        // duplicate eventId violates the primary key.
        create_table = "CREATE TABLE IF NOT EXISTS se_track_event(eventId text primary key , eventData text ,ts integer ,state integer ,tms integer,importanceLevel integer,process text,trackEventName text )";
        db.execSQL(create_table);
        create_table = "CREATE TABLE IF NOT EXISTS se_record_log(eventId text primary key , eventData text ,ts integer ,state integer ,tms integer,importanceLevel integer,process text,trackEventName text )";
        db.execSQL(create_table);
        // The remote-config and shunt tables are created only if the flag is on when onCreate
        // runs; enabling it later without a version change does not create them here.
        if (SdkGlobal.getInstance().getTimeSync().isRemoteConfigEnabled()) {
            // AUTOINCREMENT gives each remote-config row an id that SQLite never reuses, unlike
            // the text keys of the event tables.
            create_table = "CREATE TABLE IF NOT EXISTS se_remote_config(_id integer primary key autoincrement " +
                    ", name text " +
                    ",type integer " +
                    ",data_status integer " +
                    ",source integer " +
                    ",value text " +
                    ",tms integer" +
                    ",status integer" +
                    ",subject_name text" +
                    ",subject_value text" +
                    ",group_id text" +
                    ",process text" +
                    ",entity_id text " +
                    ")";
            db.execSQL(create_table);
            // Keyed by subjectId, so the table holds at most one row per subject.
            String create_shunt_table = "CREATE TABLE IF NOT EXISTS se_shunt(subjectId text primary key " +
                    ", groupId text " +
                    ",appkey text " +
                    ",process text" +
                    ",entityId text " +
                    ")";
            db.execSQL(create_shunt_table);
        }
        create_table = "CREATE TABLE IF NOT EXISTS se_debug_track_event(eventId text primary key , eventData text ,ts integer ,state integer ,tms integer,importanceLevel integer,process text,trackEventName text )";
        db.execSQL(create_table);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs for any version change without looking at oldVersion or newVersion, so every
        // upgrade path rebuilds the tables in the same way.
        if (ProviderValidator.isDatabaseBroken(db)) {
            return;
        }
        String table_track_event = "se_track_event";
        String table_record_event = "se_record_log";
        String drop_table = "drop table if exists ";
        String create_table = "CREATE TABLE IF NOT EXISTS se_track_event(eventId text primary key , eventData text ,ts integer ,state integer ,tms integer,importanceLevel integer,process text,trackEventName text )";
        // Each table is dropped before its CREATE runs, so IF NOT EXISTS always creates a fresh
        // empty table and existing rows are lost.
        db.execSQL(drop_table + table_track_event);
        db.execSQL(create_table);
        create_table = "CREATE TABLE IF NOT EXISTS se_record_log(eventId text primary key , eventData text ,ts integer ,state integer ,tms integer,importanceLevel integer,process text,trackEventName text )";
        db.execSQL(drop_table + table_record_event);
        db.execSQL(create_table);
        String table_debug_event = "se_debug_track_event";
        create_table = "CREATE TABLE IF NOT EXISTS se_debug_track_event(eventId text primary key , eventData text ,ts integer ,state integer ,tms integer,importanceLevel integer,process text,trackEventName text )";
        db.execSQL(drop_table + table_debug_event);
        db.execSQL(create_table);

        // When the flag is off, existing remote-config and shunt tables are left untouched.
        if (SdkGlobal.getInstance().getTimeSync().isRemoteConfigEnabled()) {
            String table_remote_config = "se_remote_config";
            create_table = "CREATE TABLE IF NOT EXISTS se_remote_config(_id integer primary key autoincrement " +
                    ", name text " +
                    ",type integer " +
                    ",data_status integer " +
                    ",source integer " +
                    ",value text " +
                    ",tms integer" +
                    ",status integer" +
                    ",subject_name text" +
                    ",subject_value text" +
                    ",group_id text" +
                    ",process text" +
                    ",entity_id text " +
                    ")";
            db.execSQL(drop_table + table_remote_config);
            db.execSQL(create_table);
            String table_shunt = "se_shunt";
            String create_shunt_table = "CREATE TABLE IF NOT EXISTS se_shunt(subjectId text primary key " +
                    ", groupId text " +
                    ",appkey text " +
                    ",process text" +
                    ",entityId text " +
                    ")";
            db.execSQL(drop_table + table_shunt);
            db.execSQL(create_shunt_table);
            // The combination_id setting is reset to an empty string only on this branch, together
            // with the rebuilt remote-config and shunt tables.
            SettingsStore.putString2("combination_id", "");
        }
    }
}
