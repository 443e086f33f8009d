/*
 * Stores CheckInOut records in the check_ins table and reads them back. Writes use two adapters
 * built once in the constructor: one binds all 27 fields into an INSERT, and the other binds only
 * the id into a DELETE. Insert and delete each run their adapter inside a database transaction on
 * the calling thread. Reads acquire a pooled query and bind any argument at once, then return a
 * Single whose callable runs the query on each subscription and maps every cursor row into a new
 * CheckInOut. Both read methods use the same column mapping, and booleans are stored as 0 or 1
 * integers.
 */
package com.privivio.littlecheckin.data.checkinout;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CheckInOutDao_Impl implements CheckInOutDao {
  /**
   * Database that owns the connection; both adapters and both queries run against it, and insert
   * and delete use it to open and close their transactions.
   */
  private final RoomDatabase __db;

  /**
   * Pairs the INSERT text with the field-to-parameter binding; every insert call reuses it, so the
   * SQL is not rebuilt per call.
   */
  private final EntityInsertionAdapter<CheckInOut> __insertionAdapterOfCheckInOut;

  /**
   * Deletion adapter that matches rows on id only, so every other field of the object passed to
   * delete is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<CheckInOut> __deletionAdapterOfCheckInOut;

  public CheckInOutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Both adapters are tied to the same database, so their statements run on the connection that
    // the surrounding transaction opened.
    this.__insertionAdapterOfCheckInOut = new EntityInsertionAdapter<CheckInOut>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement and throw; insert then skips
        // setTransactionSuccessful, so its transaction rolls back. The order of these 27 columns
        // fixes the parameter numbers that bind must use.
        return "INSERT OR ABORT INTO `check_ins` (`id`,`studentId`,`checkInMin`,`temperature`,`classroomId`,`checkInHour`,`source`,`checkInDay`,`remarks`,`retry`,`checkInTimestamp`,`sendHealthDeclaration`,`fever`,`cough`,`soreThroat`,`runnyNose`,`shortOfBreath`,`lossOfSmell`,`unwell`,`unwellReason`,`sickInHousehold`,`photoFilePath`,`key`,`uploadedToAmazon`,`checkinTime`,`checkIn`,`checkOut`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInOut value) {
        // Parameter numbers are 1-based and follow the column list above. Each nullable string is
        // checked first, because bindString does not take null; a null field is stored as SQL NULL
        // instead.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudentId());
        }
        if (value.getCheckInMin() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCheckInMin());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTemperature());
        }
        if (value.getClassroomId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getClassroomId());
        }
        if (value.getCheckInHour() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCheckInHour());
        }
        if (value.getSource() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSource());
        }
        if (value.getCheckInDay() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCheckInDay());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getRemarks());
        }
        if (value.getRetry() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getRetry());
        }
        if (value.getCheckInTimestamp() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCheckInTimestamp());
        }
        // Positions 12 to 19 and 21 are bound with bindLong without a null branch, so these values
        // always get a number written.
        stmt.bindLong(12, value.getSendHealthDeclaration());
        stmt.bindLong(13, value.getFever());
        stmt.bindLong(14, value.getCough());
        stmt.bindLong(15, value.getSoreThroat());
        stmt.bindLong(16, value.getRunnyNose());
        stmt.bindLong(17, value.getShortOfBreath());
        stmt.bindLong(18, value.getLossOfSmell());
        stmt.bindLong(19, value.getUnwell());
        if (value.getUnwellReason() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getUnwellReason());
        }
        stmt.bindLong(21, value.getSickInHousehold());
        if (value.getPhotoFilePath() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getPhotoFilePath());
        }
        if (value.getKey() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getKey());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the read methods turn
        // any nonzero value back into true.
        final int _tmp;
        _tmp = value.getUploadedToAmazon() ? 1 : 0;
        stmt.bindLong(24, _tmp);
        if (value.getCheckinTime() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getCheckinTime());
        }
        final int _tmp_1;
        _tmp_1 = value.getCheckIn() ? 1 : 0;
        stmt.bindLong(26, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getCheckOut() ? 1 : 0;
        stmt.bindLong(27, _tmp_2);
      }
    };
    this.__deletionAdapterOfCheckInOut = new EntityDeletionOrUpdateAdapter<CheckInOut>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `check_ins` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckInOut value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting an object whose id
        // is null removes nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(final CheckInOut checkInOut) {
    // Refuses to run inside a suspending transaction, where this blocking call on another thread
    // could deadlock.
    __db.assertNotSuspendingTransaction();
    // The write runs synchronously on the caller's thread, unlike the reads, which run only when
    // their Single is subscribed.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckInOut.insert(checkInOut);
      // Only a transaction marked successful is committed by endTransaction. If the insert throws,
      // this line is skipped and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed, even when the adapter throws.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final CheckInOut checkInOut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows removed, and that number is dropped here; a delete that
      // matches no row is not an error.
      __deletionAdapterOfCheckInOut.handle(checkInOut);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<CheckInOut>> findByClassroomId(final String classroomId) {
    // The statement is acquired from a pool and bound now, but nothing is queried until the Single
    // is subscribed. Each subscription runs the same bound statement again, so a later
    // subscription also sees rows inserted after this call.
    final String _sql = "SELECT * FROM check_ins WHERE classroomId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classroomId binds NULL. Because classroomId = NULL is never true, the Single then
    // emits an empty list rather than rows that have no classroom.
    if (classroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classroomId);
    }
    // createSingle runs the callable on subscription and emits its list. The callable always
    // returns a list, so a query with no matches yields an empty list, not an error.
    return RxRoom.createSingle(new Callable<List<CheckInOut>>() {
      @Override
      public List<CheckInOut> call() throws Exception {
        // false means the cursor is not first copied into memory; null means the query has no
        // cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the loop. A missing column throws
          // here, so a table lacking any of these 27 columns fails before a single row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
          final int _cursorIndexOfCheckInMin = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInMin");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomId");
          final int _cursorIndexOfCheckInHour = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInHour");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCheckInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDay");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfCheckInTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInTimestamp");
          final int _cursorIndexOfSendHealthDeclaration = CursorUtil.getColumnIndexOrThrow(_cursor, "sendHealthDeclaration");
          final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
          final int _cursorIndexOfCough = CursorUtil.getColumnIndexOrThrow(_cursor, "cough");
          final int _cursorIndexOfSoreThroat = CursorUtil.getColumnIndexOrThrow(_cursor, "soreThroat");
          final int _cursorIndexOfRunnyNose = CursorUtil.getColumnIndexOrThrow(_cursor, "runnyNose");
          final int _cursorIndexOfShortOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "shortOfBreath");
          final int _cursorIndexOfLossOfSmell = CursorUtil.getColumnIndexOrThrow(_cursor, "lossOfSmell");
          final int _cursorIndexOfUnwell = CursorUtil.getColumnIndexOrThrow(_cursor, "unwell");
          final int _cursorIndexOfUnwellReason = CursorUtil.getColumnIndexOrThrow(_cursor, "unwellReason");
          final int _cursorIndexOfSickInHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "sickInHousehold");
          final int _cursorIndexOfPhotoFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoFilePath");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUploadedToAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedToAmazon");
          final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinTime");
          final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkIn");
          final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOut");
          // Sized to the row count so the list never has to grow while it is filled.
          final List<CheckInOut> _result = new ArrayList<CheckInOut>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CheckInOut _item;
            _item = new CheckInOut();
            // id is assigned as a field and the rest go through setters. getString returns null
            // for a NULL cell, so strings that insert stored as NULL come back as null.
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
            _item.setCheckInMin(_cursor.getString(_cursorIndexOfCheckInMin));
            _item.setTemperature(_cursor.getString(_cursorIndexOfTemperature));
            _item.setClassroomId(_cursor.getString(_cursorIndexOfClassroomId));
            _item.setCheckInHour(_cursor.getString(_cursorIndexOfCheckInHour));
            _item.setSource(_cursor.getString(_cursorIndexOfSource));
            _item.setCheckInDay(_cursor.getString(_cursorIndexOfCheckInDay));
            _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
            _item.setRetry(_cursor.getString(_cursorIndexOfRetry));
            _item.setCheckInTimestamp(_cursor.getString(_cursorIndexOfCheckInTimestamp));
            // The health values are read with getInt; on Android's SQLite cursor a NULL cell in
            // these columns comes back as 0.
            _item.setSendHealthDeclaration(_cursor.getInt(_cursorIndexOfSendHealthDeclaration));
            _item.setFever(_cursor.getInt(_cursorIndexOfFever));
            _item.setCough(_cursor.getInt(_cursorIndexOfCough));
            _item.setSoreThroat(_cursor.getInt(_cursorIndexOfSoreThroat));
            _item.setRunnyNose(_cursor.getInt(_cursorIndexOfRunnyNose));
            _item.setShortOfBreath(_cursor.getInt(_cursorIndexOfShortOfBreath));
            _item.setLossOfSmell(_cursor.getInt(_cursorIndexOfLossOfSmell));
            _item.setUnwell(_cursor.getInt(_cursorIndexOfUnwell));
            _item.setUnwellReason(_cursor.getString(_cursorIndexOfUnwellReason));
            _item.setSickInHousehold(_cursor.getInt(_cursorIndexOfSickInHousehold));
            _item.setPhotoFilePath(_cursor.getString(_cursorIndexOfPhotoFilePath));
            _item.setKey(_cursor.getString(_cursorIndexOfKey));
            final boolean _tmpUploadedToAmazon;
            // Any nonzero value reads as true. For example, a stored 1 or 2 gives true and 0 gives
            // false, which mirrors the 1 or 0 written by bind.
            _tmpUploadedToAmazon = _cursor.getInt(_cursorIndexOfUploadedToAmazon) != 0;
            _item.setUploadedToAmazon(_tmpUploadedToAmazon);
            _item.setCheckinTime(_cursor.getString(_cursorIndexOfCheckinTime));
            final boolean _tmpCheckIn;
            _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn) != 0;
            _item.setCheckIn(_tmpCheckIn);
            final boolean _tmpCheckOut;
            _tmpCheckOut = _cursor.getInt(_cursorIndexOfCheckOut) != 0;
            _item.setCheckOut(_tmpCheckOut);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is released even when mapping throws; the exception
          // then reaches the subscriber as an error.
          _cursor.close();
        }
      }

      // The pooled statement goes back to the pool only when this callable is garbage-collected,
      // since every subscription reuses it and it cannot be released after the first run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CheckInOut>> getAll() {
    // Follows the same lifecycle as findByClassroomId but takes no argument, so every row of
    // check_ins is returned, in no guaranteed order.
    final String _sql = "SELECT * FROM check_ins";
    // Zero bind slots, because the SQL has no placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CheckInOut>>() {
      @Override
      public List<CheckInOut> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
          final int _cursorIndexOfCheckInMin = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInMin");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomId");
          final int _cursorIndexOfCheckInHour = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInHour");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCheckInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDay");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfCheckInTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInTimestamp");
          final int _cursorIndexOfSendHealthDeclaration = CursorUtil.getColumnIndexOrThrow(_cursor, "sendHealthDeclaration");
          final int _cursorIndexOfFever = CursorUtil.getColumnIndexOrThrow(_cursor, "fever");
          final int _cursorIndexOfCough = CursorUtil.getColumnIndexOrThrow(_cursor, "cough");
          final int _cursorIndexOfSoreThroat = CursorUtil.getColumnIndexOrThrow(_cursor, "soreThroat");
          final int _cursorIndexOfRunnyNose = CursorUtil.getColumnIndexOrThrow(_cursor, "runnyNose");
          final int _cursorIndexOfShortOfBreath = CursorUtil.getColumnIndexOrThrow(_cursor, "shortOfBreath");
          final int _cursorIndexOfLossOfSmell = CursorUtil.getColumnIndexOrThrow(_cursor, "lossOfSmell");
          final int _cursorIndexOfUnwell = CursorUtil.getColumnIndexOrThrow(_cursor, "unwell");
          final int _cursorIndexOfUnwellReason = CursorUtil.getColumnIndexOrThrow(_cursor, "unwellReason");
          final int _cursorIndexOfSickInHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "sickInHousehold");
          final int _cursorIndexOfPhotoFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "photoFilePath");
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfUploadedToAmazon = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedToAmazon");
          final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinTime");
          final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkIn");
          final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOut");
          // An empty table gives an empty list, because the loop body never runs.
          final List<CheckInOut> _result = new ArrayList<CheckInOut>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CheckInOut _item;
            _item = new CheckInOut();
            _item.id = _cursor.getString(_cursorIndexOfId);
            _item.setStudentId(_cursor.getString(_cursorIndexOfStudentId));
            _item.setCheckInMin(_cursor.getString(_cursorIndexOfCheckInMin));
            _item.setTemperature(_cursor.getString(_cursorIndexOfTemperature));
            _item.setClassroomId(_cursor.getString(_cursorIndexOfClassroomId));
            _item.setCheckInHour(_cursor.getString(_cursorIndexOfCheckInHour));
            _item.setSource(_cursor.getString(_cursorIndexOfSource));
            _item.setCheckInDay(_cursor.getString(_cursorIndexOfCheckInDay));
            _item.setRemarks(_cursor.getString(_cursorIndexOfRemarks));
            _item.setRetry(_cursor.getString(_cursorIndexOfRetry));
            _item.setCheckInTimestamp(_cursor.getString(_cursorIndexOfCheckInTimestamp));
            _item.setSendHealthDeclaration(_cursor.getInt(_cursorIndexOfSendHealthDeclaration));
            _item.setFever(_cursor.getInt(_cursorIndexOfFever));
            _item.setCough(_cursor.getInt(_cursorIndexOfCough));
            _item.setSoreThroat(_cursor.getInt(_cursorIndexOfSoreThroat));
            _item.setRunnyNose(_cursor.getInt(_cursorIndexOfRunnyNose));
            _item.setShortOfBreath(_cursor.getInt(_cursorIndexOfShortOfBreath));
            _item.setLossOfSmell(_cursor.getInt(_cursorIndexOfLossOfSmell));
            _item.setUnwell(_cursor.getInt(_cursorIndexOfUnwell));
            _item.setUnwellReason(_cursor.getString(_cursorIndexOfUnwellReason));
            _item.setSickInHousehold(_cursor.getInt(_cursorIndexOfSickInHousehold));
            _item.setPhotoFilePath(_cursor.getString(_cursorIndexOfPhotoFilePath));
            _item.setKey(_cursor.getString(_cursorIndexOfKey));
            final boolean _tmpUploadedToAmazon;
            _tmpUploadedToAmazon = _cursor.getInt(_cursorIndexOfUploadedToAmazon) != 0;
            _item.setUploadedToAmazon(_tmpUploadedToAmazon);
            _item.setCheckinTime(_cursor.getString(_cursorIndexOfCheckinTime));
            final boolean _tmpCheckIn;
            _tmpCheckIn = _cursor.getInt(_cursorIndexOfCheckIn) != 0;
            _item.setCheckIn(_tmpCheckIn);
            final boolean _tmpCheckOut;
            _tmpCheckOut = _cursor.getInt(_cursorIndexOfCheckOut) != 0;
            _item.setCheckOut(_tmpCheckOut);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
