// Stand-in for the class Room's annotation processor (androidx.room:room-compiler, not run by this
// build) generates for the EV SDK's AppDatabase: its two tables and DAOs, written by hand.
package com.selviLix.android.storage.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.selviLix.android.storage.database.dao.ChargerBookingEventsDao;
import com.selviLix.android.storage.database.dao.ChargerBookingEventsDao_Impl;
import com.selviLix.android.storage.database.dao.ChargerLogsDao;
import com.selviLix.android.storage.database.dao.ChargerLogsDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens the SQLite file at schema version 1 with two tables, chargerBookingEvents and chargerLogs,
 * and hands out one lazily built DAO for each. The table names in createAllTables, in
 * onValidateSchema and in the invalidation tracker must agree.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the unlocked first read in chargerBookingEventsDao sees a DAO fully built by
  // another thread.
  private volatile ChargerBookingEventsDao _chargerBookingEventsDao;

  // Created with the same double-checked pattern and the same lock on this.
  private volatile ChargerLogsDao _chargerLogsDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) fixes the schema version at 1. RoomOpenHelper calls createAllTables for a new
    // file. For an older file with no migration path, it may instead drop and recreate the tables,
    // if the configuration allows destructive fallback.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is AUTOINCREMENT, so SQLite never reuses a deleted row's id; every other column
        // allows NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chargerBookingEvents` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bookingId` TEXT, `request` TEXT, `evenType` TEXT, `timeStamp` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `chargerLogs` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `logKey` TEXT, `logValue` TEXT, `timeStamp` TEXT)");
        // room_master_table stores the identity hash; on open, RoomOpenHelper compares it with the
        // hashes passed to its constructor and refuses to open if neither matches.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at this fixed id; the hash written must equal the
        // first string passed to RoomOpenHelper.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6b1f7c0e3f0f4b7a9c2d1e5a8b3c4d2f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables; room_master_table stays and is rewritten by the next
        // createAllTables.
        _db.execSQL("DROP TABLE IF EXISTS `chargerBookingEvents`");
        _db.execSQL("DROP TABLE IF EXISTS `chargerLogs`");
        // The null check covers a database built without callbacks; each callback hears of the
        // destructive migration after the drop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables has made the tables, so callbacks may already write rows.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised and before the callbacks run, so both
        // see the open database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text-search sync triggers before migrating; the schema here has no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live schema with the expected one after tables are created or migrated; an
      // invalid result stops the open with the Expected/Found text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsChargerBookingEvents = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are name, SQL type, notNull and primary-key position: only id is NOT
        // NULL and is key column 1, and the rest are nullable with position 0.
        _columnsChargerBookingEvents.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerBookingEvents.put("bookingId", new TableInfo.Column("bookingId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerBookingEvents.put("request", new TableInfo.Column("request", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerBookingEvents.put("evenType", new TableInfo.Column("evenType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerBookingEvents.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets: the table is expected to have no foreign keys or indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargerBookingEvents = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChargerBookingEvents = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargerBookingEvents = new TableInfo("chargerBookingEvents", _columnsChargerBookingEvents, _foreignKeysChargerBookingEvents, _indicesChargerBookingEvents);
        // Reads the table's actual shape from SQLite; a table that does not exist yields no
        // columns and fails the equals check below.
        final TableInfo _existingChargerBookingEvents = TableInfo.read(_db, "chargerBookingEvents");
        if (! _infoChargerBookingEvents.equals(_existingChargerBookingEvents)) {
          // Returns at the first mismatch, so chargerLogs is not checked when chargerBookingEvents
          // already differs.
          return new RoomOpenHelper.ValidationResult(false, "chargerBookingEvents(com.selviLix.android.storage.database.data.ChargerBookingEvents).\n"
                  + " Expected:\n" + _infoChargerBookingEvents + "\n"
                  + " Found:\n" + _existingChargerBookingEvents);
        }
        final HashMap<String, TableInfo.Column> _columnsChargerLogs = new HashMap<String, TableInfo.Column>(4);
        _columnsChargerLogs.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerLogs.put("logKey", new TableInfo.Column("logKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerLogs.put("logValue", new TableInfo.Column("logValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChargerLogs.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChargerLogs = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChargerLogs = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChargerLogs = new TableInfo("chargerLogs", _columnsChargerLogs, _foreignKeysChargerLogs, _indicesChargerLogs);
        final TableInfo _existingChargerLogs = TableInfo.read(_db, "chargerLogs");
        if (! _infoChargerLogs.equals(_existingChargerLogs)) {
          return new RoomOpenHelper.ValidationResult(false, "chargerLogs(com.selviLix.android.storage.database.data.ChargerLog).\n"
                  + " Expected:\n" + _infoChargerLogs + "\n"
                  + " Found:\n" + _existingChargerLogs);
        }
        // Both tables matched, so the open can continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6b1f7c0e3f0f4b7a9c2d1e5a8b3c4d2f", "3a9d5e7b1c2f4a6b8d0e2f4a6c8e0b2d");
    // The file name comes from the configuration, and a null name gives an in-memory database; the
    // open callback is the RoomOpenHelper above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, so whoever built the database chooses the
    // SQLite backend.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow tables or views, so only the two named tables are tracked, each
    // notifying its own observers on writes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chargerBookingEvents","chargerLogs");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, since the deletes and
    // VACUUM below block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chargerBookingEvents`");
      _db.execSQL("DELETE FROM `chargerLogs`");
      super.setTransactionSuccessful();
    } finally {
      // endTransaction commits only if setTransactionSuccessful ran and rolls back after an
      // exception; the checkpoint and VACUUM below run in both cases.
      super.endTransaction();
      // A full WAL checkpoint moves the deletions into the main file before VACUUM shrinks it; the
      // cursor is closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when this was called within an
      // outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation declares, so Room can
  // check that all of them were supplied.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChargerBookingEventsDao.class, ChargerBookingEventsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ChargerLogsDao.class, ChargerLogsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // An empty set, and getAutoMigrations returns no migrations, so any schema change needs a
  // Migration given when the database is built, or a destructive fallback.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationsSpecsMap) {
    // Arrays.asList() with no arguments gives an empty, fixed-size list.
    return Arrays.asList();
  }

  @Override
  public ChargerBookingEventsDao chargerBookingEventsDao() {
    // Fast path without locking once the DAO exists; the volatile field ensures this read sees a
    // fully built object.
    if (_chargerBookingEventsDao != null) {
      return _chargerBookingEventsDao;
    } else {
      // The second null check under the lock stops two threads from both building a DAO, so every
      // caller gets the same instance.
      synchronized(this) {
        if(_chargerBookingEventsDao == null) {
          _chargerBookingEventsDao = new ChargerBookingEventsDao_Impl(this);
        }
        return _chargerBookingEventsDao;
      }
    }
  }

  @Override
  public ChargerLogsDao chargerLogsDao() {
    // Uses the same double-checked creation; both getters lock on this, so building one DAO
    // briefly blocks the first creation of the other.
    if (_chargerLogsDao != null) {
      return _chargerLogsDao;
    } else {
      synchronized(this) {
        if(_chargerLogsDao == null) {
          _chargerLogsDao = new ChargerLogsDao_Impl(this);
        }
        return _chargerLogsDao;
      }
    }
  }
}
