/*
 * Stores and reads chat-room play-list songs in ChatroomMusicTable through Room's suspend API.
 * Each DAO method wraps its SQL in a Callable, which CoroutinesRoom.execute runs off the caller's
 * thread before resuming the given Continuation with the result. The insert adapter and the delete
 * statement are made once in the constructor and reused on every call, both tied to the one
 * RoomDatabase passed in. Writes run inside a transaction, while the read runs outside one and can
 * be cancelled along with its coroutine.
 */
package dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import music.MusicItem;

/**
 * The ConversationDao implementation that AppDatabase_Impl creates: each call runs on Room's
 * executor against ChatroomMusicTable.
 */
public final class ConfirmDialog implements ConversationDao {
    private final RoomDatabase __db;
    /**
     * Shared by every insert call, binding one MusicItem per call into the INSERT below.
     */
    private final EntityInsertionAdapter<MusicItem> __insertionAdapterOfMusicItem;
    /**
     * Shared DELETE statement, so each use in clearConversation must pair acquire with release.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearConversation;

    public ConfirmDialog(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfMusicItem = new EntityInsertionAdapter<MusicItem>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0, MusicItem's default, into NULL so SQLite assigns
                // the row id itself; any other id is stored as given, and a clash with an existing
                // id aborts the insert with an exception.
                return "INSERT OR ABORT INTO `ChatroomMusicTable` (`id`,`singer`,`duration`,`path`,`name`,`userId`,`inMyPlayList`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement statement, MusicItem entity) {
                // Values are bound in the column order of the INSERT, so changing one list without
                // the other shifts every value into the wrong column.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getSinger());
                statement.bindString(3, entity.getDuration());
                statement.bindString(4, entity.getPath());
                statement.bindString(5, entity.getName());
                // userId is the only nullable column, so it alone needs bindNull; the other
                // strings are non-null in MusicItem.
                if (entity.getUserId() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getUserId());
                }
                // SQLite has no boolean type, so true is stored as 1 and false as 0, and
                // loadMusicItems reads any non-zero value back as true.
                statement.bindLong(7, entity.getInMyPlayList() ? 1 : 0);
            }
        };
        this.__preparedStmtOfClearConversation = new SharedSQLiteStatement(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM ChatroomMusicTable WHERE path = ? AND name = ?";
            }
        };
    }

    @Override
    public Object insertMusicItem(MusicItem musicItem, Continuation<? super Long> $completion) {
        // true marks this as a transactional write, matching the begin and end calls inside.
        return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
            @Override
            public Long call() {
                // If the insert throws, setTransactionSuccessful is skipped and endTransaction
                // rolls the row back before the exception reaches the caller.
                __db.beginTransaction();
                try {
                    // The returned Long is the new row's id, which for an item with id 0 is the id
                    // SQLite chose.
                    long _result = __insertionAdapterOfMusicItem.insertAndReturnId(musicItem);
                    __db.setTransactionSuccessful();
                    return _result;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public Object loadMusicItems(Continuation<? super List<MusicItem>> $completion) {
        // The query has no arguments, so it is acquired with 0 bind slots; the finally below
        // releases it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM ChatroomMusicTable", 0);
        // Cancelling the awaiting coroutine also cancels the running query through this signal.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false because a plain read needs no transaction.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<MusicItem>>() {
            @Override
            public List<MusicItem> call() {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column indices are looked up by name once, before the loop; a missing column
                    // throws instead of silently reading the wrong one.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfSinger = CursorUtil.getColumnIndexOrThrow(_cursor, "singer");
                    final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
                    final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
                    final int _cursorIndexOfInMyPlayList = CursorUtil.getColumnIndexOrThrow(_cursor, "inMyPlayList");
                    // The list is sized to the row count, so an empty table gives an empty list,
                    // never null.
                    final List<MusicItem> _result = new ArrayList<>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MusicItem _item = new MusicItem();
                        _item.setId(_cursor.getInt(_cursorIndexOfId));
                        _item.setSinger(_cursor.getString(_cursorIndexOfSinger));
                        _item.setDuration(_cursor.getString(_cursorIndexOfDuration));
                        _item.setPath(_cursor.getString(_cursorIndexOfPath));
                        _item.setName(_cursor.getString(_cursorIndexOfName));
                        // A NULL in the column stays null rather than becoming an empty string.
                        _item.setUserId(_cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId));
                        _item.setInMyPlayList(_cursor.getInt(_cursorIndexOfInMyPlayList) != 0);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to Room's pool whether mapping
                    // succeeds or throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public Object clearConversation(String path, String name, Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The outer finally hands this statement back after the delete, succeeded or
                // failed, so the next call can reuse it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearConversation.acquire();
                _stmt.bindString(1, path);
                _stmt.bindString(2, name);
                try {
                    __db.beginTransaction();
                    try {
                        // Matching no row is not an error; every row with both that path and that
                        // name is removed.
                        _stmt.executeUpdateDelete();
                        __db.setTransactionSuccessful();
                        return Unit.INSTANCE;
                    } finally {
                        __db.endTransaction();
                    }
                } finally {
                    __preparedStmtOfClearConversation.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * No type converters are needed, because every column is a plain string, number or boolean.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
