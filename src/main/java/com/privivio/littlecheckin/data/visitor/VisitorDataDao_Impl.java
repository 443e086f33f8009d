/*
 * Stores and loads visitor check-in rows in the SQLite table visitorsData through Room. Each row
 * flattens one Visitor (columns prefixed "visitor") and one User (columns prefixed "user") beside
 * a numeric row key. Writes go through an insertion adapter, which binds 48 columns in a fixed
 * order inside a transaction, and through a shared DELETE statement that empties the table. Reads
 * run a SELECT, look up each column index by name and rebuild a VisitorData from its two halves,
 * turning a half whose columns are all NULL back into a null object. getAll and getById defer
 * their query until the returned Single is subscribed, while getByNRIC, insertAll and nukeTable
 * run at once on the calling thread against the same RoomDatabase.
 */
package com.privivio.littlecheckin.data.visitor;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import io.reactivex.Single;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements VisitorDataDao against one RoomDatabase. Every column name used here must exist in
 * visitorsData, because a missing name makes each read throw at the index lookup. The insert's
 * column list and the bind indexes must also be changed together.
 */
public final class VisitorDataDao_Impl implements VisitorDataDao {
  /**
   * The database that every query, transaction and statement below runs against; it is also handed
   * to the adapter and the shared statement, so they all use the same database.
   */
  private final RoomDatabase __db;

  /**
   * Holds the INSERT and reuses it for each element passed to insertAll, calling bind for that
   * element before executing it.
   */
  private final EntityInsertionAdapter<VisitorData> __insertionAdapterOfVisitorData;

  /**
   * Holds the DELETE statement. SharedSQLiteStatement hands out one compiled statement that must
   * come back through release after each use, which nukeTable does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Only wires up the two statement helpers; no SQL runs here, so constructing the DAO touches no
   * rows.
   */
  public VisitorDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVisitorData = new EntityInsertionAdapter<VisitorData>(__db) {
      @Override
      public String createQuery() {
        // The column list names 48 columns and the VALUES list has 48 placeholders, numbered 1 to
        // 48 from left to right, and bind must fill each by the same position. nullif(?, 0) turns
        // an id of 0 into NULL, so SQLite picks the key when id is the table's integer primary
        // key, while any non-zero id is written as given. OR ABORT makes a conflict, such as an id
        // that already exists, fail the statement with an exception instead of replacing the row.
        return "INSERT OR ABORT INTO `visitorsData` (`id`,`visitorid`,`visitororganisationId`,`visitorname`,`visitornric`,`visitorcontactNumber`,`visitoremail`,`visitorvisitPurpose`,`visitortemperature`,`visitorvisitedUserId`,`visitorcheckInAt`,`visitorcheckOutAt`,`visitorimagePath`,`visitorupdatedAt`,`visitorcreatedAt`,`visitorcheckInNumber`,`visitorcheckinTime`,`visitorcheckoutTime`,`visitorremarks`,`userid`,`username`,`userusername`,`usergender`,`userpassword`,`userdob`,`userrole`,`usertitle`,`userstatusCode`,`useractivationKey`,`userlegacyId`,`userfacebookId`,`userphoto`,`userpayload`,`usercode`,`userlastLogin`,`userresetPasswordToken`,`usertokenCreatedAt`,`userlastPasswordChanged`,`useremailVerified`,`userreferenceId`,`userreferenceRemarks`,`userrefCitizenshipId`,`userrefCountryOrigin`,`userrefRacesId`,`usercreated`,`userupdated`,`userphotoStoreId`,`userphotoOrientation`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, VisitorData value) {
        // Placeholder 1 is the row key. It is bound as a long even when it is 0, and the SQL then
        // maps 0 to NULL.
        stmt.bindLong(1, value.getId());
        // The Visitor half fills placeholders 2 to 19 in the order of the column list. A new
        // Visitor field would shift its column, its placeholder and every index after it, all
        // together.
        final Visitor visitor = value.getVisitor();
        if (visitor != null) {
          // Each absent String is bound with bindNull because bindString rejects a null value; the
          // same pattern repeats for every text column below.
          if (visitor.getId() == null) {
            stmt.bindNull(2);
          } else {
            stmt.bindString(2, visitor.getId());
          }
          if (visitor.getOrganisationId() == null) {
            stmt.bindNull(3);
          } else {
            stmt.bindString(3, visitor.getOrganisationId());
          }
          if (visitor.getName() == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, visitor.getName());
          }
          if (visitor.getNric() == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, visitor.getNric());
          }
          if (visitor.getContactNumber() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, visitor.getContactNumber());
          }
          if (visitor.getEmail() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, visitor.getEmail());
          }
          if (visitor.getVisitPurpose() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, visitor.getVisitPurpose());
          }
          // The temperature is stored as text exactly as the Visitor holds it, so no parsing or
          // rounding happens on the way into the table.
          if (visitor.getTemperature() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, visitor.getTemperature());
          }
          if (visitor.getVisitedUserId() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, visitor.getVisitedUserId());
          }
          if (visitor.getCheckInAt() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, visitor.getCheckInAt());
          }
          if (visitor.getCheckOutAt() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, visitor.getCheckOutAt());
          }
          if (visitor.getImagePath() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, visitor.getImagePath());
          }
          if (visitor.getUpdatedAt() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, visitor.getUpdatedAt());
          }
          if (visitor.getCreatedAt() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, visitor.getCreatedAt());
          }
          // The check-in number is also kept as text, so leading zeros or other characters pass
          // through unchanged.
          if (visitor.getCheckInNumber() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, visitor.getCheckInNumber());
          }
          if (visitor.getCheckinTime() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, visitor.getCheckinTime());
          }
          if (visitor.getCheckoutTime() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, visitor.getCheckoutTime());
          }
          if (visitor.getRemarks() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, visitor.getRemarks());
          }
        } else {
          // A missing Visitor still needs all 18 placeholders from 2 to 19 bound, so each is set
          // to NULL. On reading, a row whose 18 visitor columns are all NULL comes back with a
          // null Visitor, so a null Visitor survives the round trip.
          stmt.bindNull(2);
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
        // The User half fills placeholders 20 to 48, which is 29 columns in all, directly after
        // the visitor columns.
        final User user = value.getUser();
        if (user != null) {
          if (user.getId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, user.getId());
          }
          if (user.getName() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, user.getName());
          }
          if (user.getUsername() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, user.getUsername());
          }
          if (user.getGender() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, user.getGender());
          }
          if (user.getPassword() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, user.getPassword());
          }
          if (user.getDob() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, user.getDob());
          }
          if (user.getRole() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, user.getRole());
          }
          if (user.getTitle() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, user.getTitle());
          }
          if (user.getStatusCode() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, user.getStatusCode());
          }
          if (user.getActivationKey() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, user.getActivationKey());
          }
          if (user.getLegacyId() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, user.getLegacyId());
          }
          if (user.getFacebookId() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, user.getFacebookId());
          }
          if (user.getPhoto() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, user.getPhoto());
          }
          if (user.getPayload() == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, user.getPayload());
          }
          if (user.getCode() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, user.getCode());
          }
          if (user.getLastLogin() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, user.getLastLogin());
          }
          if (user.getResetPasswordToken() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, user.getResetPasswordToken());
          }
          if (user.getTokenCreatedAt() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, user.getTokenCreatedAt());
          }
          if (user.getLastPasswordChanged() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, user.getLastPasswordChanged());
          }
          // The boolean email flag is stored as an integer: true binds 1 and false binds 0.
          // Because this column is never NULL when a User is present, that row is never read back
          // as a null User, even if every String field of the User was null.
          final int _tmp;
          _tmp = user.getEmailVerified() ? 1 : 0;
          stmt.bindLong(39, _tmp);
          if (user.getReferenceId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, user.getReferenceId());
          }
          if (user.getReferenceRemarks() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, user.getReferenceRemarks());
          }
          if (user.getRefCitizenshipId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, user.getRefCitizenshipId());
          }
          if (user.getRefCountryOrigin() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, user.getRefCountryOrigin());
          }
          if (user.getRefRacesId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, user.getRefRacesId());
          }
          if (user.getCreated() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, user.getCreated());
          }
          if (user.getUpdated() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, user.getUpdated());
          }
          if (user.getPhotoStoreId() == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, user.getPhotoStoreId());
          }
          if (user.getPhotoOrientation() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, user.getPhotoOrientation());
          }
        } else {
          // With no User, all 29 placeholders from 20 to 48 are bound NULL, including the integer
          // flag at 39. This lets the read side see the whole half as NULL and return a null User.
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
          stmt.bindNull(47);
          stmt.bindNull(48);
        }
      }
    };
    // The DELETE has no WHERE clause and no parameters, so one compiled statement serves every
    // call to nukeTable.
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM visitorsData";
        return _query;
      }
    };
  }

  /**
   * Returns a Single that, on each subscription, runs the SELECT on the subscribing thread and
   * emits every row as a VisitorData. An empty table emits an empty list rather than an error.
   */
  @Override
  public Single<List<VisitorData>> getAll() {
    final String _sql = "SELECT * FROM visitorsData";
    // The query takes no arguments, so the pooled statement is acquired with a count of 0. It is
    // acquired here rather than inside call, so one statement object serves every subscription to
    // the returned Single.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<VisitorData>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<VisitorData> call() throws Exception {
        // Runs the query through Room without copying the cursor and with no cancellation signal,
        // so the loop below reads rows straight from this cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name, before the loop. getColumnIndexOrThrow
          // throws if a name is missing, so a table lacking any of these 48 columns fails here
          // before any row is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The row key, the visitor id and the user id are all called id in their classes, so
          // only the column prefix tells them apart: _cursorIndexOfId is the row key, _Id_1 the
          // visitor column and _Id_2 the user column.
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorid");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitororganisationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorname");
          final int _cursorIndexOfNric = CursorUtil.getColumnIndexOrThrow(_cursor, "visitornric");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcontactNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "visitoremail");
          final int _cursorIndexOfVisitPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorvisitPurpose");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "visitortemperature");
          final int _cursorIndexOfVisitedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorvisitedUserId");
          final int _cursorIndexOfCheckInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckInAt");
          final int _cursorIndexOfCheckOutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckOutAt");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorimagePath");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorupdatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcreatedAt");
          final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckInNumber");
          final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckinTime");
          final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckoutTime");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorremarks");
          // The user columns start here. Because every column is found by name, SELECT * may
          // return the columns in any order without affecting the mapping.
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "userusername");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "usergender");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "userpassword");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userdob");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userrole");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "usertitle");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userstatusCode");
          final int _cursorIndexOfActivationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "useractivationKey");
          final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "userlegacyId");
          final int _cursorIndexOfFacebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "userfacebookId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "userphoto");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "userpayload");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "usercode");
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastLogin");
          final int _cursorIndexOfResetPasswordToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userresetPasswordToken");
          final int _cursorIndexOfTokenCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usertokenCreatedAt");
          final int _cursorIndexOfLastPasswordChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastPasswordChanged");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "useremailVerified");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "userreferenceId");
          final int _cursorIndexOfReferenceRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "userreferenceRemarks");
          final int _cursorIndexOfRefCitizenshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefCitizenshipId");
          final int _cursorIndexOfRefCountryOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefCountryOrigin");
          final int _cursorIndexOfRefRacesId = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefRacesId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "usercreated");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "userupdated");
          final int _cursorIndexOfPhotoStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "userphotoStoreId");
          final int _cursorIndexOfPhotoOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "userphotoOrientation");
          // Sizing the list to the cursor's row count avoids growing it while one element is added
          // per row.
          final List<VisitorData> _result = new ArrayList<VisitorData>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext visits each row once; an empty
          // result skips the body and returns an empty list.
          while(_cursor.moveToNext()) {
            final Visitor _item;
            // A Visitor is built unless all 18 visitor columns are NULL; a single non-NULL column
            // is enough. For example, a row with only visitorremarks set yields a Visitor whose
            // other 17 fields are null, while a row with all 18 NULL yields a null Visitor.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNric) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfVisitPurpose) && _cursor.isNull(_cursorIndexOfTemperature) && _cursor.isNull(_cursorIndexOfVisitedUserId) && _cursor.isNull(_cursorIndexOfCheckInAt) && _cursor.isNull(_cursorIndexOfCheckOutAt) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCheckInNumber) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfRemarks))) {
              final String _tmpId;
              // getString gives back the stored text, or null for a NULL column, so each absent
              // field stays null rather than becoming an empty string.
              _tmpId = _cursor.getString(_cursorIndexOfId_1);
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
              final String _tmpTemperature;
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
              final String _tmpVisitedUserId;
              _tmpVisitedUserId = _cursor.getString(_cursorIndexOfVisitedUserId);
              final String _tmpCheckInAt;
              _tmpCheckInAt = _cursor.getString(_cursorIndexOfCheckInAt);
              final String _tmpCheckOutAt;
              _tmpCheckOutAt = _cursor.getString(_cursorIndexOfCheckOutAt);
              final String _tmpImagePath;
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpCheckInNumber;
              _tmpCheckInNumber = _cursor.getString(_cursorIndexOfCheckInNumber);
              final String _tmpCheckinTime;
              _tmpCheckinTime = _cursor.getString(_cursorIndexOfCheckinTime);
              final String _tmpCheckoutTime;
              _tmpCheckoutTime = _cursor.getString(_cursorIndexOfCheckoutTime);
              final String _tmpRemarks;
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
              // The arguments are positional and must follow the Visitor constructor's order.
              // Swapping two String columns here would still compile but would mix up the fields
              // without any error.
              _item = new Visitor(_tmpId,_tmpOrganisationId,_tmpName,_tmpNric,_tmpContactNumber,_tmpEmail,_tmpVisitPurpose,_tmpTemperature,_tmpVisitedUserId,_tmpCheckInAt,_tmpCheckOutAt,_tmpImagePath,_tmpUpdatedAt,_tmpCreatedAt,_tmpCheckInNumber,_tmpCheckinTime,_tmpCheckoutTime,_tmpRemarks);
            } else {
              _item = null;
            }
            final User _item_1;
            // The same all-NULL rule covers the 29 user columns, including useremailVerified.
            // Since insertAll writes 0 or 1 there for any non-null User, only rows bound with a
            // null User, or rows written by other means, come back with a null User.
            if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfDob) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfActivationKey) && _cursor.isNull(_cursorIndexOfLegacyId) && _cursor.isNull(_cursorIndexOfFacebookId) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLastLogin) && _cursor.isNull(_cursorIndexOfResetPasswordToken) && _cursor.isNull(_cursorIndexOfTokenCreatedAt) && _cursor.isNull(_cursorIndexOfLastPasswordChanged) && _cursor.isNull(_cursorIndexOfEmailVerified) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfReferenceRemarks) && _cursor.isNull(_cursorIndexOfRefCitizenshipId) && _cursor.isNull(_cursorIndexOfRefCountryOrigin) && _cursor.isNull(_cursorIndexOfRefRacesId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfPhotoStoreId) && _cursor.isNull(_cursorIndexOfPhotoOrientation))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final String _tmpUsername;
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
              final String _tmpGender;
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
              final String _tmpPassword;
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
              final String _tmpDob;
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpStatusCode;
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
              final String _tmpActivationKey;
              _tmpActivationKey = _cursor.getString(_cursorIndexOfActivationKey);
              final String _tmpLegacyId;
              _tmpLegacyId = _cursor.getString(_cursorIndexOfLegacyId);
              final String _tmpFacebookId;
              _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
              final String _tmpPhoto;
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              final String _tmpPayload;
              _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpLastLogin;
              _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
              final String _tmpResetPasswordToken;
              _tmpResetPasswordToken = _cursor.getString(_cursorIndexOfResetPasswordToken);
              final String _tmpTokenCreatedAt;
              _tmpTokenCreatedAt = _cursor.getString(_cursorIndexOfTokenCreatedAt);
              final String _tmpLastPasswordChanged;
              _tmpLastPasswordChanged = _cursor.getString(_cursorIndexOfLastPasswordChanged);
              final boolean _tmpEmailVerified;
              final int _tmp;
              // The flag is read as an int and any non-zero value means true, so a stored 1 gives
              // true and a stored 0 gives false, mirroring the 1 and 0 written by bind.
              _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
              _tmpEmailVerified = _tmp != 0;
              final String _tmpReferenceId;
              _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
              final String _tmpReferenceRemarks;
              _tmpReferenceRemarks = _cursor.getString(_cursorIndexOfReferenceRemarks);
              final String _tmpRefCitizenshipId;
              _tmpRefCitizenshipId = _cursor.getString(_cursorIndexOfRefCitizenshipId);
              final String _tmpRefCountryOrigin;
              _tmpRefCountryOrigin = _cursor.getString(_cursorIndexOfRefCountryOrigin);
              final String _tmpRefRacesId;
              _tmpRefRacesId = _cursor.getString(_cursorIndexOfRefRacesId);
              final String _tmpCreated;
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              final String _tmpUpdated;
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              final String _tmpPhotoStoreId;
              _tmpPhotoStoreId = _cursor.getString(_cursorIndexOfPhotoStoreId);
              final String _tmpPhotoOrientation;
              _tmpPhotoOrientation = _cursor.getString(_cursorIndexOfPhotoOrientation);
              // The User constructor receives 29 values in this order, with the boolean in
              // twentieth place, so its order must stay in step with the constructor, as for
              // Visitor.
              _item_1 = new User(_tmpId_1,_tmpName_1,_tmpUsername,_tmpGender,_tmpPassword,_tmpDob,_tmpRole,_tmpTitle,_tmpStatusCode,_tmpActivationKey,_tmpLegacyId,_tmpFacebookId,_tmpPhoto,_tmpPayload,_tmpCode,_tmpLastLogin,_tmpResetPasswordToken,_tmpTokenCreatedAt,_tmpLastPasswordChanged,_tmpEmailVerified,_tmpReferenceId,_tmpReferenceRemarks,_tmpRefCitizenshipId,_tmpRefCountryOrigin,_tmpRefRacesId,_tmpCreated,_tmpUpdated,_tmpPhotoStoreId,_tmpPhotoOrientation);
            } else {
              _item_1 = null;
            }
            final VisitorData _item_2;
            // The row key is not a constructor argument, so the VisitorData is first built from
            // its two halves, either of which may be null, and its key is then set through setId.
            _item_2 = new VisitorData(_item,_item_1);
            final long _tmpId_2;
            // The key is read as a long, the same type bind wrote at placeholder 1.
            _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
            _item_2.setId(_tmpId_2);
            _result.add(_item_2);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor throws
          // partway through the rows.
          _cursor.close();
        }
      }
    });
  }

  /**
   * Returns a Single that, on each subscription, looks up the row whose id column equals the given
   * value and emits it, or fails with EmptyResultSetException when no row matches.
   */
  @Override
  public Single<VisitorData> getById(String id) {
    final String _sql = "SELECT * FROM visitorsData WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and since id = NULL is never true in SQL, the Single then always fails
    // with EmptyResultSetException.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The key is bound as text. When the id column has integer affinity, SQLite converts a
      // numeric-looking string before comparing, so "5" matches a row whose id is 5.
      _statement.bindString(_argIndex, id);
    }
    return RxRoom.createSingle(new Callable<VisitorData>() {
      @Override
      protected void finalize() {
        // Like getAll, the statement, with the id already bound, stays with this callable until it
        // is collected, so every subscription repeats the lookup with the same id.
        _statement.release();
      }

      @Override
      public VisitorData call() throws Exception {
        // The query runs only now, at subscription time, so it sees whatever rows exist then
        // rather than when getById was called.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These are the same name lookups as in getAll; a missing column throws before the row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorid");
          final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitororganisationId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorname");
          final int _cursorIndexOfNric = CursorUtil.getColumnIndexOrThrow(_cursor, "visitornric");
          final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcontactNumber");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "visitoremail");
          final int _cursorIndexOfVisitPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorvisitPurpose");
          final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "visitortemperature");
          final int _cursorIndexOfVisitedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorvisitedUserId");
          final int _cursorIndexOfCheckInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckInAt");
          final int _cursorIndexOfCheckOutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckOutAt");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorimagePath");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorupdatedAt");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcreatedAt");
          final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckInNumber");
          final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckinTime");
          final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckoutTime");
          final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorremarks");
          final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "userusername");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "usergender");
          final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "userpassword");
          final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userdob");
          final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userrole");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "usertitle");
          final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userstatusCode");
          final int _cursorIndexOfActivationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "useractivationKey");
          final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "userlegacyId");
          final int _cursorIndexOfFacebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "userfacebookId");
          final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "userphoto");
          final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "userpayload");
          final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "usercode");
          final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastLogin");
          final int _cursorIndexOfResetPasswordToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userresetPasswordToken");
          final int _cursorIndexOfTokenCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usertokenCreatedAt");
          final int _cursorIndexOfLastPasswordChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastPasswordChanged");
          final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "useremailVerified");
          final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "userreferenceId");
          final int _cursorIndexOfReferenceRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "userreferenceRemarks");
          final int _cursorIndexOfRefCitizenshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefCitizenshipId");
          final int _cursorIndexOfRefCountryOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefCountryOrigin");
          final int _cursorIndexOfRefRacesId = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefRacesId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "usercreated");
          final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "userupdated");
          final int _cursorIndexOfPhotoStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "userphotoStoreId");
          final int _cursorIndexOfPhotoOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "userphotoOrientation");
          final VisitorData _result;
          // Only the first row is used; if several rows matched, the others would be ignored.
          if(_cursor.moveToFirst()) {
            final Visitor _item;
            // A Visitor is built unless all 18 visitor columns are NULL, the same rule getAll
            // applies to each of its rows.
            if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNric) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfVisitPurpose) && _cursor.isNull(_cursorIndexOfTemperature) && _cursor.isNull(_cursorIndexOfVisitedUserId) && _cursor.isNull(_cursorIndexOfCheckInAt) && _cursor.isNull(_cursorIndexOfCheckOutAt) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCheckInNumber) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfRemarks))) {
              final String _tmpId;
              _tmpId = _cursor.getString(_cursorIndexOfId_1);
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
              final String _tmpTemperature;
              _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
              final String _tmpVisitedUserId;
              _tmpVisitedUserId = _cursor.getString(_cursorIndexOfVisitedUserId);
              final String _tmpCheckInAt;
              _tmpCheckInAt = _cursor.getString(_cursorIndexOfCheckInAt);
              final String _tmpCheckOutAt;
              _tmpCheckOutAt = _cursor.getString(_cursorIndexOfCheckOutAt);
              final String _tmpImagePath;
              _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpCheckInNumber;
              _tmpCheckInNumber = _cursor.getString(_cursorIndexOfCheckInNumber);
              final String _tmpCheckinTime;
              _tmpCheckinTime = _cursor.getString(_cursorIndexOfCheckinTime);
              final String _tmpCheckoutTime;
              _tmpCheckoutTime = _cursor.getString(_cursorIndexOfCheckoutTime);
              final String _tmpRemarks;
              _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
              // The arguments follow the Visitor constructor's order, as in getAll.
              _item = new Visitor(_tmpId,_tmpOrganisationId,_tmpName,_tmpNric,_tmpContactNumber,_tmpEmail,_tmpVisitPurpose,_tmpTemperature,_tmpVisitedUserId,_tmpCheckInAt,_tmpCheckOutAt,_tmpImagePath,_tmpUpdatedAt,_tmpCreatedAt,_tmpCheckInNumber,_tmpCheckinTime,_tmpCheckoutTime,_tmpRemarks);
            } else {
              _item = null;
            }
            final User _item_1;
            // A User is built unless all 29 user columns, including the integer flag, are NULL.
            if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfDob) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfActivationKey) && _cursor.isNull(_cursorIndexOfLegacyId) && _cursor.isNull(_cursorIndexOfFacebookId) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLastLogin) && _cursor.isNull(_cursorIndexOfResetPasswordToken) && _cursor.isNull(_cursorIndexOfTokenCreatedAt) && _cursor.isNull(_cursorIndexOfLastPasswordChanged) && _cursor.isNull(_cursorIndexOfEmailVerified) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfReferenceRemarks) && _cursor.isNull(_cursorIndexOfRefCitizenshipId) && _cursor.isNull(_cursorIndexOfRefCountryOrigin) && _cursor.isNull(_cursorIndexOfRefRacesId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfPhotoStoreId) && _cursor.isNull(_cursorIndexOfPhotoOrientation))) {
              final String _tmpId_1;
              _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
              final String _tmpName_1;
              _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              final String _tmpUsername;
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
              final String _tmpGender;
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
              final String _tmpPassword;
              _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
              final String _tmpDob;
              _tmpDob = _cursor.getString(_cursorIndexOfDob);
              final String _tmpRole;
              _tmpRole = _cursor.getString(_cursorIndexOfRole);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpStatusCode;
              _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
              final String _tmpActivationKey;
              _tmpActivationKey = _cursor.getString(_cursorIndexOfActivationKey);
              final String _tmpLegacyId;
              _tmpLegacyId = _cursor.getString(_cursorIndexOfLegacyId);
              final String _tmpFacebookId;
              _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
              final String _tmpPhoto;
              _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
              final String _tmpPayload;
              _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
              final String _tmpCode;
              _tmpCode = _cursor.getString(_cursorIndexOfCode);
              final String _tmpLastLogin;
              _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
              final String _tmpResetPasswordToken;
              _tmpResetPasswordToken = _cursor.getString(_cursorIndexOfResetPasswordToken);
              final String _tmpTokenCreatedAt;
              _tmpTokenCreatedAt = _cursor.getString(_cursorIndexOfTokenCreatedAt);
              final String _tmpLastPasswordChanged;
              _tmpLastPasswordChanged = _cursor.getString(_cursorIndexOfLastPasswordChanged);
              final boolean _tmpEmailVerified;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
              _tmpEmailVerified = _tmp != 0;
              final String _tmpReferenceId;
              _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
              final String _tmpReferenceRemarks;
              _tmpReferenceRemarks = _cursor.getString(_cursorIndexOfReferenceRemarks);
              final String _tmpRefCitizenshipId;
              _tmpRefCitizenshipId = _cursor.getString(_cursorIndexOfRefCitizenshipId);
              final String _tmpRefCountryOrigin;
              _tmpRefCountryOrigin = _cursor.getString(_cursorIndexOfRefCountryOrigin);
              final String _tmpRefRacesId;
              _tmpRefRacesId = _cursor.getString(_cursorIndexOfRefRacesId);
              final String _tmpCreated;
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
              final String _tmpUpdated;
              _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
              final String _tmpPhotoStoreId;
              _tmpPhotoStoreId = _cursor.getString(_cursorIndexOfPhotoStoreId);
              final String _tmpPhotoOrientation;
              _tmpPhotoOrientation = _cursor.getString(_cursorIndexOfPhotoOrientation);
              // The arguments follow the User constructor's order, with the email flag in
              // twentieth place.
              _item_1 = new User(_tmpId_1,_tmpName_1,_tmpUsername,_tmpGender,_tmpPassword,_tmpDob,_tmpRole,_tmpTitle,_tmpStatusCode,_tmpActivationKey,_tmpLegacyId,_tmpFacebookId,_tmpPhoto,_tmpPayload,_tmpCode,_tmpLastLogin,_tmpResetPasswordToken,_tmpTokenCreatedAt,_tmpLastPasswordChanged,_tmpEmailVerified,_tmpReferenceId,_tmpReferenceRemarks,_tmpRefCitizenshipId,_tmpRefCountryOrigin,_tmpRefRacesId,_tmpCreated,_tmpUpdated,_tmpPhotoStoreId,_tmpPhotoOrientation);
            } else {
              _item_1 = null;
            }
            // The two halves form the result, and the row key is attached afterwards, since the
            // constructor does not take it.
            _result = new VisitorData(_item,_item_1);
            final long _tmpId_2;
            _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
            _result.setId(_tmpId_2);
          } else {
            _result = null;
          }
          // A null result here means the cursor had no rows. Throwing turns that case into an
          // error on the Single, because a Single cannot emit null. The message ends with the SQL
          // text: "Query returned empty result set: SELECT * FROM visitorsData WHERE id = ?".
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Runs the lookup at once on the calling thread and returns the first row whose visitornric
   * equals the argument, or null when none does. Unlike getById, it neither wraps the result in a
   * Single nor throws on an empty result.
   */
  @Override
  public VisitorData getByNRIC(String nric) {
    final String _sql = "SELECT * FROM visitorsData WHERE visitornric = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, which matches no row, so the method then returns null.
    if (nric == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nric);
    }
    // Fails fast when called inside a suspending transaction, where a blocking query like this one
    // can deadlock. Room's query path also rejects the main thread unless the database was built
    // to allow it.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorid");
      final int _cursorIndexOfOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitororganisationId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorname");
      final int _cursorIndexOfNric = CursorUtil.getColumnIndexOrThrow(_cursor, "visitornric");
      final int _cursorIndexOfContactNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcontactNumber");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "visitoremail");
      final int _cursorIndexOfVisitPurpose = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorvisitPurpose");
      final int _cursorIndexOfTemperature = CursorUtil.getColumnIndexOrThrow(_cursor, "visitortemperature");
      final int _cursorIndexOfVisitedUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorvisitedUserId");
      final int _cursorIndexOfCheckInAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckInAt");
      final int _cursorIndexOfCheckOutAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckOutAt");
      final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorimagePath");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorupdatedAt");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcreatedAt");
      final int _cursorIndexOfCheckInNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckInNumber");
      final int _cursorIndexOfCheckinTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckinTime");
      final int _cursorIndexOfCheckoutTime = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorcheckoutTime");
      final int _cursorIndexOfRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "visitorremarks");
      final int _cursorIndexOfId_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "userid");
      final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "userusername");
      final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "usergender");
      final int _cursorIndexOfPassword = CursorUtil.getColumnIndexOrThrow(_cursor, "userpassword");
      final int _cursorIndexOfDob = CursorUtil.getColumnIndexOrThrow(_cursor, "userdob");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "userrole");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "usertitle");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "userstatusCode");
      final int _cursorIndexOfActivationKey = CursorUtil.getColumnIndexOrThrow(_cursor, "useractivationKey");
      final int _cursorIndexOfLegacyId = CursorUtil.getColumnIndexOrThrow(_cursor, "userlegacyId");
      final int _cursorIndexOfFacebookId = CursorUtil.getColumnIndexOrThrow(_cursor, "userfacebookId");
      final int _cursorIndexOfPhoto = CursorUtil.getColumnIndexOrThrow(_cursor, "userphoto");
      final int _cursorIndexOfPayload = CursorUtil.getColumnIndexOrThrow(_cursor, "userpayload");
      final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "usercode");
      final int _cursorIndexOfLastLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastLogin");
      final int _cursorIndexOfResetPasswordToken = CursorUtil.getColumnIndexOrThrow(_cursor, "userresetPasswordToken");
      final int _cursorIndexOfTokenCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "usertokenCreatedAt");
      final int _cursorIndexOfLastPasswordChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "userlastPasswordChanged");
      final int _cursorIndexOfEmailVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "useremailVerified");
      final int _cursorIndexOfReferenceId = CursorUtil.getColumnIndexOrThrow(_cursor, "userreferenceId");
      final int _cursorIndexOfReferenceRemarks = CursorUtil.getColumnIndexOrThrow(_cursor, "userreferenceRemarks");
      final int _cursorIndexOfRefCitizenshipId = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefCitizenshipId");
      final int _cursorIndexOfRefCountryOrigin = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefCountryOrigin");
      final int _cursorIndexOfRefRacesId = CursorUtil.getColumnIndexOrThrow(_cursor, "userrefRacesId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "usercreated");
      final int _cursorIndexOfUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "userupdated");
      final int _cursorIndexOfPhotoStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "userphotoStoreId");
      final int _cursorIndexOfPhotoOrientation = CursorUtil.getColumnIndexOrThrow(_cursor, "userphotoOrientation");
      final VisitorData _result;
      // Only the first row is taken. With no ORDER BY, SQLite decides which row comes first when
      // several rows share the same visitornric.
      if(_cursor.moveToFirst()) {
        final Visitor _item;
        // A Visitor is built unless all 18 visitor columns are NULL; here visitornric matched the
        // argument, so at least that column is non-NULL and a Visitor is always built.
        if (! (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfNric) && _cursor.isNull(_cursorIndexOfContactNumber) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfVisitPurpose) && _cursor.isNull(_cursorIndexOfTemperature) && _cursor.isNull(_cursorIndexOfVisitedUserId) && _cursor.isNull(_cursorIndexOfCheckInAt) && _cursor.isNull(_cursorIndexOfCheckOutAt) && _cursor.isNull(_cursorIndexOfImagePath) && _cursor.isNull(_cursorIndexOfUpdatedAt) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfCheckInNumber) && _cursor.isNull(_cursorIndexOfCheckinTime) && _cursor.isNull(_cursorIndexOfCheckoutTime) && _cursor.isNull(_cursorIndexOfRemarks))) {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfId_1);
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
          final String _tmpTemperature;
          _tmpTemperature = _cursor.getString(_cursorIndexOfTemperature);
          final String _tmpVisitedUserId;
          _tmpVisitedUserId = _cursor.getString(_cursorIndexOfVisitedUserId);
          final String _tmpCheckInAt;
          _tmpCheckInAt = _cursor.getString(_cursorIndexOfCheckInAt);
          final String _tmpCheckOutAt;
          _tmpCheckOutAt = _cursor.getString(_cursorIndexOfCheckOutAt);
          final String _tmpImagePath;
          _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
          final String _tmpUpdatedAt;
          _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
          final String _tmpCreatedAt;
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
          final String _tmpCheckInNumber;
          _tmpCheckInNumber = _cursor.getString(_cursorIndexOfCheckInNumber);
          final String _tmpCheckinTime;
          _tmpCheckinTime = _cursor.getString(_cursorIndexOfCheckinTime);
          final String _tmpCheckoutTime;
          _tmpCheckoutTime = _cursor.getString(_cursorIndexOfCheckoutTime);
          final String _tmpRemarks;
          _tmpRemarks = _cursor.getString(_cursorIndexOfRemarks);
          _item = new Visitor(_tmpId,_tmpOrganisationId,_tmpName,_tmpNric,_tmpContactNumber,_tmpEmail,_tmpVisitPurpose,_tmpTemperature,_tmpVisitedUserId,_tmpCheckInAt,_tmpCheckOutAt,_tmpImagePath,_tmpUpdatedAt,_tmpCreatedAt,_tmpCheckInNumber,_tmpCheckinTime,_tmpCheckoutTime,_tmpRemarks);
        } else {
          _item = null;
        }
        final User _item_1;
        // The User half follows the same rule and is null only when all 29 user columns are NULL.
        if (! (_cursor.isNull(_cursorIndexOfId_2) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfUsername) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfPassword) && _cursor.isNull(_cursorIndexOfDob) && _cursor.isNull(_cursorIndexOfRole) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfStatusCode) && _cursor.isNull(_cursorIndexOfActivationKey) && _cursor.isNull(_cursorIndexOfLegacyId) && _cursor.isNull(_cursorIndexOfFacebookId) && _cursor.isNull(_cursorIndexOfPhoto) && _cursor.isNull(_cursorIndexOfPayload) && _cursor.isNull(_cursorIndexOfCode) && _cursor.isNull(_cursorIndexOfLastLogin) && _cursor.isNull(_cursorIndexOfResetPasswordToken) && _cursor.isNull(_cursorIndexOfTokenCreatedAt) && _cursor.isNull(_cursorIndexOfLastPasswordChanged) && _cursor.isNull(_cursorIndexOfEmailVerified) && _cursor.isNull(_cursorIndexOfReferenceId) && _cursor.isNull(_cursorIndexOfReferenceRemarks) && _cursor.isNull(_cursorIndexOfRefCitizenshipId) && _cursor.isNull(_cursorIndexOfRefCountryOrigin) && _cursor.isNull(_cursorIndexOfRefRacesId) && _cursor.isNull(_cursorIndexOfCreated) && _cursor.isNull(_cursorIndexOfUpdated) && _cursor.isNull(_cursorIndexOfPhotoStoreId) && _cursor.isNull(_cursorIndexOfPhotoOrientation))) {
          final String _tmpId_1;
          _tmpId_1 = _cursor.getString(_cursorIndexOfId_2);
          final String _tmpName_1;
          _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
          final String _tmpUsername;
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
          final String _tmpGender;
          _tmpGender = _cursor.getString(_cursorIndexOfGender);
          final String _tmpPassword;
          _tmpPassword = _cursor.getString(_cursorIndexOfPassword);
          final String _tmpDob;
          _tmpDob = _cursor.getString(_cursorIndexOfDob);
          final String _tmpRole;
          _tmpRole = _cursor.getString(_cursorIndexOfRole);
          final String _tmpTitle;
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          final String _tmpStatusCode;
          _tmpStatusCode = _cursor.getString(_cursorIndexOfStatusCode);
          final String _tmpActivationKey;
          _tmpActivationKey = _cursor.getString(_cursorIndexOfActivationKey);
          final String _tmpLegacyId;
          _tmpLegacyId = _cursor.getString(_cursorIndexOfLegacyId);
          final String _tmpFacebookId;
          _tmpFacebookId = _cursor.getString(_cursorIndexOfFacebookId);
          final String _tmpPhoto;
          _tmpPhoto = _cursor.getString(_cursorIndexOfPhoto);
          final String _tmpPayload;
          _tmpPayload = _cursor.getString(_cursorIndexOfPayload);
          final String _tmpCode;
          _tmpCode = _cursor.getString(_cursorIndexOfCode);
          final String _tmpLastLogin;
          _tmpLastLogin = _cursor.getString(_cursorIndexOfLastLogin);
          final String _tmpResetPasswordToken;
          _tmpResetPasswordToken = _cursor.getString(_cursorIndexOfResetPasswordToken);
          final String _tmpTokenCreatedAt;
          _tmpTokenCreatedAt = _cursor.getString(_cursorIndexOfTokenCreatedAt);
          final String _tmpLastPasswordChanged;
          _tmpLastPasswordChanged = _cursor.getString(_cursorIndexOfLastPasswordChanged);
          final boolean _tmpEmailVerified;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfEmailVerified);
          _tmpEmailVerified = _tmp != 0;
          final String _tmpReferenceId;
          _tmpReferenceId = _cursor.getString(_cursorIndexOfReferenceId);
          final String _tmpReferenceRemarks;
          _tmpReferenceRemarks = _cursor.getString(_cursorIndexOfReferenceRemarks);
          final String _tmpRefCitizenshipId;
          _tmpRefCitizenshipId = _cursor.getString(_cursorIndexOfRefCitizenshipId);
          final String _tmpRefCountryOrigin;
          _tmpRefCountryOrigin = _cursor.getString(_cursorIndexOfRefCountryOrigin);
          final String _tmpRefRacesId;
          _tmpRefRacesId = _cursor.getString(_cursorIndexOfRefRacesId);
          final String _tmpCreated;
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
          final String _tmpUpdated;
          _tmpUpdated = _cursor.getString(_cursorIndexOfUpdated);
          final String _tmpPhotoStoreId;
          _tmpPhotoStoreId = _cursor.getString(_cursorIndexOfPhotoStoreId);
          final String _tmpPhotoOrientation;
          _tmpPhotoOrientation = _cursor.getString(_cursorIndexOfPhotoOrientation);
          // The arguments follow the User constructor's order, as in the other two readers.
          _item_1 = new User(_tmpId_1,_tmpName_1,_tmpUsername,_tmpGender,_tmpPassword,_tmpDob,_tmpRole,_tmpTitle,_tmpStatusCode,_tmpActivationKey,_tmpLegacyId,_tmpFacebookId,_tmpPhoto,_tmpPayload,_tmpCode,_tmpLastLogin,_tmpResetPasswordToken,_tmpTokenCreatedAt,_tmpLastPasswordChanged,_tmpEmailVerified,_tmpReferenceId,_tmpReferenceRemarks,_tmpRefCitizenshipId,_tmpRefCountryOrigin,_tmpRefRacesId,_tmpCreated,_tmpUpdated,_tmpPhotoStoreId,_tmpPhotoOrientation);
        } else {
          _item_1 = null;
        }
        // Built the same way as in getById: the two halves first, then the row key through setId.
        _result = new VisitorData(_item,_item_1);
        final long _tmpId_2;
        _tmpId_2 = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId_2);
      } else {
        // With no row, the result stays null and is returned as is.
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released right after the cursor closes, because the query has already
      // run. The Single-returning methods cannot release this early, since their query runs later.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Inserts every element of the list in one transaction. If any insert fails, for example on an
   * existing id under OR ABORT, the exception skips setTransactionSuccessful and endTransaction
   * rolls back the rows already inserted in this call, so the list is stored whole or not at all.
   * An empty list commits an empty transaction.
   */
  @Override
  public void insertAll(List<VisitorData> visitors) {
    // This is the same check as in getByNRIC, made before the transaction opens, so a failure here
    // leaves no open transaction behind.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes its one INSERT statement once per element, in list order.
      __insertionAdapterOfVisitorData.insert(visitors);
      // The success mark must come after every insert, because endTransaction commits only if this
      // line was reached.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every row in visitorsData inside its own transaction, leaving the table empty. It
   * returns nothing, so callers cannot see how many rows were removed.
   */
  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired outside the try and released in finally after endTransaction, so
    // it goes back to the helper whether or not the delete succeeds.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete runs the DELETE, and the count of deleted rows it returns is
      // discarded.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      // Ending the transaction before releasing the statement keeps it out of reuse until the
      // delete has been committed or rolled back.
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
