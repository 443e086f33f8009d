/*
 * Stores and reads SignInOut objects as rows of the signinouts table through Room's SQLite
 * wrappers. The constructor builds one insert adapter, one delete adapter, one update adapter and
 * two shared delete statements, all bound to a single RoomDatabase. insert, update and delete pass
 * a whole object to an adapter inside a transaction. The two work-request deletes bind one string
 * into a reusable statement. The three readers bind their argument into a pooled query, find each
 * column by name, and rebuild objects through the 34-argument constructor followed by setId. Each
 * writer binds values in the order of its own SQL text, so adding or moving a column means
 * changing the SQL, the bind code and every reader together.
 */
package com.privivio.littlecheckin.data.signinout;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import io.reactivex.Single;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;

/**
 * Implements SignInOutDao on top of one RoomDatabase. Its only state is the final adapters and
 * statements built in the constructor, so an instance keeps nothing between calls beyond what
 * those objects and the pooled queries manage.
 */
@SuppressWarnings("unchecked")
public final class SignInOutDao_Impl implements SignInOutDao {
  /**
   * The database that every adapter, statement and query here runs against. It also provides the
   * begin, mark-successful and end steps that wrap each write.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT text and the bind logic for all 35 columns. Only insert() uses it, and always
   * inside a transaction.
   */
  private final EntityInsertionAdapter<SignInOut> __insertionAdapterOfSignInOut;

  /**
   * Deletes the row whose id equals the given object's id. The object's other fields play no part
   * in the match.
   */
  private final EntityDeletionOrUpdateAdapter<SignInOut> __deletionAdapterOfSignInOut;

  /**
   * Overwrites every column of the row matched by the object's id, using the same bind order as
   * the insert adapter plus one extra WHERE slot.
   */
  private final EntityDeletionOrUpdateAdapter<SignInOut> __updateAdapterOfSignInOut;

  /**
   * Reusable compiled DELETE keyed on signInWorkRequestId. Each call acquires it, binds it and
   * releases it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySignInWorkerRequestId;

  /**
   * Reusable compiled DELETE keyed on signOutWorkRequestId. It is acquired and released the same
   * way as the sign-in statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBySignOutWorkerRequestId;

  /**
   * Each adapter and statement built here only supplies SQL text and, where needed, bind logic.
   * The database passed in is the one they all execute against.
   */
  public SignInOutDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSignInOut = new EntityInsertionAdapter<SignInOut>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation, such as a second row with an existing key, fail
        // this statement and throw, undoing only this statement's changes. The 35 placeholders are
        // numbered in the order of this column list, and bind() below must fill them in exactly
        // that order.
        return "INSERT OR ABORT INTO `signinouts` (`organisationId`,`name`,`nric`,`contactNumber`,`email`,`visitPurpose`,`visitingUserId`,`checkinAt`,`checkoutAt`,`imageFilePath`,`temperature`,`checkInNumber`,`retry`,`hasTravel`,`country`,`travelStartDate`,`travelEndDate`,`sendHealthDeclaration`,`fever`,`cough`,`soreThroat`,`runnyNose`,`shortOfBreath`,`lossOfSmell`,`unwell`,`unwellReason`,`sickInHousehold`,`remarks`,`timezone`,`signInWorkRequestId`,`signOutWorkRequestId`,`visitedUserName`,`checkinTime`,`checkoutTime`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInOut value) {
        if (value.getOrganisationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrganisationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNric() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNric());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getVisitPurpose() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVisitPurpose());
        }
        if (value.getVisitingUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVisitingUserId());
        }
        // checkinAt is bound with no null check, so this column is always written as a number,
        // unlike checkoutAt on the next lines.
        stmt.bindLong(8, value.getCheckinAt());
        // checkoutAt can be null and is then stored as NULL. The readers test for NULL and turn it
        // back into a null Long rather than a number.
        if (value.getCheckoutAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCheckoutAt());
        }
        if (value.getImageFilePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageFilePath());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTemperature());
        }
        if (value.getCheckInNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckInNumber());
        }
        if (value.getRetry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRetry());
        }
        // SQLite has no boolean type, so the three-state hasTravel is mapped to an integer. For
        // example, true binds 1, false binds 0, and null binds NULL, which keeps a null apart from
        // false.
        final Integer _tmp;
        if (value.getHasTravel() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasTravel() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCountry());
        }
        if (value.getTravelStartDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTravelStartDate());
        }
        if (value.getTravelEndDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTravelEndDate());
        }
        // These fields are bound directly as longs with no null check, so each of these columns
        // always receives a number. The readers fetch them back with getInt.
        stmt.bindLong(18, value.getSendHealthDeclaration());
        stmt.bindLong(19, value.getFever());
        stmt.bindLong(20, value.getCough());
        stmt.bindLong(21, value.getSoreThroat());
        stmt.bindLong(22, value.getRunnyNose());
        stmt.bindLong(23, value.getShortOfBreath());
        stmt.bindLong(24, value.getLossOfSmell());
        stmt.bindLong(25, value.getUnwell());
        // unwellReason is nullable text, unlike the unwell flag just above it, which is always
        // written as a number.
        if (value.getUnwellReason() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUnwellReason());
        }
        stmt.bindLong(27, value.getSickInHousehold());
        if (value.getRemarks() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRemarks());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTimezone());
        }
        if (value.getSignInWorkRequestId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSignInWorkRequestId());
        }
        if (value.getSignOutWorkRequestId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSignOutWorkRequestId());
        }
        if (value.getVisitedUserName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVisitedUserName());
        }
        if (value.getCheckinTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCheckinTime());
        }
        if (value.getCheckoutTime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCheckoutTime());
        }
        // The id goes last, at position 35, matching its place at the end of the column list in
        // createQuery.
        if (value.getId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getId());
        }
      }
    };
    this.__deletionAdapterOfSignInOut = new EntityDeletionOrUpdateAdapter<SignInOut>(__db) {
      @Override
      public String createQuery() {
        // The match is on id alone, so the object only needs a correct id. A null id binds NULL,
        // and because NULL never compares equal in SQL, no row is deleted.
        return "DELETE FROM `signinouts` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInOut value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfSignInOut = new EntityDeletionOrUpdateAdapter<SignInOut>(__db) {
      @Override
      public String createQuery() {
        // Sets all 35 columns, id included, and then matches on id through a 36th placeholder. OR
        // ABORT throws on a constraint violation and leaves the row as it was.
        return "UPDATE OR ABORT `signinouts` SET `organisationId` = ?,`name` = ?,`nric` = ?,`contactNumber` = ?,`email` = ?,`visitPurpose` = ?,`visitingUserId` = ?,`checkinAt` = ?,`checkoutAt` = ?,`imageFilePath` = ?,`temperature` = ?,`checkInNumber` = ?,`retry` = ?,`hasTravel` = ?,`country` = ?,`travelStartDate` = ?,`travelEndDate` = ?,`sendHealthDeclaration` = ?,`fever` = ?,`cough` = ?,`soreThroat` = ?,`runnyNose` = ?,`shortOfBreath` = ?,`lossOfSmell` = ?,`unwell` = ?,`unwellReason` = ?,`sickInHousehold` = ?,`remarks` = ?,`timezone` = ?,`signInWorkRequestId` = ?,`signOutWorkRequestId` = ?,`visitedUserName` = ?,`checkinTime` = ?,`checkoutTime` = ?,`id` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SignInOut value) {
        if (value.getOrganisationId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getOrganisationId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNric() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNric());
        }
        if (value.getContactNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContactNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmail());
        }
        if (value.getVisitPurpose() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getVisitPurpose());
        }
        if (value.getVisitingUserId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getVisitingUserId());
        }
        // The same binding as the insert adapter: checkinAt always gets a number, and checkoutAt
        // may become NULL.
        stmt.bindLong(8, value.getCheckinAt());
        if (value.getCheckoutAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getCheckoutAt());
        }
        if (value.getImageFilePath() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getImageFilePath());
        }
        if (value.getTemperature() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTemperature());
        }
        if (value.getCheckInNumber() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCheckInNumber());
        }
        if (value.getRetry() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getRetry());
        }
        // The same true/1, false/0, null/NULL encoding as on insert, so an update keeps hasTravel
        // in the form the readers decode.
        final Integer _tmp;
        if (value.getHasTravel() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasTravel() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp);
        }
        if (value.getCountry() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCountry());
        }
        if (value.getTravelStartDate() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getTravelStartDate());
        }
        if (value.getTravelEndDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getTravelEndDate());
        }
        stmt.bindLong(18, value.getSendHealthDeclaration());
        stmt.bindLong(19, value.getFever());
        stmt.bindLong(20, value.getCough());
        stmt.bindLong(21, value.getSoreThroat());
        stmt.bindLong(22, value.getRunnyNose());
        stmt.bindLong(23, value.getShortOfBreath());
        stmt.bindLong(24, value.getLossOfSmell());
        stmt.bindLong(25, value.getUnwell());
        if (value.getUnwellReason() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getUnwellReason());
        }
        stmt.bindLong(27, value.getSickInHousehold());
        if (value.getRemarks() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getRemarks());
        }
        if (value.getTimezone() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTimezone());
        }
        if (value.getSignInWorkRequestId() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getSignInWorkRequestId());
        }
        if (value.getSignOutWorkRequestId() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getSignOutWorkRequestId());
        }
        if (value.getVisitedUserName() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getVisitedUserName());
        }
        if (value.getCheckinTime() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getCheckinTime());
        }
        if (value.getCheckoutTime() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getCheckoutTime());
        }
        // Position 35 writes the id back into the SET list, and position 36 supplies the WHERE
        // match. Both come from the same getter, so the row's id stays the same. A null id matches
        // no row, and the update then changes nothing.
        if (value.getId() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getId());
        }
        if (value.getId() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteBySignInWorkerRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row, not just one, whose signInWorkRequestId equals the bound value.
        final String _query = "DELETE FROM signinouts WHERE signInWorkRequestId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBySignOutWorkerRequestId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row whose signOutWorkRequestId equals the bound value. It is the
        // counterpart of the sign-in statement above.
        final String _query = "DELETE FROM signinouts WHERE signOutWorkRequestId = ?";
        return _query;
      }
    };
  }

  /**
   * Inserts one row inside its own transaction. setTransactionSuccessful is reached only when the
   * adapter returns normally. If the insert aborts, endTransaction in the finally block rolls back
   * and the exception reaches the caller.
   */
  @Override
  public void insert(final SignInOut signInOuts) {
    // Checks the database's rule against running this blocking call inside a suspending
    // transaction, and throws before any work starts if the rule is broken.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSignInOut.insert(signInOuts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes by the object's id in a transaction. A missing row is not an error: the statement
   * simply changes nothing, and the row count returned by handle is discarded.
   */
  @Override
  public void delete(final SignInOut signInOuts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSignInOut.handle(signInOuts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Rewrites the row with the object's id in a transaction. handle's count of affected rows is not
   * returned, so a caller cannot tell whether any row matched.
   */
  @Override
  public void update(final SignInOut signInOuts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSignInOut.handle(signInOuts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Acquires the shared statement and binds the id before the transaction opens, then executes it
   * inside the transaction. A null id binds NULL, which matches no row because NULL = NULL is not
   * true in SQL.
   */
  @Override
  public void deleteBySignInWorkerRequestId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySignInWorkerRequestId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed. It is dropped here, so deleting
      // zero rows and deleting several look the same to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released after endTransaction and inside finally, so it goes back for
      // reuse whether the delete succeeded or threw.
      __preparedStmtOfDeleteBySignInWorkerRequestId.release(_stmt);
    }
  }

  /**
   * Works like deleteBySignInWorkerRequestId but matches signOutWorkRequestId and uses its own
   * shared statement, so the two deletes never share bound arguments.
   */
  @Override
  public void deleteBySignOutWorkerRequestId(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySignOutWorkerRequestId.acquire();
    int _argIndex = 1;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteBySignOutWorkerRequestId.release(_stmt);
    }
  }

  /**
   * Returns the row with the given id as a SignInOut, or null when no row matches. It runs
   * synchronously on the calling thread.
   */
  @Override
  public SignInOut findById(final String id) {
    final String _sql = "SELECT * FROM signinouts WHERE id = ?";
    // Takes a pooled query object with one argument slot. It must go back to the pool once the
    // cursor is done, which the finally block at the end of this method handles.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The suspending-transaction check runs after binding but before the query, so a violation
    // throws without touching the database.
    __db.assertNotSuspendingTransaction();
    // The false flag asks for no copy of the cursor, and null passes no cancellation signal, so
    // the query runs to completion.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before any row is read. A column missing from
      // the result throws here rather than letting values land in the wrong fields.
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNric = CursorUtil.getColumnIndexOrThrow(_cursor, "nric");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfVisitPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "visitPurpose");
      final int _cursorIndexOfVisitingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitingUserId");
      final int _cursorIndexOfCheckinAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinAt");
      final int _cursorIndexOfCheckoutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutAt");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInNumber");
      final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
      final int _cursorIndexOfHasTravel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTravel");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfTravelStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelStartDate");
      final int _cursorIndexOfTravelEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelEndDate");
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
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfSignInWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "signInWorkRequestId");
      final int _cursorIndexOfSignOutWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "signOutWorkRequestId");
      final int _cursorIndexOfVisitedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitedUserName");
      final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinTime");
      final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final SignInOut _result;
      // Only the first row is read and any further rows are ignored. An empty result leaves
      // _result null, which is returned as is.
      if(_cursor.moveToFirst()) {
        final String _tmpOrganisationId;
        _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNric;
        _tmpNric = _cursor.getString(_cursorIndexOfNric);
        final String _tmpContactNumber;
        _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpVisitPurpose;
        _tmpVisitPurpose = _cursor.getString(_cursorIndexOfVisitPurpose);
        final String _tmpVisitingUserId;
        _tmpVisitingUserId = _cursor.getString(_cursorIndexOfVisitingUserId);
        final long _tmpCheckinAt;
        // checkinAt is read with getLong and no NULL test, matching the way it is always written
        // as a number.
        _tmpCheckinAt = _cursor.getLong(_cursorIndexOfCheckinAt);
        final Long _tmpCheckoutAt;
        // checkoutAt is tested with isNull first, so a stored NULL comes back as a null Long
        // instead of a number.
        if (_cursor.isNull(_cursorIndexOfCheckoutAt)) {
          _tmpCheckoutAt = null;
        } else {
          _tmpCheckoutAt = _cursor.getLong(_cursorIndexOfCheckoutAt);
        }
        final String _tmpImageFilePath;
        _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        final String _tmpCheckInNumber;
        _tmpCheckInNumber = _cursor.getString(_cursorIndexOfCheckInNumber);
        final String _tmpRetry;
        _tmpRetry = _cursor.getString(_cursorIndexOfRetry);
        final Integer _tmpHasTravel;
        // hasTravel is read as a nullable Integer first so that a stored NULL can stay null
        // through the Boolean conversion below.
        if (_cursor.isNull(_cursorIndexOfHasTravel)) {
          _tmpHasTravel = null;
        } else {
          _tmpHasTravel = _cursor.getInt(_cursorIndexOfHasTravel);
        }
        final Boolean _tmpHasTravel_1;
        if (_tmpHasTravel == null) {
          _tmpHasTravel_1 = null;
        } else {
          // This reverses the write mapping. NULL gives null, 0 gives false, and any non-zero
          // value gives true, so a stored 1 or 2 would both read as true.
          _tmpHasTravel_1 = _tmpHasTravel != 0;
        }
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpTravelStartDate;
        _tmpTravelStartDate = _cursor.getString(_cursorIndexOfTravelStartDate);
        final String _tmpTravelEndDate;
        _tmpTravelEndDate = _cursor.getString(_cursorIndexOfTravelEndDate);
        final int _tmpSendHealthDeclaration;
        _tmpSendHealthDeclaration = _cursor.getInt(_cursorIndexOfSendHealthDeclaration);
        final int _tmpFever;
        _tmpFever = _cursor.getInt(_cursorIndexOfFever);
        final int _tmpCough;
        _tmpCough = _cursor.getInt(_cursorIndexOfCough);
        final int _tmpSoreThroat;
        _tmpSoreThroat = _cursor.getInt(_cursorIndexOfSoreThroat);
        final int _tmpRunnyNose;
        _tmpRunnyNose = _cursor.getInt(_cursorIndexOfRunnyNose);
        final int _tmpShortOfBreath;
        _tmpShortOfBreath = _cursor.getInt(_cursorIndexOfShortOfBreath);
        final int _tmpLossOfSmell;
        _tmpLossOfSmell = _cursor.getInt(_cursorIndexOfLossOfSmell);
        final int _tmpUnwell;
        _tmpUnwell = _cursor.getInt(_cursorIndexOfUnwell);
        final String _tmpUnwellReason;
        _tmpUnwellReason = _cursor.getString(_cursorIndexOfUnwellReason);
        final int _tmpSickInHousehold;
        _tmpSickInHousehold = _cursor.getInt(_cursorIndexOfSickInHousehold);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        final String _tmpSignInWorkRequestId;
        _tmpSignInWorkRequestId = _cursor.getString(_cursorIndexOfSignInWorkRequestId);
        final String _tmpSignOutWorkRequestId;
        _tmpSignOutWorkRequestId = _cursor.getString(_cursorIndexOfSignOutWorkRequestId);
        final String _tmpVisitedUserName;
        _tmpVisitedUserName = _cursor.getString(_cursorIndexOfVisitedUserName);
        final String _tmpCheckinTime;
        _tmpCheckinTime = _cursor.getString(_cursorIndexOfCheckinTime);
        final String _tmpCheckoutTime;
        _tmpCheckoutTime = _cursor.getString(_cursorIndexOfCheckoutTime);
        // The constructor takes every column except id, in table order, so the argument order here
        // must match SignInOut's constructor. The id is applied afterwards through setId.
        _result = new SignInOut(_tmpOrganisationId,_tmpName,_tmpNric,_tmpContactNumber,_tmpEmail,_tmpVisitPurpose,_tmpVisitingUserId,_tmpCheckinAt,_tmpCheckoutAt,_tmpImageFilePath,_tmpTemperature,_tmpCheckInNumber,_tmpRetry,_tmpHasTravel_1,_tmpCountry,_tmpTravelStartDate,_tmpTravelEndDate,_tmpSendHealthDeclaration,_tmpFever,_tmpCough,_tmpSoreThroat,_tmpRunnyNose,_tmpShortOfBreath,_tmpLossOfSmell,_tmpUnwell,_tmpUnwellReason,_tmpSickInHousehold,_tmpRemarks,_tmpTimezone,_tmpSignInWorkRequestId,_tmpSignOutWorkRequestId,_tmpVisitedUserName,_tmpCheckinTime,_tmpCheckoutTime);
        // id is not a constructor argument, so without this setId call the returned object would
        // lack the key that update and delete match on.
        _result.setId(_cursor.getString(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query object is released, on both the normal path
      // and the exception path.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Single whose query runs only when it is subscribed to, and again for each new
   * subscription. Calling getAll itself does no database work, so the caller's choice of scheduler
   * decides which thread reads the table.
   */
  @Override
  public Single<List<SignInOut>> getAll() {
    final String _sql = "SELECT * FROM signinouts";
    // Zero argument slots, because the SELECT has no placeholders. This one query object is shared
    // by every run of the Callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<SignInOut>>() {
      @Override
      public void finalize() {
        _statement.release();
      }

      @Override
      public List<SignInOut> call() throws Exception {
        // Each subscription opens a fresh cursor over the whole table, so results reflect the rows
        // present at that moment, not at the time getAll was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved once per run, before the loop, and reused for every row.
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNric = CursorUtil.getColumnIndexOrThrow(_cursor, "nric");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfVisitPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "visitPurpose");
          final int _cursorIndexOfVisitingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitingUserId");
          final int _cursorIndexOfCheckinAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinAt");
          final int _cursorIndexOfCheckoutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutAt");
          final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
          final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInNumber");
          final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
          final int _cursorIndexOfHasTravel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTravel");
          final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
          final int _cursorIndexOfTravelStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelStartDate");
          final int _cursorIndexOfTravelEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelEndDate");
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
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfSignInWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "signInWorkRequestId");
          final int _cursorIndexOfSignOutWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "signOutWorkRequestId");
          final int _cursorIndexOfVisitedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitedUserName");
          final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinTime");
          final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutTime");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is presized to the cursor's row count. An empty table yields an empty list,
          // never null.
          final List<SignInOut> _result = new ArrayList<SignInOut>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits every row once in the
          // order SQLite returns them. With no ORDER BY, that order is not fixed.
          while(_cursor.moveToNext()) {
            final SignInOut _item;
            final String _tmpOrganisationId;
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final String _tmpNric;
            _tmpNric = _cursor.getString(_cursorIndexOfNric);
            final String _tmpContactNumber;
            _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
            final String _tmpEmail;
            _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            final String _tmpVisitPurpose;
            _tmpVisitPurpose = _cursor.getString(_cursorIndexOfVisitPurpose);
            final String _tmpVisitingUserId;
            _tmpVisitingUserId = _cursor.getString(_cursorIndexOfVisitingUserId);
            final long _tmpCheckinAt;
            _tmpCheckinAt = _cursor.getLong(_cursorIndexOfCheckinAt);
            final Long _tmpCheckoutAt;
            // As in findById, a NULL checkoutAt becomes a null Long rather than a number.
            if (_cursor.isNull(_cursorIndexOfCheckoutAt)) {
              _tmpCheckoutAt = null;
            } else {
              _tmpCheckoutAt = _cursor.getLong(_cursorIndexOfCheckoutAt);
            }
            final String _tmpImageFilePath;
            _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
            final String _tmpTemperature;
            _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
            final String _tmpCheckInNumber;
            _tmpCheckInNumber = _cursor.getString(_cursorIndexOfCheckInNumber);
            final String _tmpRetry;
            _tmpRetry = _cursor.getString(_cursorIndexOfRetry);
            final Integer _tmpHasTravel;
            if (_cursor.isNull(_cursorIndexOfHasTravel)) {
              _tmpHasTravel = null;
            } else {
              _tmpHasTravel = _cursor.getInt(_cursorIndexOfHasTravel);
            }
            final Boolean _tmpHasTravel_1;
            if (_tmpHasTravel == null) {
              _tmpHasTravel_1 = null;
            } else {
              // Non-zero means true and zero means false, while NULL was already turned into null
              // on the lines above.
              _tmpHasTravel_1 = _tmpHasTravel != 0;
            }
            final String _tmpCountry;
            _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
            final String _tmpTravelStartDate;
            _tmpTravelStartDate = _cursor.getString(_cursorIndexOfTravelStartDate);
            final String _tmpTravelEndDate;
            _tmpTravelEndDate = _cursor.getString(_cursorIndexOfTravelEndDate);
            final int _tmpSendHealthDeclaration;
            _tmpSendHealthDeclaration = _cursor.getInt(_cursorIndexOfSendHealthDeclaration);
            final int _tmpFever;
            _tmpFever = _cursor.getInt(_cursorIndexOfFever);
            final int _tmpCough;
            _tmpCough = _cursor.getInt(_cursorIndexOfCough);
            final int _tmpSoreThroat;
            _tmpSoreThroat = _cursor.getInt(_cursorIndexOfSoreThroat);
            final int _tmpRunnyNose;
            _tmpRunnyNose = _cursor.getInt(_cursorIndexOfRunnyNose);
            final int _tmpShortOfBreath;
            _tmpShortOfBreath = _cursor.getInt(_cursorIndexOfShortOfBreath);
            final int _tmpLossOfSmell;
            _tmpLossOfSmell = _cursor.getInt(_cursorIndexOfLossOfSmell);
            final int _tmpUnwell;
            _tmpUnwell = _cursor.getInt(_cursorIndexOfUnwell);
            final String _tmpUnwellReason;
            _tmpUnwellReason = _cursor.getString(_cursorIndexOfUnwellReason);
            final int _tmpSickInHousehold;
            _tmpSickInHousehold = _cursor.getInt(_cursorIndexOfSickInHousehold);
            final String _tmpRemarks;
            _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
            final String _tmpTimezone;
            _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            final String _tmpSignInWorkRequestId;
            _tmpSignInWorkRequestId = _cursor.getString(_cursorIndexOfSignInWorkRequestId);
            final String _tmpSignOutWorkRequestId;
            _tmpSignOutWorkRequestId = _cursor.getString(_cursorIndexOfSignOutWorkRequestId);
            final String _tmpVisitedUserName;
            _tmpVisitedUserName = _cursor.getString(_cursorIndexOfVisitedUserName);
            final String _tmpCheckinTime;
            _tmpCheckinTime = _cursor.getString(_cursorIndexOfCheckinTime);
            final String _tmpCheckoutTime;
            _tmpCheckoutTime = _cursor.getString(_cursorIndexOfCheckoutTime);
            _item = new SignInOut(_tmpOrganisationId,_tmpName,_tmpNric,_tmpContactNumber,_tmpEmail,_tmpVisitPurpose,_tmpVisitingUserId,_tmpCheckinAt,_tmpCheckoutAt,_tmpImageFilePath,_tmpTemperature,_tmpCheckInNumber,_tmpRetry,_tmpHasTravel_1,_tmpCountry,_tmpTravelStartDate,_tmpTravelEndDate,_tmpSendHealthDeclaration,_tmpFever,_tmpCough,_tmpSoreThroat,_tmpRunnyNose,_tmpShortOfBreath,_tmpLossOfSmell,_tmpUnwell,_tmpUnwellReason,_tmpSickInHousehold,_tmpRemarks,_tmpTimezone,_tmpSignInWorkRequestId,_tmpSignOutWorkRequestId,_tmpVisitedUserName,_tmpCheckinTime,_tmpCheckoutTime);
            // Each row's id is set after construction, as in findById, so every listed object
            // carries its key.
            _item.setId(_cursor.getString(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The query object stays alive for later runs and is
          // released in finalize.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns the first row whose nric equals the argument, or null if none does. If several rows
   * share that value, only the first one SQLite returns is used, and with no ORDER BY which one
   * that is can vary.
   */
  @Override
  public SignInOut getByNRIC(final String nric) {
    final String _sql = "SELECT * FROM signinouts WHERE nric = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null nric binds NULL, which equals nothing in SQL, so the method returns null rather than
    // rows with a null nric.
    if (nric == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nric);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor runs synchronously on the caller's thread, as in findById, with no copy and no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name, so a mismatch between the table and these names throws
      // before any field is read.
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "organisationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNric = CursorUtil.getColumnIndexOrThrow(_cursor, "nric");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "contactNumber");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfVisitPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "visitPurpose");
      final int _cursorIndexOfVisitingUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitingUserId");
      final int _cursorIndexOfCheckinAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinAt");
      final int _cursorIndexOfCheckoutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutAt");
      final int _cursorIndexOfImageFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imageFilePath");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "temperature");
      final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInNumber");
      final int _cursorIndexOfRetry = CursorUtil.getColumnIndexOrThrow(_cursor, "retry");
      final int _cursorIndexOfHasTravel = CursorUtil.getColumnIndexOrThrow(_cursor, "hasTravel");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfTravelStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelStartDate");
      final int _cursorIndexOfTravelEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "travelEndDate");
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
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "remarks");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfSignInWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "signInWorkRequestId");
      final int _cursorIndexOfSignOutWorkRequestId = CursorUtil.getColumnIndexOrThrow(_cursor, "signOutWorkRequestId");
      final int _cursorIndexOfVisitedUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitedUserName");
      final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkinTime");
      final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "checkoutTime");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final SignInOut _result;
      // Uses the same row-to-object mapping as findById, including the NULL handling for
      // checkoutAt and hasTravel and the setId step after construction.
      if(_cursor.moveToFirst()) {
        final String _tmpOrganisationId;
        _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        final String _tmpNric;
        _tmpNric = _cursor.getString(_cursorIndexOfNric);
        final String _tmpContactNumber;
        _tmpContactNumber = _cursor.getString(_cursorIndexOfContactNumber);
        final String _tmpEmail;
        _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        final String _tmpVisitPurpose;
        _tmpVisitPurpose = _cursor.getString(_cursorIndexOfVisitPurpose);
        final String _tmpVisitingUserId;
        _tmpVisitingUserId = _cursor.getString(_cursorIndexOfVisitingUserId);
        final long _tmpCheckinAt;
        _tmpCheckinAt = _cursor.getLong(_cursorIndexOfCheckinAt);
        final Long _tmpCheckoutAt;
        // A NULL checkoutAt stays a null Long here too, so callers can tell a row with no
        // checkoutAt apart from one holding zero.
        if (_cursor.isNull(_cursorIndexOfCheckoutAt)) {
          _tmpCheckoutAt = null;
        } else {
          _tmpCheckoutAt = _cursor.getLong(_cursorIndexOfCheckoutAt);
        }
        final String _tmpImageFilePath;
        _tmpImageFilePath = _cursor.getString(_cursorIndexOfImageFilePath);
        final String _tmpTemperature;
        _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
        final String _tmpCheckInNumber;
        _tmpCheckInNumber = _cursor.getString(_cursorIndexOfCheckInNumber);
        final String _tmpRetry;
        _tmpRetry = _cursor.getString(_cursorIndexOfRetry);
        final Integer _tmpHasTravel;
        if (_cursor.isNull(_cursorIndexOfHasTravel)) {
          _tmpHasTravel = null;
        } else {
          _tmpHasTravel = _cursor.getInt(_cursorIndexOfHasTravel);
        }
        final Boolean _tmpHasTravel_1;
        if (_tmpHasTravel == null) {
          _tmpHasTravel_1 = null;
        } else {
          // Any non-zero stored hasTravel reads as true, and a stored 0 reads as false.
          _tmpHasTravel_1 = _tmpHasTravel != 0;
        }
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        final String _tmpTravelStartDate;
        _tmpTravelStartDate = _cursor.getString(_cursorIndexOfTravelStartDate);
        final String _tmpTravelEndDate;
        _tmpTravelEndDate = _cursor.getString(_cursorIndexOfTravelEndDate);
        final int _tmpSendHealthDeclaration;
        _tmpSendHealthDeclaration = _cursor.getInt(_cursorIndexOfSendHealthDeclaration);
        final int _tmpFever;
        _tmpFever = _cursor.getInt(_cursorIndexOfFever);
        final int _tmpCough;
        _tmpCough = _cursor.getInt(_cursorIndexOfCough);
        final int _tmpSoreThroat;
        _tmpSoreThroat = _cursor.getInt(_cursorIndexOfSoreThroat);
        final int _tmpRunnyNose;
        _tmpRunnyNose = _cursor.getInt(_cursorIndexOfRunnyNose);
        final int _tmpShortOfBreath;
        _tmpShortOfBreath = _cursor.getInt(_cursorIndexOfShortOfBreath);
        final int _tmpLossOfSmell;
        _tmpLossOfSmell = _cursor.getInt(_cursorIndexOfLossOfSmell);
        final int _tmpUnwell;
        _tmpUnwell = _cursor.getInt(_cursorIndexOfUnwell);
        final String _tmpUnwellReason;
        _tmpUnwellReason = _cursor.getString(_cursorIndexOfUnwellReason);
        final int _tmpSickInHousehold;
        _tmpSickInHousehold = _cursor.getInt(_cursorIndexOfSickInHousehold);
        final String _tmpRemarks;
        _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
        final String _tmpTimezone;
        _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
        final String _tmpSignInWorkRequestId;
        _tmpSignInWorkRequestId = _cursor.getString(_cursorIndexOfSignInWorkRequestId);
        final String _tmpSignOutWorkRequestId;
        _tmpSignOutWorkRequestId = _cursor.getString(_cursorIndexOfSignOutWorkRequestId);
        final String _tmpVisitedUserName;
        _tmpVisitedUserName = _cursor.getString(_cursorIndexOfVisitedUserName);
        final String _tmpCheckinTime;
        _tmpCheckinTime = _cursor.getString(_cursorIndexOfCheckinTime);
        final String _tmpCheckoutTime;
        _tmpCheckoutTime = _cursor.getString(_cursorIndexOfCheckoutTime);
        // Argument order must match SignInOut's constructor exactly. A reordering there would
        // silently swap same-typed values such as the String fields.
        _result = new SignInOut(_tmpOrganisationId,_tmpName,_tmpNric,_tmpContactNumber,_tmpEmail,_tmpVisitPurpose,_tmpVisitingUserId,_tmpCheckinAt,_tmpCheckoutAt,_tmpImageFilePath,_tmpTemperature,_tmpCheckInNumber,_tmpRetry,_tmpHasTravel_1,_tmpCountry,_tmpTravelStartDate,_tmpTravelEndDate,_tmpSendHealthDeclaration,_tmpFever,_tmpCough,_tmpSoreThroat,_tmpRunnyNose,_tmpShortOfBreath,_tmpLossOfSmell,_tmpUnwell,_tmpUnwellReason,_tmpSickInHousehold,_tmpRemarks,_tmpTimezone,_tmpSignInWorkRequestId,_tmpSignOutWorkRequestId,_tmpVisitedUserName,_tmpCheckinTime,_tmpCheckoutTime);
        _result.setId(_cursor.getString(_cursorIndexOfId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the pooled query is then returned, whether a row was found
      // or an exception was thrown.
      _cursor.close();
      _statement.release();
    }
  }
}
