/*
 * Stores and reads Classroom rows in the classrooms table of a Room database. Writes go through an
 * insertion adapter that binds thirty values in a fixed order. Reads look up each column by name
 * and build one Classroom per cursor row, turning the students text back into a value through
 * StudentTypeConverter and turning 0/1 integers back into booleans. all, insertAll and nukeTable
 * run on the calling thread and block it. getAll and getById return RxJava Singles whose query
 * runs later, when call() is invoked. All statements, transactions and the one converter instance
 * go through the same RoomDatabase handle and fields.
 */
package com.privivio.littlecheckin.data.classroom;

import android.database.Cursor;

import com.privivio.littlecheckin.data.student.StudentTypeConverter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.EmptyResultSetException;
import androidx.room.RxRoom;
import io.reactivex.Single;

/**
 * Implements ClassroomDao over one RoomDatabase. Two kinds of statement are used. The insert and
 * delete statements are compiled once, here in the constructor. Query statements are acquired on
 * each call and released when that call is done with them.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ClassroomDao_Impl implements ClassroomDao {
  // The database that every query, transaction and statement in this class runs against. It is set
  // once in the constructor and never reassigned.
  private final RoomDatabase __db;

  // Owns the INSERT OR ABORT statement and binds one Classroom into it per row. With ABORT, a
  // constraint conflict makes SQLite throw for that row. insertAll then rolls back the whole
  // batch.
  private final EntityInsertionAdapter<Classroom> __insertionAdapterOfClassroom;

  // A single compiled DELETE statement that can be reused. Each acquire must be paired with a
  // release, which is why nukeTable releases it in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  // One converter instance serves both directions for the students column. bind uses fromStudents
  // to write, and all three read paths use toStudents.
  private final StudentTypeConverter __studentTypeConverter = new StudentTypeConverter();

  // Builds both reusable statement holders up front. A DAO instance is ready for use as soon as it
  // is constructed, and no method needs an init call first.
  public ClassroomDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassroom = new EntityInsertionAdapter<Classroom>(__db) {
      @Override
      public String createQuery() {
        // The column order here sets the parameter numbers used in bind. endDate is 2, students is
        // 9 and isSelected is 30. Adding or moving a column means renumbering every later bindX
        // call to match. Reads look columns up by name, so they do not depend on this order.
        return "INSERT OR ABORT INTO `classrooms` (`id`,`endDate`,`code`,`referenceId`,`year`,`session`,`beginDate`,`description`,`students`,`hasSparks`,`type`,`principalId`,`hasEvaluation`,`legacyId`,`logo`,`fax`,`uniqueCode`,`website`,`level`,`created`,`active`,`banner`,`classification`,`countryCode`,`phone`,`parentId`,`referenceRemark`,`name`,`updated`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Classroom value) {
        // Each nullable string follows the same pattern: null is stored as SQL NULL, and anything
        // else is passed to bindString. The read paths get the null back through getString, so a
        // missing field stays null after a round trip through the table.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.getEndDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEndDate());
        }
        if (value.getCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCode());
        }
        if (value.getReferenceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getReferenceId());
        }
        if (value.getYear() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getYear());
        }
        if (value.getSession() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSession());
        }
        if (value.getBeginDate() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBeginDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        // students is first turned into one String by the converter. A null result from the
        // converter is stored as NULL rather than bound as text.
        final String _tmp = __studentTypeConverter.fromStudents(value.getStudents());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        // Booleans are stored as INTEGER 1 or 0. For example, hasSparks true binds 1. The readers
        // below treat any non-zero value as true.
        final int _tmp_1 = value.getHasSparks() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getType());
        }
        if (value.getPrincipalId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPrincipalId());
        }
        // hasEvaluation uses the same 1/0 encoding as hasSparks and is decoded the same way on
        // read.
        final int _tmp_2 = value.getHasEvaluation() ? 1 : 0;
        stmt.bindLong(13, _tmp_2);
        if (value.getLegacyId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLegacyId());
        }
        if (value.getLogo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getLogo());
        }
        if (value.getFax() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getFax());
        }
        if (value.getUniqueCode() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getUniqueCode());
        }
        if (value.getWebsite() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getWebsite());
        }
        if (value.getLevel() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLevel());
        }
        if (value.getCreated() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getCreated());
        }
        // active is always written as 1 or 0, so reads always get a definite true or false for
        // rows written here.
        final int _tmp_3 = value.getActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        if (value.getBanner() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getBanner());
        }
        if (value.getClassification() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getClassification());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getCountryCode());
        }
        if (value.getPhone() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getPhone());
        }
        if (value.getParentId() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getParentId());
        }
        if (value.getReferenceRemark() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getReferenceRemark());
        }
        if (value.getName() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getName());
        }
        if (value.getUpdated() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getUpdated());
        }
        // isSelected is written with the row like any other column. Every read path restores it
        // through setSelected, so the stored flag is what callers see after loading.
        final int _tmp_4 = value.isSelected() ? 1 : 0;
        stmt.bindLong(30, _tmp_4);
      }
    };
    // DELETE has no WHERE clause, so running this statement removes every row in classrooms.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM classrooms";
        return _query;
      }
    };
  }

  // A blocking read of the whole table on the calling thread. It returns a list with one Classroom
  // per row, or an empty list when the table is empty, and never null.
  @Override
  public List<Classroom> all() {
    final String _sql = "SELECT * FROM classrooms";
    // Acquired with zero arguments because the SQL has no placeholders. It is released in the
    // finally block below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room checks that this blocking call is not made from inside a suspending transaction before
    // it touches the database.
    __db.assertNotSuspendingTransaction();
    // The cursor is returned directly: the false flag asks for no copy, and null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once, by name, before the loop. getColumnIndexOrThrow throws
      // if a column is missing, so a table without, say, isSelected fails before any row is
      // mapped.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
      final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
      final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
      final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
      final int _cursorIndexOfHasSparks = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSparks");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principalId");
      final int _cursorIndexOfHasEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEvaluation");
      final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyId");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
      final int _cursorIndexOfUniqueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueCode");
      final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
      final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
      final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
      final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
      final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
      final int _cursorIndexOfReferenceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceRemark");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      // The list is sized to the row count up front. With zero rows the loop never runs and the
      // empty list is returned.
      final List<Classroom> _result = new ArrayList<Classroom>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Classroom _item;
        // A new Classroom for each row. id is assigned straight to the field, while every other
        // column goes through its setter.
        _item = new Classroom();
        final String _tmpId;
        // getString gives back null for a NULL column. A Classroom stored with a null id therefore
        // reads back with a null id.
        _tmpId = _cursor.getString(_cursorIndexOfId);
        _item.id = _tmpId;
        final String _tmpEndDate;
        _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
        _item.setEndDate(_tmpEndDate);
        final String _tmpCode;
        _tmpCode = _cursor.getString(_cursorIndexOfCode);
        _item.setCode(_tmpCode);
        final String _tmpReferenceId;
        _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
        _item.setReferenceId(_tmpReferenceId);
        final String _tmpYear;
        _tmpYear = _cursor.getString(_cursorIndexOfYear);
        _item.setYear(_tmpYear);
        final String _tmpSession;
        _tmpSession = _cursor.getString(_cursorIndexOfSession);
        _item.setSession(_tmpSession);
        final String _tmpBeginDate;
        _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
        _item.setBeginDate(_tmpBeginDate);
        final String _tmpDescription;
        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        _item.setDescription(_tmpDescription);
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfStudents);
        // The raw students text, which may be null when the column is NULL, is handed to the same
        // converter that produced it on insert.
        _item.setStudents(__studentTypeConverter.toStudents(_tmp));
        final boolean _tmpHasSparks;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasSparks);
        // The 1/0 encoding is decoded here: a stored 1 gives true and a stored 0 gives false.
        _tmpHasSparks = _tmp_1 != 0;
        _item.setHasSparks(_tmpHasSparks);
        final String _tmpType;
        _tmpType = _cursor.getString(_cursorIndexOfType);
        _item.setType(_tmpType);
        final String _tmpPrincipalId;
        _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
        _item.setPrincipalId(_tmpPrincipalId);
        final boolean _tmpHasEvaluation;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasEvaluation);
        _tmpHasEvaluation = _tmp_2 != 0;
        _item.setHasEvaluation(_tmpHasEvaluation);
        final String _tmpLegacyId;
        _tmpLegacyId = _cursor.getString(_cursorIndexOfLegacyId);
        _item.setLegacyId(_tmpLegacyId);
        final String _tmpLogo;
        _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
        _item.setLogo(_tmpLogo);
        final String _tmpFax;
        _tmpFax = _cursor.getString(_cursorIndexOfFax);
        _item.setFax(_tmpFax);
        final String _tmpUniqueCode;
        _tmpUniqueCode = _cursor.getString(_cursorIndexOfUniqueCode);
        _item.setUniqueCode(_tmpUniqueCode);
        final String _tmpWebsite;
        _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
        _item.setWebsite(_tmpWebsite);
        final String _tmpLevel;
        _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final String _tmpCreated;
        _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        _item.setCreated(_tmpCreated);
        final boolean _tmpActive;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
        _tmpActive = _tmp_3 != 0;
        _item.setActive(_tmpActive);
        final String _tmpBanner;
        _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
        _item.setBanner(_tmpBanner);
        final String _tmpClassification;
        _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
        _item.setClassification(_tmpClassification);
        final String _tmpCountryCode;
        _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
        _item.setCountryCode(_tmpCountryCode);
        final String _tmpPhone;
        _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
        _item.setPhone(_tmpPhone);
        final String _tmpParentId;
        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
        _item.setParentId(_tmpParentId);
        final String _tmpReferenceRemark;
        _tmpReferenceRemark = _cursor.getString(_cursorIndexOfReferenceRemark);
        _item.setReferenceRemark(_tmpReferenceRemark);
        final String _tmpName;
        _tmpName = _cursor.getString(_cursorIndexOfName);
        _item.setName(_tmpName);
        final String _tmpUpdated;
        _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
        _item.setUpdated(_tmpUpdated);
        final boolean _tmpIsSelected;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_4 != 0;
        _item.setSelected(_tmpIsSelected);
        // Rows are appended in cursor order. No ORDER BY is given, so the order of the list is
        // whatever SQLite returns.
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement happen in finally, so both run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Nothing is queried here. The query is wrapped in a Callable handed to RxRoom.createSingle, and the cursor is
  // opened only when call() runs.
  @Override
  public Single<List<Classroom>> getAll() {
    // The statement is acquired and fixed to this SQL right away. Only the query itself is
    // deferred into call().
    final String _sql = "SELECT * FROM classrooms";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Classroom>>() {
      @Override
      public List<Classroom> call() throws Exception {
        // Runs on whichever thread invokes call(). Unlike all(), there is no
        // suspending-transaction check before the query.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final int _cursorIndexOfHasSparks = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSparks");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principalId");
          final int _cursorIndexOfHasEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEvaluation");
          final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyId");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfUniqueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueCode");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfReferenceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceRemark");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          // A list with one entry per row, or an empty list when there are no rows. An empty table
          // therefore completes the Single with an empty list, not an error.
          final List<Classroom> _result = new ArrayList<Classroom>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Classroom _item;
            _item = new Classroom();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _item.id = _tmpId;
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            _item.setEndDate(_tmpEndDate);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _item.setCode(_tmpCode);
            final String _tmpReferenceId;
            _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            _item.setReferenceId(_tmpReferenceId);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            _item.setYear(_tmpYear);
            final String _tmpSession;
            _tmpSession = _cursor.getString(_cursorIndexOfSession);
            _item.setSession(_tmpSession);
            final String _tmpBeginDate;
            _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
            _item.setBeginDate(_tmpBeginDate);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _item.setDescription(_tmpDescription);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStudents);
            // The students column is decoded with the shared converter, exactly as in all().
            _item.setStudents(__studentTypeConverter.toStudents(_tmp));
            final boolean _tmpHasSparks;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasSparks);
            _tmpHasSparks = _tmp_1 != 0;
            _item.setHasSparks(_tmpHasSparks);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _item.setType(_tmpType);
            final String _tmpPrincipalId;
            _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
            _item.setPrincipalId(_tmpPrincipalId);
            final boolean _tmpHasEvaluation;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEvaluation);
            _tmpHasEvaluation = _tmp_2 != 0;
            _item.setHasEvaluation(_tmpHasEvaluation);
            final String _tmpLegacyId;
            _tmpLegacyId = _cursor.getString(_cursorIndexOfLegacyId);
            _item.setLegacyId(_tmpLegacyId);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _item.setLogo(_tmpLogo);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            _item.setFax(_tmpFax);
            final String _tmpUniqueCode;
            _tmpUniqueCode = _cursor.getString(_cursorIndexOfUniqueCode);
            _item.setUniqueCode(_tmpUniqueCode);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _item.setWebsite(_tmpWebsite);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _item.setCreated(_tmpCreated);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            _item.setActive(_tmpActive);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _item.setBanner(_tmpBanner);
            final String _tmpClassification;
            _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            _item.setClassification(_tmpClassification);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _item.setCountryCode(_tmpCountryCode);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _item.setPhone(_tmpPhone);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _item.setParentId(_tmpParentId);
            final String _tmpReferenceRemark;
            _tmpReferenceRemark = _cursor.getString(_cursorIndexOfReferenceRemark);
            _item.setReferenceRemark(_tmpReferenceRemark);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item.setName(_tmpName);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _item.setUpdated(_tmpUpdated);
            final boolean _tmpIsSelected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_4 != 0;
            // The isSelected flag is restored here, so the Single's list reflects the selection
            // state as stored.
            _item.setSelected(_tmpIsSelected);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired so the same Callable can
          // run its query again.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is finalized during garbage collection,
      // not after each run of call().
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Classroom> getById(String id) {
    final String _sql = "SELECT * FROM classrooms WHERE id = ?";
    // One argument slot, matching the single ? in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound right away, before any subscription, so the Single always looks up the id
    // given here. A null id binds NULL. Since id = NULL is never true in SQL, a null id finds no
    // row and the Single fails.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<Classroom>() {
      @Override
      public Classroom call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceId");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfSession = CursorUtil.getColumnIndexOrThrow(_cursor, "session");
          final int _cursorIndexOfBeginDate = CursorUtil.getColumnIndexOrThrow(_cursor, "beginDate");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfStudents = CursorUtil.getColumnIndexOrThrow(_cursor, "students");
          final int _cursorIndexOfHasSparks = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSparks");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfPrincipalId = CursorUtil.getColumnIndexOrThrow(_cursor, "principalId");
          final int _cursorIndexOfHasEvaluation = CursorUtil.getColumnIndexOrThrow(_cursor, "hasEvaluation");
          final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "legacyId");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfFax = CursorUtil.getColumnIndexOrThrow(_cursor, "fax");
          final int _cursorIndexOfUniqueCode = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueCode");
          final int _cursorIndexOfWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "website");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfBanner = CursorUtil.getColumnIndexOrThrow(_cursor, "banner");
          final int _cursorIndexOfClassification = CursorUtil.getColumnIndexOrThrow(_cursor, "classification");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "countryCode");
          final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfReferenceRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "referenceRemark");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "updated");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final Classroom _result;
          // Only the first matching row is read, and any further rows the cursor holds are
          // ignored.
          if (_cursor.moveToFirst()) {
            _result = new Classroom();
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            _result.id = _tmpId;
            final String _tmpEndDate;
            _tmpEndDate = _cursor.getString(_cursorIndexOfEndDate);
            _result.setEndDate(_tmpEndDate);
            final String _tmpCode;
            _tmpCode = _cursor.getString(_cursorIndexOfCode);
            _result.setCode(_tmpCode);
            final String _tmpReferenceId;
            _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
            _result.setReferenceId(_tmpReferenceId);
            final String _tmpYear;
            _tmpYear = _cursor.getString(_cursorIndexOfYear);
            _result.setYear(_tmpYear);
            final String _tmpSession;
            _tmpSession = _cursor.getString(_cursorIndexOfSession);
            _result.setSession(_tmpSession);
            final String _tmpBeginDate;
            _tmpBeginDate = _cursor.getString(_cursorIndexOfBeginDate);
            _result.setBeginDate(_tmpBeginDate);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            _result.setDescription(_tmpDescription);
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStudents);
            // The same converter and null handling for students as in the list readers.
            _result.setStudents(__studentTypeConverter.toStudents(_tmp));
            final boolean _tmpHasSparks;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasSparks);
            _tmpHasSparks = _tmp_1 != 0;
            _result.setHasSparks(_tmpHasSparks);
            final String _tmpType;
            _tmpType = _cursor.getString(_cursorIndexOfType);
            _result.setType(_tmpType);
            final String _tmpPrincipalId;
            _tmpPrincipalId = _cursor.getString(_cursorIndexOfPrincipalId);
            _result.setPrincipalId(_tmpPrincipalId);
            final boolean _tmpHasEvaluation;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfHasEvaluation);
            _tmpHasEvaluation = _tmp_2 != 0;
            _result.setHasEvaluation(_tmpHasEvaluation);
            final String _tmpLegacyId;
            _tmpLegacyId = _cursor.getString(_cursorIndexOfLegacyId);
            _result.setLegacyId(_tmpLegacyId);
            final String _tmpLogo;
            _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
            _result.setLogo(_tmpLogo);
            final String _tmpFax;
            _tmpFax = _cursor.getString(_cursorIndexOfFax);
            _result.setFax(_tmpFax);
            final String _tmpUniqueCode;
            _tmpUniqueCode = _cursor.getString(_cursorIndexOfUniqueCode);
            _result.setUniqueCode(_tmpUniqueCode);
            final String _tmpWebsite;
            _tmpWebsite = _cursor.getString(_cursorIndexOfWebsite);
            _result.setWebsite(_tmpWebsite);
            final String _tmpLevel;
            _tmpLevel = _cursor.getString(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpCreated;
            _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            _result.setCreated(_tmpCreated);
            final boolean _tmpActive;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_3 != 0;
            _result.setActive(_tmpActive);
            final String _tmpBanner;
            _tmpBanner = _cursor.getString(_cursorIndexOfBanner);
            _result.setBanner(_tmpBanner);
            final String _tmpClassification;
            _tmpClassification = _cursor.getString(_cursorIndexOfClassification);
            _result.setClassification(_tmpClassification);
            final String _tmpCountryCode;
            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
            _result.setCountryCode(_tmpCountryCode);
            final String _tmpPhone;
            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
            _result.setPhone(_tmpPhone);
            final String _tmpParentId;
            _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            _result.setParentId(_tmpParentId);
            final String _tmpReferenceRemark;
            _tmpReferenceRemark = _cursor.getString(_cursorIndexOfReferenceRemark);
            _result.setReferenceRemark(_tmpReferenceRemark);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _result.setName(_tmpName);
            final String _tmpUpdated;
            _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
            _result.setUpdated(_tmpUpdated);
            final boolean _tmpIsSelected;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_4 != 0;
            _result.setSelected(_tmpIsSelected);
          } else {
            // When the cursor has no first row, _result is null here, which leads to the exception
            // just below.
            _result = null;
          }
          // An absent row raises EmptyResultSetException with the SQL text instead of returning null. Callers therefore
          // never receive a null Classroom from this method.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The bound statement is released later by finalize.
          _cursor.close();
        }
      }

      // The bound statement, which still holds the id, is released when this Callable is garbage
      // collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertAll(List<Classroom> classrooms) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the insert once per element, in list order, through bind above.
      __insertionAdapterOfClassroom.insert(classrooms);
      // Reached only if every row was inserted. If insert throws, this is skipped and
      // endTransaction rolls back all rows from this call, so the table is left as it was.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is taken before the transaction begins. It is handed back in the
    // finally block after endTransaction, whether the delete succeeds or fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows returned here is discarded. Deleting from an empty table is not
      // an error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
