/*
 * Implements the Room database for one table, ChatroomMusicTable, at schema version 4. Room calls
 * createOpenHelper to get a SQLite helper whose delegate creates, drops and checks that table, and
 * forwards open, create and destructive-migration events to the callbacks held in mCallbacks.
 * createInvalidationTracker watches the same table so queries on it can be notified of changes.
 * conversationDao hands out one shared DAO, built lazily from this database.
 */
package app.cylatix.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import dao.ConfirmDialog;
import dao.ConversationDao;

public final class AppDatabase_Impl extends AppDatabase { 
    /**
     * Written once under the lock in conversationDao and read without it; volatile makes the fully
     * built DAO visible to other threads that take the unlocked fast path.
     */
    public volatile ConversationDao chatroomMusicDao; 

    @Override // androidx.room.RoomDatabase
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 4 passed here is the schema version the helper compares against the version stored
        // in the file to decide between create, migrate or plain open.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks may be null when no callbacks were registered, so each loop over it
                // is guarded, and it is walked by index in registration order.
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase _db) {
                // The open connection is stored before the tracker is set up, so the database and
                // its invalidation tracker both work on the same connection that is then passed on
                // to callbacks.
                AppDatabase_Impl.this.mDatabase = _db;
                AppDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Runs before any migration so the library's FTS sync triggers are gone before
                // tables change; with no FTS tables in this schema there are none of its own to
                // remove.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase _db) {
                // userId is the only nullable column; the other six are NOT NULL, and
                // onValidateSchema must declare the same flags or validation fails.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ChatroomMusicTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `singer` TEXT NOT NULL, `duration` TEXT NOT NULL, `path` TEXT NOT NULL, `name` TEXT NOT NULL, `userId` TEXT, `inMyPlayList` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps a single row, so recreating tables overwrites the stored
                // hash rather than failing; it must equal the first hash passed to RoomOpenHelper
                // or the open is rejected as a schema mismatch.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'df2b403d6d41cfe70348a15106a1e7cc')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Only the app table is dropped, then callbacks get onDestructiveMigration so they
                // can react to the loss of data.
                _db.execSQL("DROP TABLE IF EXISTS `ChatroomMusicTable`");
                if (AppDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0; _i < AppDatabase_Impl.this.mCallbacks.size(); _i++) {
                        AppDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Expected columns mirror createAllTables: the Column arguments are name, type,
                // not-null flag, primary-key position, default value and origin, so id is key
                // position 1 and every other column is 0.
                HashMap<String, TableInfo.Column> _columnsChatroomMusicTable = new HashMap<>(7);
                _columnsChatroomMusicTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsChatroomMusicTable.put("singer", new TableInfo.Column("singer", "TEXT", true, 0, null, 1));
                _columnsChatroomMusicTable.put("duration", new TableInfo.Column("duration", "TEXT", true, 0, null, 1));
                _columnsChatroomMusicTable.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
                _columnsChatroomMusicTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
                _columnsChatroomMusicTable.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, 1));
                _columnsChatroomMusicTable.put("inMyPlayList", new TableInfo.Column("inMyPlayList", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so an index added on the device would
                // make the comparison below fail.
                HashSet<TableInfo.ForeignKey> _foreignKeysChatroomMusicTable = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesChatroomMusicTable = new HashSet<>(0);
                TableInfo _infoChatroomMusicTable = new TableInfo("ChatroomMusicTable", _columnsChatroomMusicTable, _foreignKeysChatroomMusicTable, _indicesChatroomMusicTable);
                // The schema actually present on disk is read and compared as a whole; any
                // difference returns a failed result whose message prints both expected and found
                // definitions.
                TableInfo _existingChatroomMusicTable = TableInfo.read(_db, "ChatroomMusicTable");
                if (!_infoChatroomMusicTable.equals(_existingChatroomMusicTable)) {
                    return new RoomOpenHelper.ValidationResult(false, "ChatroomMusicTable(app.cylatix.syveza.chatroom.db.table.ChatroomMusicTable).\n Expected:\n" + _infoChatroomMusicTable + "\n Found:\n" + _existingChatroomMusicTable);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "df2b403d6d41cfe70348a15106a1e7cc", "6a8e891e1d2971038e941fd76f508069");
        // The helper is created under the database name from Room's configuration, with the
        // RoomOpenHelper above as its callback so opening the file drives create, migrate and
        // validate.
        SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override // androidx.room.RoomDatabase
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views, the tracker observes ChatroomMusicTable alone.
        HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "ChatroomMusicTable");
    }

    @Override // androidx.room.RoomDatabase
    public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No auto-migrations exist; any upgrade path must come from migrations supplied elsewhere
        // in the configuration.
        return new ArrayList();
    }

    @Override // androidx.room.RoomDatabase
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The converters required by the DAO interface are reported by ConfirmDialog, the class
        // built as its implementation in conversationDao.
        _typeConvertersMap.put(ConversationDao.class, ConfirmDialog.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override // app.cylatix.db.AppDatabase
    public ConversationDao conversationDao() {
        ConversationDao conversationDao;
        // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
        // null check inside the lock keeps two racing first callers from each building their own
        // instance.
        if (this.chatroomMusicDao != null) {
            conversationDao = this.chatroomMusicDao;
        } else {
            synchronized (this) {
                if (this.chatroomMusicDao == null) {
                    this.chatroomMusicDao = new ConfirmDialog(this);
                }
                conversationDao = this.chatroomMusicDao;
            }
        }
        return conversationDao;
    }
}
