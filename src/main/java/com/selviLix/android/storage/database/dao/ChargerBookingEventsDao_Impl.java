/*
 * Stores and reads booking event rows in the chargerBookingEvents table through Room. The insert,
 * the three deletes and the update are suspending calls: each runs through CoroutinesRoom.execute
 * inside an explicit begin/setSuccessful/end transaction, so a failure rolls the change back. The
 * reads are blocking calls. Each one runs a RoomSQLiteQuery, maps the cursor rows to
 * ChargerBookingEvents objects or bookingId strings, and frees the cursor and query in finally.
 * All adapters and statements share one RoomDatabase, and each SharedSQLiteStatement is acquired
 * for a call and released afterwards so it can be reused.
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

import com.selviLix.android.storage.database.data.ChargerBookingEvents;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChargerBookingEventsDao_Impl implements ChargerBookingEventsDao {
  // Every adapter, statement, transaction and query in this class goes through this one database.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChargerBookingEvents> insertionAdapter;

  // Each SharedSQLiteStatement below compiles its SQL once and hands out the same statement
  // through acquire. Callers bind fresh arguments each time and must call release when they are
  // done.
  private final SharedSQLiteStatement deleteByBookingIdStatement;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement updateEventStatement;

  private final SharedSQLiteStatement deleteOlderDataStatement;

  public ChargerBookingEventsDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ChargerBookingEvents>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE overwrites a row whose key conflicts instead of failing. nullif(?, 0)
        // binds an id of 0 as NULL rather than 0.
        return "INSERT OR REPLACE INTO `chargerBookingEvents` (`id`,`bookingId`,`request`,`evenType`,`timeStamp`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ChargerBookingEvents value) {
        // Placeholders follow the column list: 1 id, 2 bookingId, 3 request, 4 evenType, 5
        // timeStamp. A null string is bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getBookingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookingId());
        }
        if (value.getRequest() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRequest());
        }
        if (value.getEvenType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEvenType());
        }
        if (value.getTimeStamp() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTimeStamp());
        }
      }
    };
    this.deleteByBookingIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chargerBookingEvents WHERE bookingId = ?";
        return _query;
      }
    };
    this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM chargerBookingEvents WHERE id = ?";
        return _query;
      }
    };
    this.updateEventStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only rows that match both bookingId and evenType change. If none match, no row is added
        // and the call still completes normally.
        final String _query = "UPDATE chargerBookingEvents SET request = ?, timeStamp = ?  WHERE bookingId = ? and evenType = ?";
        return _query;
      }
    };
    this.deleteOlderDataStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // SQLite's date('now','-1 day') gives yesterday's UTC date as YYYY-MM-DD text, and
        // timeStamp is compared to it as text. A value that is exactly that date, or an earlier
        // day, is removed. A value such as that same date followed by a time sorts after the bare
        // date, so it is kept.
        final String _query = "DELETE FROM chargerBookingEvents WHERE timeStamp <= date('now','-1 day')";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final ChargerBookingEvents event,
      Continuation<? super Unit> continuation) {
    // The true flag runs the callable in Room's transaction context off the caller's thread. The
    // Object return follows the Kotlin suspend convention: it is either Unit or a marker that the
    // call suspended.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // endTransaction commits only if setTransactionSuccessful was reached. If the insert
        // throws, the write is rolled back.
        database.beginTransaction();
        try {
          insertionAdapter.insert(event);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteChargerBookingEventByBookingId(final String bookingId,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByBookingIdStatement.acquire();
        int _argIndex = 1;
        // A null bookingId binds NULL, and bookingId = NULL is never true in SQL, so that call
        // deletes nothing.
        if (bookingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookingId);
        }
        // Arguments are bound before the transaction opens. The release in finally returns the
        // statement even when the delete throws, so the next call can acquire it.
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByBookingIdStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insertOrUpdateEvent(final ChargerBookingEvents event,
      Continuation<? super Unit> continuation) {
    // This method holds no SQL. Its body is the interface's default implementation, reached
    // through DefaultImpls with this DAO as the receiver.
    return ChargerBookingEventsDao.DefaultImpls.insertOrUpdateEvent(ChargerBookingEventsDao_Impl.this, event, continuation);
  }

  @Override
  public Object deleteChargerBookingEventById(final int id,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
        int _argIndex = 1;
        // The int id is bound as a long, so it has no null case. An id with no matching row
        // deletes nothing.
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
  public Object updateBooingEvent(final String request, final String eventType,
      final String bookingId, final String timeStamp, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = updateEventStatement.acquire();
        // Binding follows the order of the SQL placeholders, not the parameter list: request,
        // timeStamp, bookingId, then eventType.
        int _argIndex = 1;
        if (request == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, request);
        }
        _argIndex = 2;
        if (timeStamp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, timeStamp);
        }
        _argIndex = 3;
        // A null bookingId or eventType makes its equality test never true, so the update touches
        // no rows.
        if (bookingId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, bookingId);
        }
        _argIndex = 4;
        if (eventType == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, eventType);
        }
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          updateEventStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteOlderData(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteOlderDataStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteOlderDataStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public List<ChargerBookingEvents> getChargerBookingEvents() {
    final String _sql = "SELECT * FROM chargerBookingEvents ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This is a blocking read: it checks that no suspending transaction is active on this thread,
    // then queries on the calling thread.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. A missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfEvenType = CursorUtil.getColumnIndexOrThrow(_cursor, "evenType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // The list is presized to the row count. An empty table gives an empty list, not null.
      final List<ChargerBookingEvents> _result = new ArrayList<ChargerBookingEvents>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChargerBookingEvents _item;
        final int _tmpId;
        // id is read as an int. Each text column is checked with isNull, so a stored NULL becomes
        // a null field.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpEvenType;
        if (_cursor.isNull(_cursorIndexOfEvenType)) {
          _tmpEvenType = null;
        } else {
          _tmpEvenType = _cursor.getString(_cursorIndexOfEvenType);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        _item = new ChargerBookingEvents(_tmpId,_tmpBookingId,_tmpRequest,_tmpEvenType,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query here frees both even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> getEndEventBookingIds(final String endChargingEvent,
      final String endCharger) {
    // Rows whose evenType equals either argument are returned, ordered by timeStamp text. A
    // booking appears once for each matching row, and a null bookingId comes back as a null entry.
    final String _sql = "SELECT bookingId FROM chargerBookingEvents WHERE evenType = ? OR evenType= ? ORDER BY timeStamp";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (endChargingEvent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endChargingEvent);
    }
    _argIndex = 2;
    if (endCharger == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, endCharger);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // Index 0 is the only selected column, bookingId.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChargerBookingEvents> getBookingEventByType(final String eventType,
      final String bookingId) {
    // The bind order below puts bookingId first to match this SQL, although it is the second
    // parameter.
    final String _sql = "SELECT * FROM chargerBookingEvents WHERE bookingId = ? and evenType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (bookingId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookingId);
    }
    _argIndex = 2;
    if (eventType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventType);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfBookingId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingId");
      final int _cursorIndexOfRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "request");
      final int _cursorIndexOfEvenType = CursorUtil.getColumnIndexOrThrow(_cursor, "evenType");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<ChargerBookingEvents> _result = new ArrayList<ChargerBookingEvents>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ChargerBookingEvents _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpBookingId;
        if (_cursor.isNull(_cursorIndexOfBookingId)) {
          _tmpBookingId = null;
        } else {
          _tmpBookingId = _cursor.getString(_cursorIndexOfBookingId);
        }
        final String _tmpRequest;
        if (_cursor.isNull(_cursorIndexOfRequest)) {
          _tmpRequest = null;
        } else {
          _tmpRequest = _cursor.getString(_cursorIndexOfRequest);
        }
        final String _tmpEvenType;
        if (_cursor.isNull(_cursorIndexOfEvenType)) {
          _tmpEvenType = null;
        } else {
          _tmpEvenType = _cursor.getString(_cursorIndexOfEvenType);
        }
        final String _tmpTimeStamp;
        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
          _tmpTimeStamp = null;
        } else {
          _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
        }
        // Rows are mapped the same way as in getChargerBookingEvents.
        _item = new ChargerBookingEvents(_tmpId,_tmpBookingId,_tmpRequest,_tmpEvenType,_tmpTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps directly to int or String, so no type converters
  // are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
