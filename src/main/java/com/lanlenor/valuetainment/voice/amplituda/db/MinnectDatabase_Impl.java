/*
 * Builds and opens the SQLite database at schema version 1 through Room and hands out its two
 * DAOs. createOpenHelper wires a RoomOpenHelper delegate that creates the tables, drops them on a
 * destructive migration, validates the live schema against the expected columns and passes create
 * and open events to registered callbacks. The invalidation tracker watches both tables, so
 * observing queries rerun after writes, and clearAllTables empties both in one transaction. Each
 * DAO is built lazily on first request and then shared, guarded by a volatile field and a lock on
 * this.
 */
package com.lanlenor.valuetainment.voice.amplituda.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanlenor.valuetainment.data.chat.local.MediaUploadsDao;
import com.lanlenor.valuetainment.data.chat.local.MediaUploadsDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Opens the database behind MinnectDatabase. The two tables are the ones the checked-in
 * MediaUploadsDao_Impl and AmplitudesDao_Impl read and write: `uploads` (snake_case columns) and
 * `amplitudes_table`. The identity hash is the MD5 of the two CREATE TABLE statements, so a schema
 * change here must change the hash and raise the version in MinnectDatabase.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MinnectDatabase_Impl extends MinnectDatabase {
  // Null until mediaUploadsDao is first called; volatile, so a thread taking the unlocked fast
  // path sees a fully built instance written by another thread.
  private volatile MediaUploadsDao _mediaUploadsDao;

  // Same lazy, shared pattern as _mediaUploadsDao, for amplitudesDao.
  private volatile AmplitudesDao _amplitudesDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) carries the schema version; the two hash arguments must equal the hash written
    // into room_master_table below, or Room rejects an existing file on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // The id is an INTEGER PRIMARY KEY, so a NULL id on insert makes SQLite pick the next row
        // id, which insertUpload returns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `file_uri` TEXT NOT NULL, `file_size` INTEGER NOT NULL, `is_failed` INTEGER NOT NULL DEFAULT false, `media_type` TEXT NOT NULL, `mime_type` TEXT NOT NULL, `chat_id` TEXT, `individual_name` TEXT, `is_fail_seen` INTEGER NOT NULL DEFAULT false, `individual_ids` TEXT, `make_public` INTEGER NOT NULL DEFAULT false, `followup_discount` INTEGER NOT NULL DEFAULT false, `circle_id` TEXT, `circle_name` TEXT, `announcement_message` TEXT, `announcement_content_type` TEXT, `is_announcement` INTEGER NOT NULL DEFAULT false, `reply_id` TEXT)");
        // The amplitudes key is a caller-supplied TEXT id, so inserting the same id twice hits the
        // primary key, and the DAO's conflict strategy decides what happens.
        db.execSQL("CREATE TABLE IF NOT EXISTS `amplitudes_table` (`id` TEXT NOT NULL, `amplitudes` TEXT NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // One row with the fixed id 42 holds the schema hash; INSERT OR REPLACE overwrites it, so
        // running this again never adds a second row.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a1304f4a01ce365c3cdb237c48394154')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Called by fallbackToDestructiveMigration: every stored upload and amplitude list is lost.
        db.execSQL("DROP TABLE IF EXISTS `uploads`");
        db.execSQL("DROP TABLE IF EXISTS `amplitudes_table`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            // Registered callbacks are told only after both tables are already gone.
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Runs only when the file is first created, right after createAllTables, so callbacks see
        // the empty tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // The connection is stored and invalidation tracking set up on it before user callbacks
        // run, so a callback that writes is already tracked.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes Room's FTS content sync triggers before a migration; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing to rebuild after a migration, as there are no FTS tables or views.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Compares each table as SQLite reports it with the columns the DAOs expect; a mismatch
      // makes Room refuse to open the database instead of failing later inside a query.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        // Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom): id is the
        // only key column, at position 1, and nullable as declared, matching INTEGER PRIMARY KEY
        // AUTOINCREMENT.
        final HashMap<String, TableInfo.Column> _columnsUploads = new HashMap<String, TableInfo.Column>(18);
        _columnsUploads.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("file_uri", new TableInfo.Column("file_uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected default is the text false for each flag column, mirroring DEFAULT false in
        // the CREATE statement, so the two must be edited together.
        _columnsUploads.put("is_failed", new TableInfo.Column("is_failed", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("media_type", new TableInfo.Column("media_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("mime_type", new TableInfo.Column("mime_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("chat_id", new TableInfo.Column("chat_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("individual_name", new TableInfo.Column("individual_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("is_fail_seen", new TableInfo.Column("is_fail_seen", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("individual_ids", new TableInfo.Column("individual_ids", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("make_public", new TableInfo.Column("make_public", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("followup_discount", new TableInfo.Column("followup_discount", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("circle_id", new TableInfo.Column("circle_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("circle_name", new TableInfo.Column("circle_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("announcement_message", new TableInfo.Column("announcement_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("announcement_content_type", new TableInfo.Column("announcement_content_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("is_announcement", new TableInfo.Column("is_announcement", "INTEGER", true, 0, "false", TableInfo.CREATED_FROM_ENTITY));
        _columnsUploads.put("reply_id", new TableInfo.Column("reply_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected uploads table has no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploads = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploads = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploads = new TableInfo("uploads", _columnsUploads, _foreignKeysUploads, _indicesUploads);
        // Reads the table as it exists in the file; comparing it with the expected TableInfo
        // catches a schema left behind by an incomplete migration.
        final TableInfo _existingUploads = TableInfo.read(db, "uploads");
        if (!_infoUploads.equals(_existingUploads)) {
          // Returns at the first table that differs, so amplitudes_table is not checked when
          // uploads fails; the message names the entity and prints both descriptions.
          return new RoomOpenHelper.ValidationResult(false, "uploads(com.lanlenor.valuetainment.data.chat.local.MediaUploadEntity).\n"
                  + " Expected:\n" + _infoUploads + "\n"
                  + " Found:\n" + _existingUploads);
        }
        final HashMap<String, TableInfo.Column> _columnsAmplitudesTable = new HashMap<String, TableInfo.Column>(2);
        // Unlike the integer id of uploads, this id is a NOT NULL TEXT primary key, so every row
        // needs an id from the caller.
        _columnsAmplitudesTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAmplitudesTable.put("amplitudes", new TableInfo.Column("amplitudes", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAmplitudesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAmplitudesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAmplitudesTable = new TableInfo("amplitudes_table", _columnsAmplitudesTable, _foreignKeysAmplitudesTable, _indicesAmplitudesTable);
        final TableInfo _existingAmplitudesTable = TableInfo.read(db, "amplitudes_table");
        if (!_infoAmplitudesTable.equals(_existingAmplitudesTable)) {
          return new RoomOpenHelper.ValidationResult(false, "amplitudes_table(com.lanlenor.valuetainment.voice.amplituda.db.AmplitudesEntity).\n"
                  + " Expected:\n" + _infoAmplitudesTable + "\n"
                  + " Found:\n" + _existingAmplitudesTable);
        }
        // Both tables match, so opening goes on.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a1304f4a01ce365c3cdb237c48394154", "a1304f4a01ce365c3cdb237c48394154");
    // Wraps the callback in the helper made by the builder's factory, under the builder's database
    // name.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so the tracker covers exactly uploads and amplitudes_table, and a
    // write to either notifies observers of queries on it.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "uploads", "amplitudes_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so if the second fails the first is rolled back and
      // neither table is emptied.
      super.beginTransaction();
      // DELETE keeps the AUTOINCREMENT counter of uploads: if the last id was 57, the next
      // inserted upload gets 58, not 1.
      _db.execSQL("DELETE FROM `uploads`");
      _db.execSQL("DELETE FROM `amplitudes_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, even after a failed delete; the checkpoint moves WAL content into the
      // main file, and VACUUM is skipped inside an enclosing transaction because SQLite cannot
      // vacuum there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Both DAOs read RoomTypeConverter from the database, so the builder must be given an instance
  // (addTypeConverter); init() fails fast when it is missing.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaUploadsDao.class, MediaUploadsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AmplitudesDao.class, AmplitudesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations exist, so raising the version needs a Migration
    // given to the builder or a destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MediaUploadsDao mediaUploadsDao() {
    // Fast path without a lock once created; the re-check inside synchronized makes two racing
    // threads still share one MediaUploadsDao_Impl.
    if (_mediaUploadsDao != null) {
      return _mediaUploadsDao;
    } else {
      synchronized(this) {
        if(_mediaUploadsDao == null) {
          _mediaUploadsDao = new MediaUploadsDao_Impl(this);
        }
        return _mediaUploadsDao;
      }
    }
  }

  @Override
  public AmplitudesDao amplitudesDao() {
    // Same double-checked creation as mediaUploadsDao; both lock on this, so building one DAO
    // briefly blocks building the other.
    if (_amplitudesDao != null) {
      return _amplitudesDao;
    } else {
      synchronized(this) {
        if(_amplitudesDao == null) {
          _amplitudesDao = new AmplitudesDao_Impl(this);
        }
        return _amplitudesDao;
      }
    }
  }
}
