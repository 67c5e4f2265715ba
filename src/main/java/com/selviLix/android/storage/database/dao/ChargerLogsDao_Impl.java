/*
 * Keeps key/value log rows in the chargerLogs table through Room. The insert and the three deletes
 * are suspending calls run through CoroutinesRoom.execute inside an explicit transaction. Each
 * binds its arguments to a reused SharedSQLiteStatement and releases it in finally. getLogs is a
 * blocking read that maps every row to a ChargerLog in timeStamp order and closes its cursor and
 * query in finally.
 */
package com.selviLix.android.storage.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.selviLix.android.storage.database.data.ChargerLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargerLogsDao_Impl implements ChargerLogsDao {
  private final RoomDatabase database;

  // Used by insert. Placeholders follow the column list: 1 id, 2 logKey, 3 logValue, 4 timeStamp.
  private final EntityInsertionAdapter<ChargerLog> insertionAdapter;

  private final SharedSQLiteStatement deleteByKeyStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public ChargerLogsDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ChargerLog>(__db) {
      @Override
      public String createQuery() {
        // A conflicting key replaces the old row, and nullif(?, 0) binds an id of 0 as NULL rather
        // than 0.
        return "INSERT OR REPLACE INTO `chargerLogs` (`id`,`logKey`,`logValue`,`timeStamp`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargerLog value) {
        stmt.bindLong(1, value.getId());
        if (value.getLogKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getLogKey());
        }
        if (value.getLogValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLogValue());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTimeStamp());
        }
      }
    };
    // Removes every row with the given logKey, so all rows sharing that key go at once.
    this.deleteByKeyStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chargerLogs WHERE logKey = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chargerLogs WHERE id = ?";
        return _query;
      }
    };
    // With no WHERE clause, this statement empties the whole table.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chargerLogs";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChargerLog log, Continuation<? super Unit> continuation) {
    // The true flag runs the callable in Room's transaction context. The Object return is either
    // the Kotlin suspend result or a marker that the call suspended.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The write commits only after setTransactionSuccessful. If insert throws, the write is
        // rolled back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(log);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLogByKey(final String logKey, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByKeyStatement.acquire();
        int _argIndex = 1;
        // A null logKey binds NULL, which no equality test matches, so nothing is deleted.
        if (logKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, logKey);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Releasing here returns the shared statement for reuse even when the delete throws.
          deleteByKeyStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteLogById(final int id, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // The int id is bound as a long. An id with no row deletes nothing and the call still
        // completes normally.
        _stmt.bindLong(_argIndex, id);
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteAllLogs(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // No arguments are bound, so the acquired statement runs as it is.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<ChargerLog> getLogs() {
    // Rows are ordered by timeStamp as text, so the order is chronological only if the stored
    // values sort that way as strings.
    final String _sql = "SELECT * FROM chargerLogs ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checks that no suspending transaction is active on this thread, then queries synchronously
    // on the caller's thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfLogKey = CursorUtil.getColumnIndexOrThrow(_cursor, "logKey");
      final int _cursorIndexOfLogValue = CursorUtil.getColumnIndexOrThrow(_cursor, "logValue");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is sized from the row count. An empty table gives an empty list.
      final List<ChargerLog> _result = new ArrayList<ChargerLog>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChargerLog _item;
        final int _tmpId;
        // Text columns go through isNull, so a stored NULL becomes a null field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpLogKey;
        if (_cursor.isNull(_cursorIndexOfLogKey)) {
          _tmpLogKey = null;
        } else {
          _tmpLogKey = _cursor.getString(_cursorIndexOfLogKey);
        }
        final String _tmpLogValue;
        if (_cursor.isNull(_cursorIndexOfLogValue)) {
          _tmpLogValue = null;
        } else {
          _tmpLogValue = _cursor.getString(_cursorIndexOfLogValue);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item = new ChargerLog(_tmpId,_tmpLogKey,_tmpLogValue,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor and query are freed even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because all columns are int or String, so no type converters are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
