/*
 * Reads and writes Temperature rows in the `temperatures` table of a Room database. Two statement
 * adapters, built once in the constructor, bind a Temperature's eight string fields for insert and
 * its id for delete. insert and delete each run their adapter inside a transaction on the shared
 * database. The query method binds an organisationId into a pooled statement and returns a Single
 * that reads the matching rows when subscribed.
 */
package com.privivio.littlecheckin.data.temperature;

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

public final class TemperatureDao_Impl implements TemperatureDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Temperature> __insertionAdapterOfTemperature;

  private final EntityDeletionOrUpdateAdapter<Temperature> __deletionAdapterOfTemperature;

  public TemperatureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Positions 1 to 8 follow the column list in the SQL, so a column change must touch both
    // together; each null field is bound as SQL NULL. OR ABORT makes a row the table's constraints
    // reject fail the statement, which surfaces as an exception from insert.
    this.__insertionAdapterOfTemperature = new EntityInsertionAdapter<Temperature>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `temperatures` (`id`,`userId`,`organisationId`,`checkInDay`,`checkInHour`,`checkInMin`,`temperature`,`temperatureTime`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Temperature value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getOrganisationId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOrganisationId());
        }
        if (value.getCheckInDay() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCheckInDay());
        }
        if (value.getCheckInHour() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCheckInHour());
        }
        if (value.getCheckInMin() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCheckInMin());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTemperature());
        }
        if (value.getTemperatureTime() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTemperatureTime());
        }
      }
    };
    // Deletes by id alone, so the other fields are ignored; a null id binds NULL, and `id = NULL`
    // matches no row in SQL, so nothing is deleted.
    this.__deletionAdapterOfTemperature = new EntityDeletionOrUpdateAdapter<Temperature>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `temperatures` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Temperature value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
      }
    };
  }

  @Override
  public void insert(Temperature temperature) {
    // Room rejects this blocking call when it is made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTemperature.insert(temperature);
      __db.setTransactionSuccessful();
    } finally {
      // The transaction commits only if setTransactionSuccessful was reached; if the adapter
      // throws, the insert is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Temperature temperature) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTemperature.handle(temperature);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Single<List<Temperature>> findByClassroomId(String organisationId) {
    // acquire takes a statement from Room's shared pool sized for one bound argument; finalize
    // below returns it.
    final String _sql = "SELECT * FROM temperatures WHERE organisationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null organisationId binds NULL, and since `organisationId = NULL` is never true in SQL,
    // the Single then emits an empty list.
    if (organisationId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, organisationId);
    }
    // The callable runs only when the Single is subscribed, and again on each subscription,
    // re-reading the table.
    return RxRoom.createSingle(new Callable<List<Temperature>>() {
      @Override
      public List<Temperature> call() {
        // false and null mean the cursor is not copied into memory first and has no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not per row; a missing column throws
          // here before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfCheckInDay = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInDay");
          final int _cursorIndexOfCheckInHour = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInHour");
          final int _cursorIndexOfCheckInMin = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInMin");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfTemperatureTime = CursorUtil.getColumnIndexOrThrow(_cursor, "temperatureTime");
          // With no matching rows the loop never runs and an empty list, not null, is returned.
          final List<Temperature> _result = new ArrayList<Temperature>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Temperature _item;
            _item = new Temperature();
            // The id goes straight to the field while the rest use setters; getString yields null
            // for a NULL column, so nullable fields survive a round trip.
            _item.id = _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId;
            _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            _item.setUserId(_tmpUserId);
            final String _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            _item.setOrganisationId(_tmpOrganisationId);
            final String _tmpCheckInDay;
            _tmpCheckInDay = _cursor.getString(_cursorIndexOfCheckInDay);
            _item.setCheckInDay(_tmpCheckInDay);
            final String _tmpCheckInHour;
            _tmpCheckInHour = _cursor.getString(_cursorIndexOfCheckInHour);
            _item.setCheckInHour(_tmpCheckInHour);
            final String _tmpCheckInMin;
            _tmpCheckInMin = _cursor.getString(_cursorIndexOfCheckInMin);
            _item.setCheckInMin(_tmpCheckInMin);
            final String _tmpTemperature;
            _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            _item.setTemperature(_tmpTemperature);
            final String _tmpTemperatureTime;
            _tmpTemperatureTime = _cursor.getString(_cursorIndexOfTemperatureTime);
            _item.setTemperatureTime(_tmpTemperatureTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
