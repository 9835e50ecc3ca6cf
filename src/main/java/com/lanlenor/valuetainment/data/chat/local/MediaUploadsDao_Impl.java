/*
 * Stores and reads rows of the SQLite table `uploads` through a Room database, each row describing
 * one media file to be uploaded to a chat, a circle or as an announcement. The constructor builds
 * one insertion adapter and ten reusable update or delete statements for the database it is given.
 * Write methods acquire one of those statements, bind its arguments, run it inside a transaction
 * and then release it. Read methods build a query, turn each cursor row into a MediaUploadEntity
 * and then close the cursor and release the query. The is_failed and is_fail_seen flags link the
 * methods: pending uploads are rows with is_failed = 0, marking a row failed takes it out of that
 * set, and the "seen" updates only change failed rows, which lowers the unseen-failure counts.
 */
package com.lanlenor.valuetainment.data.chat.local;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanlenor.valuetainment.core.typeconverter.RoomTypeConverter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Implements MediaUploadsDao with blocking calls on the calling thread. Every public instance
 * method first calls assertNotSuspendingTransaction, which makes Room refuse the call when it
 * would interleave with a transaction opened by a suspending call. Every read builds its
 * MediaUploadEntity objects with the same column-to-field mapping, so a change to the entity's
 * columns has to be made in the insert binding and in every read method alike.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaUploadsDao_Impl implements MediaUploadsDao {
  // The database that runs every statement and query in this class. It also supplies
  // beginTransaction, setTransactionSuccessful and endTransaction, and it provides the
  // RoomTypeConverter instance.
  private final RoomDatabase __db;

  // Inserts one MediaUploadEntity per call using the INSERT statement and bind mapping set up in
  // the constructor. Only insertUpload uses it, and insertUpload wraps the call in a transaction.
  private final EntityInsertionAdapter<MediaUploadEntity> __insertionAdapterOfMediaUploadEntity;

  // Fixed statement with no arguments that sets is_fail_seen on every failed row that has a
  // chat_id, whichever chat it belongs to.
  private final SharedSQLiteStatement __preparedStmtOfMarkFailedChatUploadsAsSeen;

  // Same as the chat version, but it covers every failed row that has a circle_id.
  private final SharedSQLiteStatement __preparedStmtOfMarkFailedCircleUploadsAsSeen;

  // Takes one chat id as argument 1 and marks only that chat's failed rows as seen.
  private final SharedSQLiteStatement __preparedStmtOfMarkChatsFailedUploadsAsSeen;

  // Takes one circle id as argument 1 and marks only that circle's failed rows as seen.
  private final SharedSQLiteStatement __preparedStmtOfMarkCircleFailedUploadsAsSeen;

  // Takes one row id and puts that row back into the pending set by clearing is_failed.
  private final SharedSQLiteStatement __preparedStmtOfMarkUploadAsNotFailed;

  // Takes one row id and takes that row out of the pending set by setting is_failed.
  private final SharedSQLiteStatement __preparedStmtOfMarkUploadAsFailed;

  // Takes one row id and removes that row whether it is pending or failed.
  private final SharedSQLiteStatement __preparedStmtOfDeleteUpload;

  // Takes one chat id and removes only that chat's failed rows, so its pending rows stay.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFailedUploadsForChat;

  // Takes one circle id and removes only that circle's failed rows.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFailedUploadsForCircle;

  // Empties the whole uploads table.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllUploads;

  // Filled lazily by __roomTypeConverter() and null until a row with a non-null individual-ids
  // value is first written or read. Always read it through that method, never directly.
  private RoomTypeConverter __roomTypeConverter;

  // Only builds objects and runs no SQL. Each anonymous class returns its SQL from createQuery,
  // and Room compiles that SQL when the statement is first acquired or used.
  public MediaUploadsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaUploadEntity = new EntityInsertionAdapter<MediaUploadEntity>(__db) {
      @Override
      protected String createQuery() {
        // The 18 placeholders take the 18 columns in the order listed, and bind below must use the
        // same numbers, for example file_size is column 3. OR ABORT makes a constraint violation
        // stop the statement and throw rather than replace an existing row, so insertUpload's
        // transaction is rolled back.
        return "INSERT OR ABORT INTO `uploads` (`id`,`file_uri`,`file_size`,`is_failed`,`media_type`,`mime_type`,`chat_id`,`individual_name`,`is_fail_seen`,`individual_ids`,`make_public`,`followup_discount`,`circle_id`,`circle_name`,`announcement_message`,`announcement_content_type`,`is_announcement`,`reply_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MediaUploadEntity value) {
        // A null id is bound as SQL NULL, so the column's value then depends on the table
        // definition. insertAndReturnId reports the row id SQLite gives the new row.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        // file_uri, media_type (5) and mime_type (6) are bound directly with no null branch,
        // unlike the nullable text columns below.
        stmt.bindString(2, value.getFileUri());
        stmt.bindLong(3, value.getFileSize());
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. The reads below turn it
        // back with != 0, and every UPDATE and WHERE in this class compares against these same 1
        // and 0 values.
        _tmp = value.isFailed() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindString(5, value.getMediaType());
        stmt.bindString(6, value.getMimeType());
        // chat_id stays NULL for rows that are not chat uploads. The chat-wide updates and counts
        // depend on this, because they select rows with chat_id IS NOT NULL.
        if (value.getChatId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getChatId());
        }
        // individual_name is optional and is written as NULL when absent.
        if (value.getIndividualName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getIndividualName());
        }
        final int _tmp_1;
        // is_fail_seen is written from the entity. The UPDATE statements later only ever set it to
        // 1, and none of them sets it back to 0.
        _tmp_1 = value.isFailSeen() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final String _tmp_2;
        // A null list is written as SQL NULL without calling the converter. Otherwise the
        // converter turns the list into one string, and the reads turn it back with
        // stringToStringList. The second null check below also covers a converter that returns
        // null.
        if (value.getIndividualIds() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = __roomTypeConverter().stringListToString(value.getIndividualIds());
        }
        if (_tmp_2 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_2);
        }
        final int _tmp_3;
        // make_public and followup_discount use the same 1 or 0 encoding and are not used in any
        // WHERE clause in this class.
        _tmp_3 = value.getMakePublic() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getFollowUpDiscount() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        // circle_id works like chat_id: the circle-wide updates and counts only match rows where
        // it is not NULL.
        if (value.getCircleId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCircleId());
        }
        if (value.getCircleName() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCircleName());
        }
        // The announcement text and content type are optional columns. No query in this class
        // filters on them.
        if (value.getAnnouncementMessage() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAnnouncementMessage());
        }
        if (value.getAnnouncementContentType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAnnouncementContentType());
        }
        // is_announcement uses the same 1 or 0 encoding, and getAnnouncementUploads filters on it.
        final int _tmp_5;
        _tmp_5 = value.isAnnouncement() ? 1 : 0;
        stmt.bindLong(17, _tmp_5);
        // reply_id is optional and is only stored and read back here.
        if (value.getReplyId() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getReplyId());
        }
      }
    };
    this.__preparedStmtOfMarkFailedChatUploadsAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Covers all chats at once and changes only failed rows, so pending rows keep their
        // current is_fail_seen value. Afterwards getFailedChatUnseenUploadsCount returns 0 until
        // another chat row fails with is_fail_seen still 0.
        final String _query = "UPDATE uploads set is_fail_seen = 1 WHERE is_failed = 1 AND chat_id IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfMarkFailedCircleUploadsAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Does the same as the chat statement for circle rows. A row that has both chat_id and
        // circle_id set is changed by both statements.
        final String _query = "UPDATE uploads set is_fail_seen = 1 WHERE is_failed = 1 AND circle_id IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfMarkChatsFailedUploadsAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Example: chat "a" has three rows, two of them failed and unseen. After this update those
        // two have is_fail_seen = 1, the pending row is unchanged, and the unseen chat count drops
        // by two.
        final String _query = "UPDATE uploads set is_fail_seen = 1 WHERE chat_id = ? AND is_failed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCircleFailedUploadsAsSeen = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE uploads set is_fail_seen = 1 WHERE circle_id = ? AND is_failed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUploadAsNotFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Changes only is_failed. A row that was failed, marked seen and then reset keeps
        // is_fail_seen = 1, so if it fails again it is not counted as unseen.
        final String _query = "UPDATE uploads SET is_failed = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkUploadAsFailed = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Leaves is_fail_seen as it is, so a row that fails for the first time counts as unseen
        // only if it was inserted or stored with is_fail_seen = 0.
        final String _query = "UPDATE uploads SET is_failed = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUpload = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // An id with no matching row deletes nothing and raises no error.
        final String _query = "DELETE FROM uploads WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFailedUploadsForChat = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pending rows of the same chat stay and can still be picked up by getNextPendingUpload.
        final String _query = "DELETE FROM uploads WHERE chat_id = ? AND is_failed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteFailedUploadsForCircle = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Pending rows of the same circle stay.
        final String _query = "DELETE FROM uploads WHERE circle_id = ? AND is_failed = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllUploads = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes pending and failed rows alike, after which both count methods return 0.
        final String _query = "DELETE FROM uploads";
        return _query;
      }
    };
  }

  // Wraps the single insert in a transaction. If insertAndReturnId throws,
  // setTransactionSuccessful is never reached, so endTransaction in finally rolls the work back
  // and the exception reaches the caller. On success it returns the new row's id, which is the
  // value that getUpload, markUploadAsFailed and deleteUpload take.
  @Override
  public long insertUpload(final MediaUploadEntity upload) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfMediaUploadEntity.insertAndReturnId(upload);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void markFailedChatUploadsAsSeen() {
    __db.assertNotSuspendingTransaction();
    // acquire and release must always come in pairs. Skipping release would leave Room building a
    // new statement for every later call instead of reusing this one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailedChatUploadsAsSeen.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Only reached when executeUpdateDelete did not throw, so a failed update ends with a
        // rollback in endTransaction.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFailedChatUploadsAsSeen.release(_stmt);
    }
  }

  @Override
  public void markFailedCircleUploadsAsSeen() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkFailedCircleUploadsAsSeen.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkFailedCircleUploadsAsSeen.release(_stmt);
    }
  }

  @Override
  public void markChatsFailedUploadsAsSeen(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkChatsFailedUploadsAsSeen.acquire();
    int _argIndex = 1;
    // A chat id that matches no row changes nothing. The transaction still commits and nothing is
    // returned.
    _stmt.bindString(_argIndex, chatId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkChatsFailedUploadsAsSeen.release(_stmt);
    }
  }

  @Override
  public void markCircleFailedUploadsAsSeen(final String circleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCircleFailedUploadsAsSeen.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, circleId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkCircleFailedUploadsAsSeen.release(_stmt);
    }
  }

  @Override
  public void markUploadAsNotFailed(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploadAsNotFailed.acquire();
    int _argIndex = 1;
    // The id is bound as a 64-bit integer, the same type that insertUpload returns.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkUploadAsNotFailed.release(_stmt);
    }
  }

  @Override
  public void markUploadAsFailed(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkUploadAsFailed.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkUploadAsFailed.release(_stmt);
    }
  }

  @Override
  public void deleteUpload(final long id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUpload.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteUpload.release(_stmt);
    }
  }

  @Override
  public void deleteFailedUploadsForChat(final String chatId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFailedUploadsForChat.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, chatId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFailedUploadsForChat.release(_stmt);
    }
  }

  @Override
  public void deleteFailedUploadsForCircle(final String circleId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFailedUploadsForCircle.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, circleId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteFailedUploadsForCircle.release(_stmt);
    }
  }

  @Override
  public void deleteAllUploads() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllUploads.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllUploads.release(_stmt);
    }
  }

  @Override
  public List<MediaUploadEntity> getPendingUploads() {
    final String _sql = "SELECT * FROM uploads WHERE is_failed = 0";
    // Zero bound arguments. The query object is taken from Room's pool and must be returned with
    // release in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false asks Room not to copy the cursor and null means no cancellation signal. The cursor
    // stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop, so the column order produced
      // by SELECT * does not matter. A missing column makes getColumnIndexOrThrow throw before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfIndividualName = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_name");
      final int _cursorIndexOfIsFailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fail_seen");
      final int _cursorIndexOfIndividualIds = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_ids");
      final int _cursorIndexOfMakePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "make_public");
      final int _cursorIndexOfFollowUpDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "followup_discount");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
      final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
      final int _cursorIndexOfAnnouncementMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_message");
      final int _cursorIndexOfAnnouncementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_content_type");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      // The list is sized from the cursor's row count so it does not have to grow during the loop.
      final List<MediaUploadEntity> _result = new ArrayList<MediaUploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadEntity _item;
        final Long _tmpId;
        // id is read into a boxed Long so that a NULL value can come back as null rather than 0.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpFileUri;
        // file_uri, media_type and mime_type are read with no NULL check, which matches the insert
        // side binding them with no null branch.
        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsFailed;
        final int _tmp;
        // Any nonzero stored value reads as true, so only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsFailed);
        _tmpIsFailed = _tmp != 0;
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpIndividualName;
        if (_cursor.isNull(_cursorIndexOfIndividualName)) {
          _tmpIndividualName = null;
        } else {
          _tmpIndividualName = _cursor.getString(_cursorIndexOfIndividualName);
        }
        final boolean _tmpIsFailSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFailSeen);
        _tmpIsFailSeen = _tmp_1 != 0;
        final List<String> _tmpIndividualIds;
        final String _tmp_2;
        // A NULL column gives a null list without calling the converter. Otherwise the stored
        // string is turned back into a list by the same converter that wrote it.
        if (_cursor.isNull(_cursorIndexOfIndividualIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIndividualIds);
        }
        if (_tmp_2 == null) {
          _tmpIndividualIds = null;
        } else {
          _tmpIndividualIds = __roomTypeConverter().stringToStringList(_tmp_2);
        }
        final boolean _tmpMakePublic;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMakePublic);
        _tmpMakePublic = _tmp_3 != 0;
        final boolean _tmpFollowUpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowUpDiscount);
        _tmpFollowUpDiscount = _tmp_4 != 0;
        final String _tmpCircleId;
        if (_cursor.isNull(_cursorIndexOfCircleId)) {
          _tmpCircleId = null;
        } else {
          _tmpCircleId = _cursor.getString(_cursorIndexOfCircleId);
        }
        final String _tmpCircleName;
        if (_cursor.isNull(_cursorIndexOfCircleName)) {
          _tmpCircleName = null;
        } else {
          _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
        }
        final String _tmpAnnouncementMessage;
        if (_cursor.isNull(_cursorIndexOfAnnouncementMessage)) {
          _tmpAnnouncementMessage = null;
        } else {
          _tmpAnnouncementMessage = _cursor.getString(_cursorIndexOfAnnouncementMessage);
        }
        final String _tmpAnnouncementContentType;
        if (_cursor.isNull(_cursorIndexOfAnnouncementContentType)) {
          _tmpAnnouncementContentType = null;
        } else {
          _tmpAnnouncementContentType = _cursor.getString(_cursorIndexOfAnnouncementContentType);
        }
        final boolean _tmpIsAnnouncement;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_5 != 0;
        final String _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else {
          _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        }
        // The arguments follow the constructor's parameter order, which is the same as the column
        // order in the INSERT statement, so the two must be changed together.
        _item = new MediaUploadEntity(_tmpId,_tmpFileUri,_tmpFileSize,_tmpIsFailed,_tmpMediaType,_tmpMimeType,_tmpChatId,_tmpIndividualName,_tmpIsFailSeen,_tmpIndividualIds,_tmpMakePublic,_tmpFollowUpDiscount,_tmpCircleId,_tmpCircleName,_tmpAnnouncementMessage,_tmpAnnouncementContentType,_tmpIsAnnouncement,_tmpReplyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, and both happen even when the
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MediaUploadEntity getNextPendingUpload() {
    final String _sql = "SELECT * FROM uploads WHERE is_failed = 0 LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfIndividualName = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_name");
      final int _cursorIndexOfIsFailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fail_seen");
      final int _cursorIndexOfIndividualIds = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_ids");
      final int _cursorIndexOfMakePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "make_public");
      final int _cursorIndexOfFollowUpDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "followup_discount");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
      final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
      final int _cursorIndexOfAnnouncementMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_message");
      final int _cursorIndexOfAnnouncementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_content_type");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final MediaUploadEntity _result;
      // moveToFirst returns false for an empty result, which gives the null return below.
      // Otherwise the single row is mapped in the same way as in getPendingUploads.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpFileUri;
        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsFailed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFailed);
        _tmpIsFailed = _tmp != 0;
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpIndividualName;
        if (_cursor.isNull(_cursorIndexOfIndividualName)) {
          _tmpIndividualName = null;
        } else {
          _tmpIndividualName = _cursor.getString(_cursorIndexOfIndividualName);
        }
        final boolean _tmpIsFailSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFailSeen);
        _tmpIsFailSeen = _tmp_1 != 0;
        final List<String> _tmpIndividualIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIndividualIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIndividualIds);
        }
        if (_tmp_2 == null) {
          _tmpIndividualIds = null;
        } else {
          _tmpIndividualIds = __roomTypeConverter().stringToStringList(_tmp_2);
        }
        final boolean _tmpMakePublic;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMakePublic);
        _tmpMakePublic = _tmp_3 != 0;
        final boolean _tmpFollowUpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowUpDiscount);
        _tmpFollowUpDiscount = _tmp_4 != 0;
        final String _tmpCircleId;
        if (_cursor.isNull(_cursorIndexOfCircleId)) {
          _tmpCircleId = null;
        } else {
          _tmpCircleId = _cursor.getString(_cursorIndexOfCircleId);
        }
        final String _tmpCircleName;
        if (_cursor.isNull(_cursorIndexOfCircleName)) {
          _tmpCircleName = null;
        } else {
          _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
        }
        final String _tmpAnnouncementMessage;
        if (_cursor.isNull(_cursorIndexOfAnnouncementMessage)) {
          _tmpAnnouncementMessage = null;
        } else {
          _tmpAnnouncementMessage = _cursor.getString(_cursorIndexOfAnnouncementMessage);
        }
        final String _tmpAnnouncementContentType;
        if (_cursor.isNull(_cursorIndexOfAnnouncementContentType)) {
          _tmpAnnouncementContentType = null;
        } else {
          _tmpAnnouncementContentType = _cursor.getString(_cursorIndexOfAnnouncementContentType);
        }
        final boolean _tmpIsAnnouncement;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_5 != 0;
        final String _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else {
          _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        }
        _result = new MediaUploadEntity(_tmpId,_tmpFileUri,_tmpFileSize,_tmpIsFailed,_tmpMediaType,_tmpMimeType,_tmpChatId,_tmpIndividualName,_tmpIsFailSeen,_tmpIndividualIds,_tmpMakePublic,_tmpFollowUpDiscount,_tmpCircleId,_tmpCircleName,_tmpAnnouncementMessage,_tmpAnnouncementContentType,_tmpIsAnnouncement,_tmpReplyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getUploadsCount() {
    final String _sql = "SELECT COUNT(id) FROM uploads";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An aggregate query always returns one row, so the branch that gives 0 is only a fallback
      // for an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getPendingUploadsCount() {
    final String _sql = "SELECT COUNT(id) FROM uploads WHERE is_failed = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MediaUploadEntity> getChatUploads(final String chatId) {
    final String _sql = "SELECT * FROM uploads WHERE chat_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The chat id is bound as argument 1 of a one-argument query and not written into the SQL
    // text.
    _statement.bindString(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfIndividualName = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_name");
      final int _cursorIndexOfIsFailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fail_seen");
      final int _cursorIndexOfIndividualIds = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_ids");
      final int _cursorIndexOfMakePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "make_public");
      final int _cursorIndexOfFollowUpDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "followup_discount");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
      final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
      final int _cursorIndexOfAnnouncementMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_message");
      final int _cursorIndexOfAnnouncementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_content_type");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final List<MediaUploadEntity> _result = new ArrayList<MediaUploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpFileUri;
        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsFailed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFailed);
        _tmpIsFailed = _tmp != 0;
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpIndividualName;
        if (_cursor.isNull(_cursorIndexOfIndividualName)) {
          _tmpIndividualName = null;
        } else {
          _tmpIndividualName = _cursor.getString(_cursorIndexOfIndividualName);
        }
        final boolean _tmpIsFailSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFailSeen);
        _tmpIsFailSeen = _tmp_1 != 0;
        final List<String> _tmpIndividualIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIndividualIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIndividualIds);
        }
        if (_tmp_2 == null) {
          _tmpIndividualIds = null;
        } else {
          _tmpIndividualIds = __roomTypeConverter().stringToStringList(_tmp_2);
        }
        final boolean _tmpMakePublic;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMakePublic);
        _tmpMakePublic = _tmp_3 != 0;
        final boolean _tmpFollowUpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowUpDiscount);
        _tmpFollowUpDiscount = _tmp_4 != 0;
        final String _tmpCircleId;
        if (_cursor.isNull(_cursorIndexOfCircleId)) {
          _tmpCircleId = null;
        } else {
          _tmpCircleId = _cursor.getString(_cursorIndexOfCircleId);
        }
        final String _tmpCircleName;
        if (_cursor.isNull(_cursorIndexOfCircleName)) {
          _tmpCircleName = null;
        } else {
          _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
        }
        final String _tmpAnnouncementMessage;
        if (_cursor.isNull(_cursorIndexOfAnnouncementMessage)) {
          _tmpAnnouncementMessage = null;
        } else {
          _tmpAnnouncementMessage = _cursor.getString(_cursorIndexOfAnnouncementMessage);
        }
        final String _tmpAnnouncementContentType;
        if (_cursor.isNull(_cursorIndexOfAnnouncementContentType)) {
          _tmpAnnouncementContentType = null;
        } else {
          _tmpAnnouncementContentType = _cursor.getString(_cursorIndexOfAnnouncementContentType);
        }
        final boolean _tmpIsAnnouncement;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_5 != 0;
        final String _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else {
          _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        }
        _item = new MediaUploadEntity(_tmpId,_tmpFileUri,_tmpFileSize,_tmpIsFailed,_tmpMediaType,_tmpMimeType,_tmpChatId,_tmpIndividualName,_tmpIsFailSeen,_tmpIndividualIds,_tmpMakePublic,_tmpFollowUpDiscount,_tmpCircleId,_tmpCircleName,_tmpAnnouncementMessage,_tmpAnnouncementContentType,_tmpIsAnnouncement,_tmpReplyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MediaUploadEntity> getCircleUploads(final String circleId) {
    final String _sql = "SELECT * FROM uploads WHERE circle_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The circle id is bound as argument 1.
    _statement.bindString(_argIndex, circleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfIndividualName = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_name");
      final int _cursorIndexOfIsFailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fail_seen");
      final int _cursorIndexOfIndividualIds = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_ids");
      final int _cursorIndexOfMakePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "make_public");
      final int _cursorIndexOfFollowUpDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "followup_discount");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
      final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
      final int _cursorIndexOfAnnouncementMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_message");
      final int _cursorIndexOfAnnouncementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_content_type");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final List<MediaUploadEntity> _result = new ArrayList<MediaUploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpFileUri;
        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsFailed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFailed);
        _tmpIsFailed = _tmp != 0;
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpIndividualName;
        if (_cursor.isNull(_cursorIndexOfIndividualName)) {
          _tmpIndividualName = null;
        } else {
          _tmpIndividualName = _cursor.getString(_cursorIndexOfIndividualName);
        }
        final boolean _tmpIsFailSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFailSeen);
        _tmpIsFailSeen = _tmp_1 != 0;
        final List<String> _tmpIndividualIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIndividualIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIndividualIds);
        }
        if (_tmp_2 == null) {
          _tmpIndividualIds = null;
        } else {
          _tmpIndividualIds = __roomTypeConverter().stringToStringList(_tmp_2);
        }
        final boolean _tmpMakePublic;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMakePublic);
        _tmpMakePublic = _tmp_3 != 0;
        final boolean _tmpFollowUpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowUpDiscount);
        _tmpFollowUpDiscount = _tmp_4 != 0;
        final String _tmpCircleId;
        if (_cursor.isNull(_cursorIndexOfCircleId)) {
          _tmpCircleId = null;
        } else {
          _tmpCircleId = _cursor.getString(_cursorIndexOfCircleId);
        }
        final String _tmpCircleName;
        if (_cursor.isNull(_cursorIndexOfCircleName)) {
          _tmpCircleName = null;
        } else {
          _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
        }
        final String _tmpAnnouncementMessage;
        if (_cursor.isNull(_cursorIndexOfAnnouncementMessage)) {
          _tmpAnnouncementMessage = null;
        } else {
          _tmpAnnouncementMessage = _cursor.getString(_cursorIndexOfAnnouncementMessage);
        }
        final String _tmpAnnouncementContentType;
        if (_cursor.isNull(_cursorIndexOfAnnouncementContentType)) {
          _tmpAnnouncementContentType = null;
        } else {
          _tmpAnnouncementContentType = _cursor.getString(_cursorIndexOfAnnouncementContentType);
        }
        final boolean _tmpIsAnnouncement;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_5 != 0;
        final String _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else {
          _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        }
        _item = new MediaUploadEntity(_tmpId,_tmpFileUri,_tmpFileSize,_tmpIsFailed,_tmpMediaType,_tmpMimeType,_tmpChatId,_tmpIndividualName,_tmpIsFailSeen,_tmpIndividualIds,_tmpMakePublic,_tmpFollowUpDiscount,_tmpCircleId,_tmpCircleName,_tmpAnnouncementMessage,_tmpAnnouncementContentType,_tmpIsAnnouncement,_tmpReplyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row marked as an announcement, pending or failed. Chat and circle uploads that are
  // not announcements are left out.
  @Override
  public List<MediaUploadEntity> getAnnouncementUploads() {
    // The flag is compared with 1, which is the value insertUpload writes for true. Rows are then
    // mapped in the same way as in getPendingUploads.
    final String _sql = "SELECT * FROM uploads WHERE is_announcement = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfIndividualName = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_name");
      final int _cursorIndexOfIsFailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fail_seen");
      final int _cursorIndexOfIndividualIds = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_ids");
      final int _cursorIndexOfMakePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "make_public");
      final int _cursorIndexOfFollowUpDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "followup_discount");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
      final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
      final int _cursorIndexOfAnnouncementMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_message");
      final int _cursorIndexOfAnnouncementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_content_type");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final List<MediaUploadEntity> _result = new ArrayList<MediaUploadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaUploadEntity _item;
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpFileUri;
        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsFailed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFailed);
        _tmpIsFailed = _tmp != 0;
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpIndividualName;
        if (_cursor.isNull(_cursorIndexOfIndividualName)) {
          _tmpIndividualName = null;
        } else {
          _tmpIndividualName = _cursor.getString(_cursorIndexOfIndividualName);
        }
        final boolean _tmpIsFailSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFailSeen);
        _tmpIsFailSeen = _tmp_1 != 0;
        final List<String> _tmpIndividualIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIndividualIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIndividualIds);
        }
        if (_tmp_2 == null) {
          _tmpIndividualIds = null;
        } else {
          _tmpIndividualIds = __roomTypeConverter().stringToStringList(_tmp_2);
        }
        final boolean _tmpMakePublic;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMakePublic);
        _tmpMakePublic = _tmp_3 != 0;
        final boolean _tmpFollowUpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowUpDiscount);
        _tmpFollowUpDiscount = _tmp_4 != 0;
        final String _tmpCircleId;
        if (_cursor.isNull(_cursorIndexOfCircleId)) {
          _tmpCircleId = null;
        } else {
          _tmpCircleId = _cursor.getString(_cursorIndexOfCircleId);
        }
        final String _tmpCircleName;
        if (_cursor.isNull(_cursorIndexOfCircleName)) {
          _tmpCircleName = null;
        } else {
          _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
        }
        final String _tmpAnnouncementMessage;
        if (_cursor.isNull(_cursorIndexOfAnnouncementMessage)) {
          _tmpAnnouncementMessage = null;
        } else {
          _tmpAnnouncementMessage = _cursor.getString(_cursorIndexOfAnnouncementMessage);
        }
        final String _tmpAnnouncementContentType;
        if (_cursor.isNull(_cursorIndexOfAnnouncementContentType)) {
          _tmpAnnouncementContentType = null;
        } else {
          _tmpAnnouncementContentType = _cursor.getString(_cursorIndexOfAnnouncementContentType);
        }
        final boolean _tmpIsAnnouncement;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_5 != 0;
        final String _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else {
          _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        }
        _item = new MediaUploadEntity(_tmpId,_tmpFileUri,_tmpFileSize,_tmpIsFailed,_tmpMediaType,_tmpMimeType,_tmpChatId,_tmpIndividualName,_tmpIsFailSeen,_tmpIndividualIds,_tmpMakePublic,_tmpFollowUpDiscount,_tmpCircleId,_tmpCircleName,_tmpAnnouncementMessage,_tmpAnnouncementContentType,_tmpIsAnnouncement,_tmpReplyId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFailedChatUnseenUploadsCount() {
    // Rows with a NULL chat_id are left out by IS NOT NULL, since a plain comparison would not
    // match them.
    final String _sql = "SELECT COUNT(ID) FROM uploads WHERE is_failed = 1 AND is_fail_seen = 0 AND chat_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getFailedCircleUnseenUploadsCount() {
    final String _sql = "SELECT COUNT(ID) FROM uploads WHERE is_failed = 1 AND is_fail_seen = 0 AND circle_id IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getChatFailedUploadsCount(final String chatId) {
    final String _sql = "SELECT COUNT(ID) FROM uploads WHERE chat_id = ? AND is_failed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, chatId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getCircleFailedUploadsCount(final String circleId) {
    final String _sql = "SELECT COUNT(ID) FROM uploads WHERE circle_id = ? AND is_failed = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, circleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MediaUploadEntity getUpload(final long id) {
    final String _sql = "SELECT * FROM uploads WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfFileUri = CursorUtil.getColumnIndexOrThrow(_cursor, "file_uri");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfIsFailed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_failed");
      final int _cursorIndexOfMediaType = CursorUtil.getColumnIndexOrThrow(_cursor, "media_type");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfChatId = CursorUtil.getColumnIndexOrThrow(_cursor, "chat_id");
      final int _cursorIndexOfIndividualName = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_name");
      final int _cursorIndexOfIsFailSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "is_fail_seen");
      final int _cursorIndexOfIndividualIds = CursorUtil.getColumnIndexOrThrow(_cursor, "individual_ids");
      final int _cursorIndexOfMakePublic = CursorUtil.getColumnIndexOrThrow(_cursor, "make_public");
      final int _cursorIndexOfFollowUpDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "followup_discount");
      final int _cursorIndexOfCircleId = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_id");
      final int _cursorIndexOfCircleName = CursorUtil.getColumnIndexOrThrow(_cursor, "circle_name");
      final int _cursorIndexOfAnnouncementMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_message");
      final int _cursorIndexOfAnnouncementContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "announcement_content_type");
      final int _cursorIndexOfIsAnnouncement = CursorUtil.getColumnIndexOrThrow(_cursor, "is_announcement");
      final int _cursorIndexOfReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "reply_id");
      final MediaUploadEntity _result;
      // moveToFirst is false when the id is unknown, which gives the null result. Otherwise the
      // row is mapped in the same way as in getPendingUploads.
      if(_cursor.moveToFirst()) {
        final Long _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getLong(_cursorIndexOfId);
        }
        final String _tmpFileUri;
        _tmpFileUri = _cursor.getString(_cursorIndexOfFileUri);
        final long _tmpFileSize;
        _tmpFileSize = _cursor.getLong(_cursorIndexOfFileSize);
        final boolean _tmpIsFailed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsFailed);
        _tmpIsFailed = _tmp != 0;
        final String _tmpMediaType;
        _tmpMediaType = _cursor.getString(_cursorIndexOfMediaType);
        final String _tmpMimeType;
        _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
        final String _tmpChatId;
        if (_cursor.isNull(_cursorIndexOfChatId)) {
          _tmpChatId = null;
        } else {
          _tmpChatId = _cursor.getString(_cursorIndexOfChatId);
        }
        final String _tmpIndividualName;
        if (_cursor.isNull(_cursorIndexOfIndividualName)) {
          _tmpIndividualName = null;
        } else {
          _tmpIndividualName = _cursor.getString(_cursorIndexOfIndividualName);
        }
        final boolean _tmpIsFailSeen;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFailSeen);
        _tmpIsFailSeen = _tmp_1 != 0;
        final List<String> _tmpIndividualIds;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIndividualIds)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfIndividualIds);
        }
        if (_tmp_2 == null) {
          _tmpIndividualIds = null;
        } else {
          _tmpIndividualIds = __roomTypeConverter().stringToStringList(_tmp_2);
        }
        final boolean _tmpMakePublic;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfMakePublic);
        _tmpMakePublic = _tmp_3 != 0;
        final boolean _tmpFollowUpDiscount;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfFollowUpDiscount);
        _tmpFollowUpDiscount = _tmp_4 != 0;
        final String _tmpCircleId;
        if (_cursor.isNull(_cursorIndexOfCircleId)) {
          _tmpCircleId = null;
        } else {
          _tmpCircleId = _cursor.getString(_cursorIndexOfCircleId);
        }
        final String _tmpCircleName;
        if (_cursor.isNull(_cursorIndexOfCircleName)) {
          _tmpCircleName = null;
        } else {
          _tmpCircleName = _cursor.getString(_cursorIndexOfCircleName);
        }
        final String _tmpAnnouncementMessage;
        if (_cursor.isNull(_cursorIndexOfAnnouncementMessage)) {
          _tmpAnnouncementMessage = null;
        } else {
          _tmpAnnouncementMessage = _cursor.getString(_cursorIndexOfAnnouncementMessage);
        }
        final String _tmpAnnouncementContentType;
        if (_cursor.isNull(_cursorIndexOfAnnouncementContentType)) {
          _tmpAnnouncementContentType = null;
        } else {
          _tmpAnnouncementContentType = _cursor.getString(_cursorIndexOfAnnouncementContentType);
        }
        final boolean _tmpIsAnnouncement;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsAnnouncement);
        _tmpIsAnnouncement = _tmp_5 != 0;
        final String _tmpReplyId;
        if (_cursor.isNull(_cursorIndexOfReplyId)) {
          _tmpReplyId = null;
        } else {
          _tmpReplyId = _cursor.getString(_cursorIndexOfReplyId);
        }
        _result = new MediaUploadEntity(_tmpId,_tmpFileUri,_tmpFileSize,_tmpIsFailed,_tmpMediaType,_tmpMimeType,_tmpChatId,_tmpIndividualName,_tmpIsFailSeen,_tmpIndividualIds,_tmpMakePublic,_tmpFollowUpDiscount,_tmpCircleId,_tmpCircleName,_tmpAnnouncementMessage,_tmpAnnouncementContentType,_tmpIsAnnouncement,_tmpReplyId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists the converter classes this class needs, so the database can supply a RoomTypeConverter
  // instance to __roomTypeConverter().
  public static List<Class<?>> getRequiredConverters() {
    return Arrays.<Class<?>>asList(RoomTypeConverter.class);
  }

  // synchronized keeps concurrent callers from fetching the converter twice. The first call gets
  // it from the database and later calls return the cached instance.
  private synchronized RoomTypeConverter __roomTypeConverter() {
    if (__roomTypeConverter == null) {
      __roomTypeConverter = __db.getTypeConverter(RoomTypeConverter.class);
    }
    return __roomTypeConverter;
  }
}
