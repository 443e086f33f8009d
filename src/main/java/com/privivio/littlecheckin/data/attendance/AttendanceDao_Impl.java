/*
 * Maps Attendance objects to rows of the attendances table and back. insert and delete are
 * blocking calls, each wrapped in its own transaction. findByClassroomId returns an Rx Single
 * whose query runs only when the Single is subscribed. All eight columns are read and written as
 * text, and any null field is bound as SQL NULL. The query statement is borrowed from Room's
 * shared pool in findByClassroomId and given back when its callable is finalized.
 */
package com.privivio.littlecheckin.data.attendance;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of AttendanceDao over the attendances table, written by hand in the form of
 * its generated siblings (TemperatureDao_Impl).
 */
public final class AttendanceDao_Impl implements AttendanceDao {
  /**
   * All calls run against this database, and both adapters compile their statements against it.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Attendance> __insertionAdapterOfAttendance;

  private final EntityDeletionOrUpdateAdapter<Attendance> __deletionAdapterOfAttendance;

  public AttendanceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAttendance = new EntityInsertionAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT fails the statement on any constraint conflict. The exception leaves
        // insert before setTransactionSuccessful is reached, so endTransaction rolls the
        // transaction back.
        return "INSERT OR ABORT INTO `attendances` (`id`,`classroomId`,`date`,`payload`,`attendanceRecordId`,`studentId`,`status`,`remarks`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        // Positions are 1-based and follow the column list in createQuery, so reordering one
        // without the other writes values into the wrong columns. id is read as a field; every
        // other column goes through its getter.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getClassroomId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassroomId());
        }
        if (value.getDate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDate());
        }
        if (value.getPayload() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPayload());
        }
        if (value.getAttendanceRecordId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAttendanceRecordId());
        }
        if (value.getStudentId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudentId());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStatus());
        }
        if (value.getRemarks() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getRemarks());
        }
      }
    };
    this.__deletionAdapterOfAttendance = new EntityDeletionOrUpdateAdapter<Attendance>(__db) {
      @Override
      public String createQuery() {
        // Rows are matched on id alone. An Attendance whose id is null deletes nothing, because id
        // = NULL is never true in SQL.
        return "DELETE FROM `attendances` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Attendance value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(Attendance attendance) {
    // Room's check that this blocking method is not called from within a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAttendance.insert(attendance);
      __db.setTransactionSuccessful();
    } finally {
      // Runs even when the insert throws, and commits only if setTransactionSuccessful was reached
      // first.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Attendance attendance) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of deleted rows, which is dropped here. Deleting an id that is
      // not stored is no error.
      __deletionAdapterOfAttendance.handle(attendance);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Attendance>> findByClassroomId(String classroomId) {
    final String _sql = "SELECT * FROM attendances WHERE classroomId = ?";
    // acquire takes a statement with one argument slot from Room's pool. It is bound now, at call
    // time, so every subscription to the Single queries the same classroomId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null classroomId is bound as NULL, and classroomId = NULL matches no row, so the Single
    // then emits an empty list.
    if (classroomId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, classroomId);
    }
    // The callable runs on each subscription, not when findByClassroomId is called.
    return RxRoom.createSingle(new Callable<List<Attendance>>() {
      @Override
      public List<Attendance> call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query. A missing column throws instead
          // of silently reading the wrong one.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassroomId = CursorUtil.getColumnIndexOrThrow(_cursor, "classroomId");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "payload");
          final int _cursorIndexOfAttendanceRecordId = CursorUtil.getColumnIndexOrThrow(_cursor, "attendanceRecordId");
          final int _cursorIndexOfStudentId = CursorUtil.getColumnIndexOrThrow(_cursor, "studentId");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          // Sized to the row count. When no rows match, the result is an empty list, not null.
          final List<Attendance> _result = new ArrayList<Attendance>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Attendance _item;
            _item = new Attendance();
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmpClassroomId;
            _tmpClassroomId = _cursor.getString(_cursorIndexOfClassroomId);
            _item.setClassroomId(_tmpClassroomId);
            final String _tmpDate;
            _tmpDate = _cursor.getString(_cursorIndexOfDate);
            _item.setDate(_tmpDate);
            final String _tmpPayload;
            _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
            _item.setPayload(_tmpPayload);
            final String _tmpAttendanceRecordId;
            _tmpAttendanceRecordId = _cursor.getString(_cursorIndexOfAttendanceRecordId);
            _item.setAttendanceRecordId(_tmpAttendanceRecordId);
            final String _tmpStudentId;
            _tmpStudentId = _cursor.getString(_cursorIndexOfStudentId);
            _item.setStudentId(_tmpStudentId);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            _item.setStatus(_tmpStatus);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            _item.setRemarks(_tmpRemarks);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor even when reading a row throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement goes back to the pool only when the callable is collected, so each
        // subscription can reuse the bound argument until then.
        _statement.release();
      }
    });
  }
}
