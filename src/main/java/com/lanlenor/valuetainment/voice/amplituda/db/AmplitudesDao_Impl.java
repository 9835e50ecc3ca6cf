/*
 * Implements AmplitudesDao over Room. It stores, per string id, one row in amplitudes_table whose
 * list of integers is flattened into a string column by RoomTypeConverter and rebuilt on read.
 * insert, delete and update block the caller, and each wraps one adapter call in its own
 * transaction. getAmplitudeEntity is a suspending query run through CoroutinesRoom. The three
 * adapters and the lazily fetched converter are shared state: the write adapters call the
 * converter while binding, and the read path calls it while mapping the cursor.
 */
package com.lanlenor.valuetainment.voice.amplituda.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenor.valuetainment.core.typeconverter.RoomTypeConverter;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

public final class AmplitudesDao_Impl implements AmplitudesDao {
  /**
   * Database that every statement and transaction here goes through.
   */
  private final RoomDatabase __db;

  /**
   * Its statement uses OR REPLACE, so insert also acts as an upsert by id.
   */
  private final EntityInsertionAdapter<AmplitudesEntity> __insertionAdapterOfAmplitudesEntity;

  private final EntityDeletionOrUpdateAdapter<AmplitudesEntity> __deletionAdapterOfAmplitudesEntity;

  /**
   * Rewrites a row matched by id. The row's id is bound both as the new value and as the WHERE
   * key, so the id itself never changes.
   */
  private final EntityDeletionOrUpdateAdapter<AmplitudesEntity> __updateAdapterOfAmplitudesEntity;

  /**
   * Left null until first use; see __getRoomTypeConverter.
   */
  private RoomTypeConverter __roomTypeConverter;

  public AmplitudesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAmplitudesEntity = new EntityInsertionAdapter<AmplitudesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes a clashing key replace the existing row instead of throwing, so a
        // second insert of the same id succeeds.
        return "INSERT OR REPLACE INTO `amplitudes_table` (`id`,`amplitudes`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AmplitudesEntity entity) {
        // Parameter indexes are 1-based and follow the column order in the query: 1 is id, 2 is
        // amplitudes.
        statement.bindString(1, entity.getId());
        // The list cannot be bound directly, so it is stored as the converter's string form;
        // stringToIntList reverses this on read.
        final String _tmp = __getRoomTypeConverter().intListToString(entity.getAmplitudes());
        statement.bindString(2, _tmp);
      }
    };
    this.__deletionAdapterOfAmplitudesEntity = new EntityDeletionOrUpdateAdapter<AmplitudesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `amplitudes_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AmplitudesEntity entity) {
        // Only the key is bound. A delete for an id with no row matches nothing and raises no
        // error.
        statement.bindString(1, entity.getId());
      }
    };
    this.__updateAdapterOfAmplitudesEntity = new EntityDeletionOrUpdateAdapter<AmplitudesEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR ABORT means a constraint clash fails this statement, and the exception ends the
        // surrounding transaction without commit.
        return "UPDATE OR ABORT `amplitudes_table` SET `id` = ?,`amplitudes` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final AmplitudesEntity entity) {
        statement.bindString(1, entity.getId());
        final String _tmp = __getRoomTypeConverter().intListToString(entity.getAmplitudes());
        statement.bindString(2, _tmp);
        // The third parameter is the WHERE key, again the entity's id. Updating an id that has no
        // row changes nothing.
        statement.bindString(3, entity.getId());
      }
    };
  }

  @Override
  public void insert(final AmplitudesEntity obj) {
    // These blocking writes must not run inside a suspending Room transaction; the check throws if
    // they do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAmplitudesEntity.insert(obj);
      // Marked successful only if the insert did not throw. endTransaction in finally then
      // commits, or rolls back after an exception.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final AmplitudesEntity... obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All entities go in one transaction, so an exception part way through rolls back the ones
      // already written.
      __insertionAdapterOfAmplitudesEntity.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final AmplitudesEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds and runs the DELETE for the entity's id inside the transaction opened above.
      __deletionAdapterOfAmplitudesEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final AmplitudesEntity obj) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The same commit-or-roll-back pattern as insert, here around one UPDATE OR ABORT.
      __updateAdapterOfAmplitudesEntity.handle(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object getAmplitudeEntity(final String id,
      final Continuation<? super AmplitudesEntity> $completion) {
    final String _sql = "SELECT * FROM amplitudes_table WHERE id=?";
    // The statement comes from Room's shared pool sized for one argument; it must be released,
    // which the finally below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // Lets cancelling the calling coroutine cancel the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false runs the query outside a transaction. The Callable runs off the caller's thread, and
    // its result resumes $completion.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AmplitudesEntity>() {
      @Override
      public AmplitudesEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails if the result has no id or amplitudes column, rather than
          // reading a wrong index.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAmplitudes = CursorUtil.getColumnIndexOrThrow(_cursor, "amplitudes");
          final AmplitudesEntity _result;
          // Only the first row is read. When the id matches no row, the result is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final List<Integer> _tmpAmplitudes;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfAmplitudes);
            _tmpAmplitudes = __getRoomTypeConverter().stringToIntList(_tmp);
            _result = new AmplitudesEntity(_tmpId,_tmpAmplitudes);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Runs on success and on error alike: the cursor is closed and the pooled statement goes
          // back for reuse.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  /**
   * synchronized so that adapter binding and the query thread, which can call this concurrently,
   * fetch the converter from the database only once and then share it.
   */
  private synchronized RoomTypeConverter __getRoomTypeConverter() {
    if (__roomTypeConverter == null) {
      __roomTypeConverter = __db.getTypeConverter(RoomTypeConverter.class);
    }
    return __roomTypeConverter;
  }

  /**
   * The converter class the database must provide, so that __getRoomTypeConverter can obtain it
   * through getTypeConverter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.asList(RoomTypeConverter.class);
  }
}
