/*
 * Implements the app's Room database. It supplies the SQLite open helper that creates, drops,
 * checks and opens twelve tables, the invalidation tracker that watches those same tables, a
 * method that empties them all, and lazily built DAO objects tied to this database. Room calls
 * createOpenHelper and createInvalidationTracker while the database object is set up; the
 * RoomOpenHelper delegate then runs createAllTables on a new file, dropAllTables followed by
 * createAllTables on a destructive migration, onValidateSchema after migrations, and onOpen each
 * time the file is opened. The table list is repeated in the CREATE statements, the DROP
 * statements, the validation blocks, the tracker's table names and the DELETE statements, so a
 * schema change has to touch all five together along with the schema version and identity hash.
 */
package com.privivio.littlecheckin.data.database;

import com.privivio.littlecheckin.data.attendance.AttendanceDao;
import com.privivio.littlecheckin.data.attendance.AttendanceDao_Impl;
import com.privivio.littlecheckin.data.checkinout.CheckInOutDao;
import com.privivio.littlecheckin.data.checkinout.CheckInOutDao_Impl;
import com.privivio.littlecheckin.data.classroom.ClassroomDao;
import com.privivio.littlecheckin.data.classroom.ClassroomDao_Impl;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDao;
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDao_Impl;
import com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicyDao;
import com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicyDao_Impl;
import com.privivio.littlecheckin.data.signinout.SignInOutDao;
import com.privivio.littlecheckin.data.signinout.SignInOutDao_Impl;
import com.privivio.littlecheckin.data.temperature.TemperatureDao;
import com.privivio.littlecheckin.data.temperature.TemperatureDao_Impl;
import com.privivio.littlecheckin.data.visitor.VisitorDataDao;
import com.privivio.littlecheckin.data.visitor.VisitorDataDao_Impl;

import unnamed.ClassroomEntityDao;
import unnamed.ClassroomEntityDaoImpl;
import unnamed.StudentEntityDao;
import unnamed.StudentEntityDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Concrete AppDatabase that wires Room's lifecycle hooks to twelve tables and hands out one shared
 * instance of each DAO. Each DAO field below starts as null and is filled by its getter on first
 * use, then reused for the life of this database object.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Cached result of checkInOutDao(). It is volatile so that a thread reading it without the lock
   * sees either null or a fully constructed object, never a half-built one; the same holds for
   * every DAO field below.
   */
  private volatile CheckInOutDao _checkInOutDao;

  /**
   * Cached result of classroomDao(), null until that getter first runs.
   */
  private volatile ClassroomDao _classroomDao;

  /**
   * Cached result of classroomAttendanceDao(), null until first requested.
   */
  private volatile ClassroomAttendanceDao _classroomAttendanceDao;

  /**
   * Cached result of temperatureDao(), null until first requested.
   */
  private volatile TemperatureDao _temperatureDao;

  /**
   * Cached result of attendanceDao(), null until first requested.
   */
  private volatile AttendanceDao _attendanceDao;

  /**
   * Cached result of privacyPolicyDao(), null until first requested.
   */
  private volatile PrivacyPolicyDao _privacyPolicyDao;

  /**
   * Cached result of visitorDataDao(), null until first requested.
   */
  private volatile VisitorDataDao _visitorDataDao;

  /**
   * Cached result of signInOutDao(), null until first requested.
   */
  private volatile SignInOutDao _signInOutDao;

  /**
   * Cached result of studentEntityDao(); declared as the interface type even though the getter
   * stores an implementation object.
   */
  private volatile StudentEntityDao _studentEntityDao;

  /**
   * Cached result of classroomEntityDao(), null until first requested.
   */
  private volatile ClassroomEntityDao _classroomEntityDao;

  /**
   * Builds the helper Room uses for every connection. A RoomOpenHelper wrapping the anonymous
   * delegate below becomes the SQLite callback, and the factory from the configuration turns that
   * callback into the actual helper. Room calls this once while setting up the database object, so
   * every hook in the delegate runs only through the helper returned here.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 11 is what RoomOpenHelper compares with the version stored in the file. A
    // lower stored version sends it to the configured migrations, or to dropAllTables and then
    // createAllTables when destructive fallback is allowed. If neither applies, opening fails. The
    // two strings after the delegate are the identity hashes that RoomOpenHelper checks against
    // room_master_table on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(11) {
      // Creates every table on a brand-new file, and again after a destructive migration has
      // dropped them. Each statement uses IF NOT EXISTS, so running over a table that already
      // exists leaves it and its rows untouched instead of failing. It also never reshapes an
      // existing table whose columns differ.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Thirty columns keyed by the text id. The four INTEGER NOT NULL columns (hasSparks,
        // hasEvaluation, active, isSelected) need a value on every insert. Every other column
        // besides id accepts null, including students, which is a single TEXT column rather than a
        // link to another table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classrooms` (`id` TEXT NOT NULL, `endDate` TEXT, `code` TEXT, `referenceId` TEXT, `year` TEXT, `session` TEXT, `beginDate` TEXT, `description` TEXT, `students` TEXT, `hasSparks` INTEGER NOT NULL, `type` TEXT, `principalId` TEXT, `hasEvaluation` INTEGER NOT NULL, `legacyId` TEXT, `logo` TEXT, `fax` TEXT, `uniqueCode` TEXT, `website` TEXT, `level` TEXT, `created` TEXT, `active` INTEGER NOT NULL, `banner` TEXT, `classification` TEXT, `countryCode` TEXT, `phone` TEXT, `parentId` TEXT, `referenceRemark` TEXT, `name` TEXT, `updated` TEXT, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The presents and absents columns are required integers. studentAttendanceList is one
        // nullable TEXT value per row, not a child table, so nothing ties it to the attendances or
        // StudentEntity tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `classroom_attendances` (`id` TEXT NOT NULL, `title` TEXT, `fulldate` TEXT, `presents` INTEGER NOT NULL, `absents` INTEGER NOT NULL, `studentAttendanceList` TEXT, PRIMARY KEY(`id`))");
        // Every INTEGER column in check_ins is NOT NULL, from sendHealthDeclaration through
        // checkOut, while every TEXT column except id may be null. The check-in moment appears in
        // several text columns at once (checkInDay, checkInHour, checkInMin, checkInTimestamp,
        // checkinTime), and all of them are stored as strings.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `check_ins` (`id` TEXT NOT NULL, `studentId` TEXT, `checkInMin` TEXT, `temperature` TEXT, `classroomId` TEXT, `checkInHour` TEXT, `source` TEXT, `checkInDay` TEXT, `remarks` TEXT, `retry` TEXT, `checkInTimestamp` TEXT, `sendHealthDeclaration` INTEGER NOT NULL, `fever` INTEGER NOT NULL, `cough` INTEGER NOT NULL, `soreThroat` INTEGER NOT NULL, `runnyNose` INTEGER NOT NULL, `shortOfBreath` INTEGER NOT NULL, `lossOfSmell` INTEGER NOT NULL, `unwell` INTEGER NOT NULL, `unwellReason` TEXT, `sickInHousehold` INTEGER NOT NULL, `photoFilePath` TEXT, `key` TEXT, `uploadedToAmazon` INTEGER NOT NULL, `checkinTime` TEXT, `checkIn` INTEGER NOT NULL, `checkOut` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Eight columns; only id is required. temperature is TEXT, so any SQL comparison on it
        // compares strings rather than numbers.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `temperatures` (`id` TEXT NOT NULL, `userId` TEXT, `organisationId` TEXT, `checkInDay` TEXT, `checkInHour` TEXT, `checkInMin` TEXT, `temperature` TEXT, `temperatureTime` TEXT, PRIMARY KEY(`id`))");
        // Keyed by its own text id. classroomId and studentId are plain nullable columns with no
        // foreign key, so removing a classroom or student row leaves matching attendance rows in
        // place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `attendances` (`id` TEXT NOT NULL, `classroomId` TEXT, `date` TEXT, `payload` TEXT, `attendanceRecordId` TEXT, `studentId` TEXT, `status` TEXT, `remarks` TEXT, PRIMARY KEY(`id`))");
        // INTEGER PRIMARY KEY AUTOINCREMENT lets SQLite assign id when the inserted value is null.
        // The AUTOINCREMENT keyword makes SQLite track the highest id in sqlite_sequence so ids
        // are not reused after deletions. Both content and created are required.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `privacyPolicies` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT NOT NULL, `created` TEXT NOT NULL)");
        // Each row carries copies of a visitor's and a user's fields. The 18 columns prefixed with
        // visitor mirror the visitors table and the 29 prefixed with user mirror the users table;
        // for example visitors.checkInAt becomes visitorcheckInAt and users.emailVerified becomes
        // useremailVerified. Together with its own autoincrement id that makes 48 columns.
        // visitorid and userid are NOT NULL, but no foreign key links them to the other tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visitorsData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `visitorid` TEXT NOT NULL, `visitororganisationId` TEXT, `visitorname` TEXT, `visitornric` TEXT, `visitorcontactNumber` TEXT, `visitoremail` TEXT, `visitorvisitPurpose` TEXT, `visitortemperature` TEXT, `visitorvisitedUserId` TEXT, `visitorcheckInAt` TEXT, `visitorcheckOutAt` TEXT, `visitorimagePath` TEXT, `visitorupdatedAt` TEXT, `visitorcreatedAt` TEXT, `visitorcheckInNumber` TEXT, `visitorcheckinTime` TEXT, `visitorcheckoutTime` TEXT, `visitorremarks` TEXT, `userid` TEXT NOT NULL, `username` TEXT, `userusername` TEXT, `usergender` TEXT, `userpassword` TEXT, `userdob` TEXT, `userrole` TEXT, `usertitle` TEXT, `userstatusCode` TEXT, `useractivationKey` TEXT, `userlegacyId` TEXT, `userfacebookId` TEXT, `userphoto` TEXT, `userpayload` TEXT, `usercode` TEXT, `userlastLogin` TEXT, `userresetPasswordToken` TEXT, `usertokenCreatedAt` TEXT, `userlastPasswordChanged` TEXT, `useremailVerified` INTEGER NOT NULL, `userreferenceId` TEXT, `userreferenceRemarks` TEXT, `userrefCitizenshipId` TEXT, `userrefCountryOrigin` TEXT, `userrefRacesId` TEXT, `usercreated` TEXT, `userupdated` TEXT, `userphotoStoreId` TEXT, `userphotoOrientation` TEXT)");
        // The same eighteen fields as the visitor-prefixed group in visitorsData, keyed here by
        // the text id instead of a generated number. checkInAt and checkOutAt are TEXT in this
        // table, unlike the INTEGER checkinAt and checkoutAt in signinouts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `visitors` (`id` TEXT NOT NULL, `organisationId` TEXT, `name` TEXT, `nric` TEXT, `contactNumber` TEXT, `email` TEXT, `visitPurpose` TEXT, `temperature` TEXT, `visitedUserId` TEXT, `checkInAt` TEXT, `checkOutAt` TEXT, `imagePath` TEXT, `updatedAt` TEXT, `createdAt` TEXT, `checkInNumber` TEXT, `checkinTime` TEXT, `checkoutTime` TEXT, `remarks` TEXT, PRIMARY KEY(`id`))");
        // Twenty-nine columns keyed by text id, matching the user-prefixed columns of visitorsData
        // one for one. emailVerified is the only required column besides the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT, `username` TEXT, `gender` TEXT, `password` TEXT, `dob` TEXT, `role` TEXT, `title` TEXT, `statusCode` TEXT, `activationKey` TEXT, `legacyId` TEXT, `facebookId` TEXT, `photo` TEXT, `payload` TEXT, `code` TEXT, `lastLogin` TEXT, `resetPasswordToken` TEXT, `tokenCreatedAt` TEXT, `lastPasswordChanged` TEXT, `emailVerified` INTEGER NOT NULL, `referenceId` TEXT, `referenceRemarks` TEXT, `refCitizenshipId` TEXT, `refCountryOrigin` TEXT, `refRacesId` TEXT, `created` TEXT, `updated` TEXT, `photoStoreId` TEXT, `photoOrientation` TEXT, PRIMARY KEY(`id`))");
        // The primary key id is declared last here, unlike the other tables. The seven columns
        // from organisationId to visitingUserId are TEXT NOT NULL, so an insert missing any of
        // them fails. checkinAt is a required INTEGER, while checkoutAt and hasTravel are nullable
        // INTEGERs, so a row can exist with no checkout value. The two work-request id columns are
        // nullable text.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `signinouts` (`organisationId` TEXT NOT NULL, `name` TEXT NOT NULL, `nric` TEXT NOT NULL, `contactNumber` TEXT NOT NULL, `email` TEXT NOT NULL, `visitPurpose` TEXT NOT NULL, `visitingUserId` TEXT NOT NULL, `checkinAt` INTEGER NOT NULL, `checkoutAt` INTEGER, `imageFilePath` TEXT, `temperature` TEXT, `checkInNumber` TEXT, `retry` TEXT, `hasTravel` INTEGER, `country` TEXT, `travelStartDate` TEXT, `travelEndDate` TEXT, `sendHealthDeclaration` INTEGER NOT NULL, `fever` INTEGER NOT NULL, `cough` INTEGER NOT NULL, `soreThroat` INTEGER NOT NULL, `runnyNose` INTEGER NOT NULL, `shortOfBreath` INTEGER NOT NULL, `lossOfSmell` INTEGER NOT NULL, `unwell` INTEGER NOT NULL, `unwellReason` TEXT, `sickInHousehold` INTEGER NOT NULL, `remarks` TEXT, `timezone` TEXT, `signInWorkRequestId` TEXT, `signOutWorkRequestId` TEXT, `visitedUserName` TEXT, `checkinTime` TEXT, `checkoutTime` TEXT, `id` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by studentId. name and classrooms are both required text, and classrooms keeps its
        // whole value in one column rather than in a join table with ClassroomEntity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `StudentEntity` (`studentId` TEXT NOT NULL, `name` TEXT NOT NULL, `profileImage` TEXT, `classrooms` TEXT NOT NULL, PRIMARY KEY(`studentId`))");
        // Three columns keyed by classroomId; name and year may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ClassroomEntity` (`classroomId` TEXT NOT NULL, `name` TEXT, `year` TEXT, PRIMARY KEY(`classroomId`))");
        // room_master_table holds the schema identity in a single row with id 42. RoomOpenHelper
        // reads that row when the file opens and compares it with the hashes passed to its
        // constructor.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites row 42 instead of failing when it already exists. That
        // happens after a destructive migration, because dropAllTables leaves this table in place.
        // The literal is the same string as the first hash given to RoomOpenHelper, and keeping
        // the two equal is what lets the identity check on open succeed.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '59eec59323c6223ea25f1b3015ccee98')");
      }

      // Drops all twelve tables for a destructive migration; RoomOpenHelper follows this with
      // createAllTables. The order of the DROP statements doesn't matter because none of these
      // tables declares a foreign key. room_master_table is not dropped, and createAllTables later
      // overwrites its row.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `classrooms`");
        _db.execSQL("DROP TABLE IF EXISTS `classroom_attendances`");
        _db.execSQL("DROP TABLE IF EXISTS `check_ins`");
        _db.execSQL("DROP TABLE IF EXISTS `temperatures`");
        _db.execSQL("DROP TABLE IF EXISTS `attendances`");
        _db.execSQL("DROP TABLE IF EXISTS `privacyPolicies`");
        _db.execSQL("DROP TABLE IF EXISTS `visitorsData`");
        _db.execSQL("DROP TABLE IF EXISTS `visitors`");
        _db.execSQL("DROP TABLE IF EXISTS `users`");
        _db.execSQL("DROP TABLE IF EXISTS `signinouts`");
        _db.execSQL("DROP TABLE IF EXISTS `StudentEntity`");
        _db.execSQL("DROP TABLE IF EXISTS `ClassroomEntity`");
        // Callbacks registered on the database builder are told about the destructive migration
        // only after the tables are gone. The null check covers a database built without any
        // callbacks.
        if (mCallbacks != null) {
          // The size is read once before the loop, so a callback added to the list during
          // iteration is not visited in this pass.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs only when the file is first created. RoomOpenHelper has already run createAllTables
      // by then, so each callback sees every table in place and can write to it.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // With no callbacks registered there is nothing else to do on creation.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, including after creation or migration, and the order of steps matters.
      // mDatabase is assigned first so RoomDatabase methods that callbacks might use have a
      // database to work on. The invalidation tracker is then set up on this connection, so it is
      // ready before any callback touches the tables.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // RoomDatabase keeps this reference for its own operations; until this line runs it has no
        // opened database from this helper.
        mDatabase = _db;
        // Prepares the tracker declared in createInvalidationTracker to record changes on this
        // connection.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Before any migration runs, Room's utility removes the triggers it creates to keep
      // full-text tables in sync. No FTS shadow tables are registered here (see
      // createInvalidationTracker), but the call still runs on every migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing runs after migrations. By the time RoomOpenHelper calls this, it has already
      // checked the migrated schema through onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Compares the live shape of each table with the shape this class expects, one table at a
      // time in a fixed order, and returns at the first mismatch. A report therefore names only
      // one table even when several differ. RoomOpenHelper calls this after migrations and turns a
      // false result into an exception carrying the message built here; a full pass returns a
      // valid result with no message.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected columns of classrooms. Each TableInfo.Column takes the name, type affinity,
        // not-null flag, position in the primary key (1 for the single key column, 0 otherwise),
        // default value (none here) and the origin of the definition. The HashMap argument is only
        // an initial capacity equal to the column count, so adding a column just makes the map
        // grow.
        final HashMap<String, TableInfo.Column> _columnsClassrooms = new HashMap<String, TableInfo.Column>(30);
        // id is the lone primary-key column, so its key position is 1 and its not-null flag is
        // true, matching PRIMARY KEY(`id`) and NOT NULL in the CREATE statement.
        _columnsClassrooms.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("session", new TableInfo.Column("session", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("beginDate", new TableInfo.Column("beginDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("students", new TableInfo.Column("students", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hasSparks is INTEGER NOT NULL when created, so it is expected with the not-null flag
        // true. A live column differing in type or nullability fails the check.
        _columnsClassrooms.put("hasSparks", new TableInfo.Column("hasSparks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("principalId", new TableInfo.Column("principalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("hasEvaluation", new TableInfo.Column("hasEvaluation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("legacyId", new TableInfo.Column("legacyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("logo", new TableInfo.Column("logo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("fax", new TableInfo.Column("fax", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("uniqueCode", new TableInfo.Column("uniqueCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("website", new TableInfo.Column("website", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("level", new TableInfo.Column("level", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("banner", new TableInfo.Column("banner", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("classification", new TableInfo.Column("classification", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("parentId", new TableInfo.Column("parentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("referenceRemark", new TableInfo.Column("referenceRemark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassrooms.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets record that this table is expected to have no foreign keys and no indices;
        // every table below repeats the same pattern.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassrooms = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassrooms = new HashSet<TableInfo.Index>(0);
        // Bundles the expected name, columns, foreign keys and indices so they can be compared in
        // one equals call.
        final TableInfo _infoClassrooms = new TableInfo("classrooms", _columnsClassrooms, _foreignKeysClassrooms, _indicesClassrooms);
        final TableInfo _existingClassrooms = TableInfo.read(_db, "classrooms");
        // equals compares name, columns, foreign keys and indices. The failure message names the
        // table and its entity class, then prints the expected and found descriptions on separate
        // lines so the difference can be read side by side.
        if (! _infoClassrooms.equals(_existingClassrooms)) {
          return new RoomOpenHelper.ValidationResult(false, "classrooms(com.privivio.littlecheckin.data.classroom.Classroom).\n"
                  + " Expected:\n" + _infoClassrooms + "\n"
                  + " Found:\n" + _existingClassrooms);
        }
        // Six expected columns for classroom_attendances. presents and absents carry the not-null
        // flag because they are INTEGER NOT NULL when created.
        final HashMap<String, TableInfo.Column> _columnsClassroomAttendances = new HashMap<String, TableInfo.Column>(6);
        _columnsClassroomAttendances.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomAttendances.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomAttendances.put("fulldate", new TableInfo.Column("fulldate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomAttendances.put("presents", new TableInfo.Column("presents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomAttendances.put("absents", new TableInfo.Column("absents", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomAttendances.put("studentAttendanceList", new TableInfo.Column("studentAttendanceList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassroomAttendances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassroomAttendances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassroomAttendances = new TableInfo("classroom_attendances", _columnsClassroomAttendances, _foreignKeysClassroomAttendances, _indicesClassroomAttendances);
        final TableInfo _existingClassroomAttendances = TableInfo.read(_db, "classroom_attendances");
        if (! _infoClassroomAttendances.equals(_existingClassroomAttendances)) {
          return new RoomOpenHelper.ValidationResult(false, "classroom_attendances(com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendance).\n"
                  + " Expected:\n" + _infoClassroomAttendances + "\n"
                  + " Found:\n" + _existingClassroomAttendances);
        }
        // Twenty-seven expected columns for check_ins. The order of the put calls doesn't affect
        // the result because columns are matched by name through the map; only the set of names
        // and each column's attributes count.
        final HashMap<String, TableInfo.Column> _columnsCheckIns = new HashMap<String, TableInfo.Column>(27);
        _columnsCheckIns.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("checkInMin", new TableInfo.Column("checkInMin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("classroomId", new TableInfo.Column("classroomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("checkInHour", new TableInfo.Column("checkInHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("checkInDay", new TableInfo.Column("checkInDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("retry", new TableInfo.Column("retry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("checkInTimestamp", new TableInfo.Column("checkInTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // This and the other health flags below are required integers, so a live column that
        // allows null fails the check even though its name and type match.
        _columnsCheckIns.put("sendHealthDeclaration", new TableInfo.Column("sendHealthDeclaration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("fever", new TableInfo.Column("fever", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("cough", new TableInfo.Column("cough", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("soreThroat", new TableInfo.Column("soreThroat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("runnyNose", new TableInfo.Column("runnyNose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("shortOfBreath", new TableInfo.Column("shortOfBreath", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("lossOfSmell", new TableInfo.Column("lossOfSmell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("unwell", new TableInfo.Column("unwell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("unwellReason", new TableInfo.Column("unwellReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("sickInHousehold", new TableInfo.Column("sickInHousehold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("photoFilePath", new TableInfo.Column("photoFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("key", new TableInfo.Column("key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("uploadedToAmazon", new TableInfo.Column("uploadedToAmazon", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("checkinTime", new TableInfo.Column("checkinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // checkIn and checkOut are both expected as required integers, the same as in the CREATE
        // statement.
        _columnsCheckIns.put("checkIn", new TableInfo.Column("checkIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCheckIns.put("checkOut", new TableInfo.Column("checkOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCheckIns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCheckIns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCheckIns = new TableInfo("check_ins", _columnsCheckIns, _foreignKeysCheckIns, _indicesCheckIns);
        final TableInfo _existingCheckIns = TableInfo.read(_db, "check_ins");
        if (! _infoCheckIns.equals(_existingCheckIns)) {
          return new RoomOpenHelper.ValidationResult(false, "check_ins(com.privivio.littlecheckin.data.checkinout.CheckInOut).\n"
                  + " Expected:\n" + _infoCheckIns + "\n"
                  + " Found:\n" + _existingCheckIns);
        }
        // Eight expected columns for temperatures; only the id key carries the not-null flag.
        final HashMap<String, TableInfo.Column> _columnsTemperatures = new HashMap<String, TableInfo.Column>(8);
        _columnsTemperatures.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("checkInDay", new TableInfo.Column("checkInDay", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("checkInHour", new TableInfo.Column("checkInHour", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("checkInMin", new TableInfo.Column("checkInMin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTemperatures.put("temperatureTime", new TableInfo.Column("temperatureTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTemperatures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTemperatures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTemperatures = new TableInfo("temperatures", _columnsTemperatures, _foreignKeysTemperatures, _indicesTemperatures);
        final TableInfo _existingTemperatures = TableInfo.read(_db, "temperatures");
        if (! _infoTemperatures.equals(_existingTemperatures)) {
          return new RoomOpenHelper.ValidationResult(false, "temperatures(com.privivio.littlecheckin.data.temperature.Temperature).\n"
                  + " Expected:\n" + _infoTemperatures + "\n"
                  + " Found:\n" + _existingTemperatures);
        }
        // Eight expected columns for attendances; the key is the only required column.
        final HashMap<String, TableInfo.Column> _columnsAttendances = new HashMap<String, TableInfo.Column>(8);
        _columnsAttendances.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("classroomId", new TableInfo.Column("classroomId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("attendanceRecordId", new TableInfo.Column("attendanceRecordId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("studentId", new TableInfo.Column("studentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAttendances.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAttendances = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAttendances = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAttendances = new TableInfo("attendances", _columnsAttendances, _foreignKeysAttendances, _indicesAttendances);
        final TableInfo _existingAttendances = TableInfo.read(_db, "attendances");
        if (! _infoAttendances.equals(_existingAttendances)) {
          return new RoomOpenHelper.ValidationResult(false, "attendances(com.privivio.littlecheckin.data.attendance.Attendance).\n"
                  + " Expected:\n" + _infoAttendances + "\n"
                  + " Found:\n" + _existingAttendances);
        }
        // privacyPolicies expects id as an INTEGER at key position 1 with not-null true. The
        // AUTOINCREMENT keyword from the CREATE statement is not part of this comparison, because
        // a TableInfo.Column records only the name, type, nullability, key position and default.
        final HashMap<String, TableInfo.Column> _columnsPrivacyPolicies = new HashMap<String, TableInfo.Column>(3);
        _columnsPrivacyPolicies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // content and created are both required text, matching their NOT NULL declarations.
        _columnsPrivacyPolicies.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPrivacyPolicies.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPrivacyPolicies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPrivacyPolicies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPrivacyPolicies = new TableInfo("privacyPolicies", _columnsPrivacyPolicies, _foreignKeysPrivacyPolicies, _indicesPrivacyPolicies);
        final TableInfo _existingPrivacyPolicies = TableInfo.read(_db, "privacyPolicies");
        if (! _infoPrivacyPolicies.equals(_existingPrivacyPolicies)) {
          return new RoomOpenHelper.ValidationResult(false, "privacyPolicies(com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicy).\n"
                  + " Expected:\n" + _infoPrivacyPolicies + "\n"
                  + " Found:\n" + _existingPrivacyPolicies);
        }
        // Forty-eight expected columns for visitorsData: the id key, 18 visitor-prefixed columns
        // and 29 user-prefixed ones.
        final HashMap<String, TableInfo.Column> _columnsVisitorsData = new HashMap<String, TableInfo.Column>(48);
        _columnsVisitorsData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // visitorid and userid are the only required TEXT columns of this table. Together with id
        // and useremailVerified they are its only not-null columns.
        _columnsVisitorsData.put("visitorid", new TableInfo.Column("visitorid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitororganisationId", new TableInfo.Column("visitororganisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorname", new TableInfo.Column("visitorname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitornric", new TableInfo.Column("visitornric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcontactNumber", new TableInfo.Column("visitorcontactNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitoremail", new TableInfo.Column("visitoremail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorvisitPurpose", new TableInfo.Column("visitorvisitPurpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitortemperature", new TableInfo.Column("visitortemperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorvisitedUserId", new TableInfo.Column("visitorvisitedUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcheckInAt", new TableInfo.Column("visitorcheckInAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcheckOutAt", new TableInfo.Column("visitorcheckOutAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorimagePath", new TableInfo.Column("visitorimagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorupdatedAt", new TableInfo.Column("visitorupdatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcreatedAt", new TableInfo.Column("visitorcreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcheckInNumber", new TableInfo.Column("visitorcheckInNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcheckinTime", new TableInfo.Column("visitorcheckinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorcheckoutTime", new TableInfo.Column("visitorcheckoutTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("visitorremarks", new TableInfo.Column("visitorremarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The start of the user-prefixed group; userid is required here even though users.id is a
        // separate table's key.
        _columnsVisitorsData.put("userid", new TableInfo.Column("userid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userusername", new TableInfo.Column("userusername", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("usergender", new TableInfo.Column("usergender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userpassword", new TableInfo.Column("userpassword", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userdob", new TableInfo.Column("userdob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userrole", new TableInfo.Column("userrole", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("usertitle", new TableInfo.Column("usertitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userstatusCode", new TableInfo.Column("userstatusCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("useractivationKey", new TableInfo.Column("useractivationKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userlegacyId", new TableInfo.Column("userlegacyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userfacebookId", new TableInfo.Column("userfacebookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userphoto", new TableInfo.Column("userphoto", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userpayload", new TableInfo.Column("userpayload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("usercode", new TableInfo.Column("usercode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userlastLogin", new TableInfo.Column("userlastLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userresetPasswordToken", new TableInfo.Column("userresetPasswordToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("usertokenCreatedAt", new TableInfo.Column("usertokenCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userlastPasswordChanged", new TableInfo.Column("userlastPasswordChanged", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // useremailVerified is the one required integer in the user group, mirroring emailVerified
        // in users.
        _columnsVisitorsData.put("useremailVerified", new TableInfo.Column("useremailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userreferenceId", new TableInfo.Column("userreferenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userreferenceRemarks", new TableInfo.Column("userreferenceRemarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userrefCitizenshipId", new TableInfo.Column("userrefCitizenshipId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userrefCountryOrigin", new TableInfo.Column("userrefCountryOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userrefRacesId", new TableInfo.Column("userrefRacesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("usercreated", new TableInfo.Column("usercreated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userupdated", new TableInfo.Column("userupdated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userphotoStoreId", new TableInfo.Column("userphotoStoreId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitorsData.put("userphotoOrientation", new TableInfo.Column("userphotoOrientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitorsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitorsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitorsData = new TableInfo("visitorsData", _columnsVisitorsData, _foreignKeysVisitorsData, _indicesVisitorsData);
        final TableInfo _existingVisitorsData = TableInfo.read(_db, "visitorsData");
        if (! _infoVisitorsData.equals(_existingVisitorsData)) {
          return new RoomOpenHelper.ValidationResult(false, "visitorsData(com.privivio.littlecheckin.data.visitor.VisitorData).\n"
                  + " Expected:\n" + _infoVisitorsData + "\n"
                  + " Found:\n" + _existingVisitorsData);
        }
        // Eighteen expected columns for visitors; the text id is the only required column.
        final HashMap<String, TableInfo.Column> _columnsVisitors = new HashMap<String, TableInfo.Column>(18);
        _columnsVisitors.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("organisationId", new TableInfo.Column("organisationId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("nric", new TableInfo.Column("nric", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("visitPurpose", new TableInfo.Column("visitPurpose", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("visitedUserId", new TableInfo.Column("visitedUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("checkInAt", new TableInfo.Column("checkInAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("checkOutAt", new TableInfo.Column("checkOutAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("checkInNumber", new TableInfo.Column("checkInNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("checkinTime", new TableInfo.Column("checkinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("checkoutTime", new TableInfo.Column("checkoutTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVisitors.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVisitors = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVisitors = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVisitors = new TableInfo("visitors", _columnsVisitors, _foreignKeysVisitors, _indicesVisitors);
        final TableInfo _existingVisitors = TableInfo.read(_db, "visitors");
        if (! _infoVisitors.equals(_existingVisitors)) {
          return new RoomOpenHelper.ValidationResult(false, "visitors(com.privivio.littlecheckin.data.visitor.Visitor).\n"
                  + " Expected:\n" + _infoVisitors + "\n"
                  + " Found:\n" + _existingVisitors);
        }
        // Twenty-nine expected columns for users; only id and emailVerified are required.
        final HashMap<String, TableInfo.Column> _columnsUsers = new HashMap<String, TableInfo.Column>(29);
        _columnsUsers.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("password", new TableInfo.Column("password", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("dob", new TableInfo.Column("dob", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("role", new TableInfo.Column("role", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("statusCode", new TableInfo.Column("statusCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("activationKey", new TableInfo.Column("activationKey", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("legacyId", new TableInfo.Column("legacyId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("facebookId", new TableInfo.Column("facebookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("photo", new TableInfo.Column("photo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("payload", new TableInfo.Column("payload", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastLogin", new TableInfo.Column("lastLogin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("resetPasswordToken", new TableInfo.Column("resetPasswordToken", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("tokenCreatedAt", new TableInfo.Column("tokenCreatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("lastPasswordChanged", new TableInfo.Column("lastPasswordChanged", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("emailVerified", new TableInfo.Column("emailVerified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("referenceId", new TableInfo.Column("referenceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("referenceRemarks", new TableInfo.Column("referenceRemarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("refCitizenshipId", new TableInfo.Column("refCitizenshipId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("refCountryOrigin", new TableInfo.Column("refCountryOrigin", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("refRacesId", new TableInfo.Column("refRacesId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("updated", new TableInfo.Column("updated", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("photoStoreId", new TableInfo.Column("photoStoreId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUsers.put("photoOrientation", new TableInfo.Column("photoOrientation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUsers = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUsers = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUsers = new TableInfo("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
        final TableInfo _existingUsers = TableInfo.read(_db, "users");
        if (! _infoUsers.equals(_existingUsers)) {
          return new RoomOpenHelper.ValidationResult(false, "users(com.privivio.littlecheckin.data.visitor.User).\n"
                  + " Expected:\n" + _infoUsers + "\n"
                  + " Found:\n" + _existingUsers);
        }
        // Thirty-five expected columns for signinouts. id is put last, as in the CREATE statement,
        // but its key position of 1 is what marks it as the primary key, not its place in the map.
        final HashMap<String, TableInfo.Column> _columnsSignInOuts = new HashMap<String, TableInfo.Column>(35);
        // Seven TEXT columns from organisationId through visitingUserId are expected as not null.
        _columnsSignInOuts.put("organisationId", new TableInfo.Column("organisationId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("nric", new TableInfo.Column("nric", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("contactNumber", new TableInfo.Column("contactNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("visitPurpose", new TableInfo.Column("visitPurpose", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("visitingUserId", new TableInfo.Column("visitingUserId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // checkinAt is a required INTEGER, while checkoutAt on the next line allows null, so a row
        // without a checkout time still validates.
        _columnsSignInOuts.put("checkinAt", new TableInfo.Column("checkinAt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("checkoutAt", new TableInfo.Column("checkoutAt", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("imageFilePath", new TableInfo.Column("imageFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("temperature", new TableInfo.Column("temperature", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("checkInNumber", new TableInfo.Column("checkInNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("retry", new TableInfo.Column("retry", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // hasTravel is a nullable INTEGER, unlike the health flags below it, which are all
        // required.
        _columnsSignInOuts.put("hasTravel", new TableInfo.Column("hasTravel", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("travelStartDate", new TableInfo.Column("travelStartDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("travelEndDate", new TableInfo.Column("travelEndDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("sendHealthDeclaration", new TableInfo.Column("sendHealthDeclaration", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("fever", new TableInfo.Column("fever", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("cough", new TableInfo.Column("cough", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("soreThroat", new TableInfo.Column("soreThroat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("runnyNose", new TableInfo.Column("runnyNose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("shortOfBreath", new TableInfo.Column("shortOfBreath", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("lossOfSmell", new TableInfo.Column("lossOfSmell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("unwell", new TableInfo.Column("unwell", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("unwellReason", new TableInfo.Column("unwellReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("sickInHousehold", new TableInfo.Column("sickInHousehold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("remarks", new TableInfo.Column("remarks", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("timezone", new TableInfo.Column("timezone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("signInWorkRequestId", new TableInfo.Column("signInWorkRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("signOutWorkRequestId", new TableInfo.Column("signOutWorkRequestId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("visitedUserName", new TableInfo.Column("visitedUserName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("checkinTime", new TableInfo.Column("checkinTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSignInOuts.put("checkoutTime", new TableInfo.Column("checkoutTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The key column comes last, at position 1 of the primary key.
        _columnsSignInOuts.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSignInOuts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSignInOuts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSignInOuts = new TableInfo("signinouts", _columnsSignInOuts, _foreignKeysSignInOuts, _indicesSignInOuts);
        final TableInfo _existingSignInOuts = TableInfo.read(_db, "signinouts");
        if (! _infoSignInOuts.equals(_existingSignInOuts)) {
          return new RoomOpenHelper.ValidationResult(false, "signinouts(com.privivio.littlecheckin.data.signinout.SignInOut).\n"
                  + " Expected:\n" + _infoSignInOuts + "\n"
                  + " Found:\n" + _existingSignInOuts);
        }
        // Four expected columns for StudentEntity. name and classrooms are required along with the
        // studentId key.
        final HashMap<String, TableInfo.Column> _columnsStudentEntity = new HashMap<String, TableInfo.Column>(4);
        _columnsStudentEntity.put("studentId", new TableInfo.Column("studentId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntity.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntity.put("profileImage", new TableInfo.Column("profileImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudentEntity.put("classrooms", new TableInfo.Column("classrooms", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudentEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudentEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudentEntity = new TableInfo("StudentEntity", _columnsStudentEntity, _foreignKeysStudentEntity, _indicesStudentEntity);
        final TableInfo _existingStudentEntity = TableInfo.read(_db, "StudentEntity");
        if (! _infoStudentEntity.equals(_existingStudentEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "StudentEntity(com.privivio.littlecheckin.offline.facialrecognition.StudentEntity).\n"
                  + " Expected:\n" + _infoStudentEntity + "\n"
                  + " Found:\n" + _existingStudentEntity);
        }
        // Three expected columns for ClassroomEntity; only classroomId is required.
        final HashMap<String, TableInfo.Column> _columnsClassroomEntity = new HashMap<String, TableInfo.Column>(3);
        _columnsClassroomEntity.put("classroomId", new TableInfo.Column("classroomId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomEntity.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClassroomEntity.put("year", new TableInfo.Column("year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClassroomEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClassroomEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClassroomEntity = new TableInfo("ClassroomEntity", _columnsClassroomEntity, _foreignKeysClassroomEntity, _indicesClassroomEntity);
        final TableInfo _existingClassroomEntity = TableInfo.read(_db, "ClassroomEntity");
        if (! _infoClassroomEntity.equals(_existingClassroomEntity)) {
          return new RoomOpenHelper.ValidationResult(false, "ClassroomEntity(com.privivio.littlecheckin.offline.facialrecognition.ClassroomEntity).\n"
                  + " Expected:\n" + _infoClassroomEntity + "\n"
                  + " Found:\n" + _existingClassroomEntity);
        }
        // Reached only when all twelve tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "59eec59323c6223ea25f1b3015ccee98", "09ccda3fb20fbd67003cad8427fcaafa");
    // The helper configuration takes the database name from Room's configuration and uses the
    // RoomOpenHelper built above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides which SQLite helper implementation backs the
    // database. Creating the helper does not open the file, so none of the delegate hooks has run
    // when it is returned.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Tells Room which tables to watch, so observers registered on these names are notified after
   * writes. There are no FTS shadow tables and no views, hence the two empty maps. The tracker
   * knows only the twelve names listed, so any table an observer asks about must appear here with
   * exactly this spelling.
   */
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "classrooms","classroom_attendances","check_ins","temperatures","attendances","privacyPolicies","visitorsData","visitors","users","signinouts","StudentEntity","ClassroomEntity");
  }

  /**
   * Deletes every row from all twelve tables in one transaction and then compacts the file.
   * assertNotMainThread throws when this is called on the main thread, unless the builder allowed
   * main-thread queries.
   */
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Uses the same open helper Room uses everywhere else, so the deletes and the transaction
    // started through RoomDatabase run against one database.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than _db directly, so Room's own
      // transaction handling, including invalidation tracking, applies to these deletes.
      super.beginTransaction();
      // DELETE without WHERE removes the rows but keeps the tables, so the schema and
      // room_master_table stay as they are.
      _db.execSQL("DELETE FROM `classrooms`");
      _db.execSQL("DELETE FROM `classroom_attendances`");
      _db.execSQL("DELETE FROM `check_ins`");
      _db.execSQL("DELETE FROM `temperatures`");
      _db.execSQL("DELETE FROM `attendances`");
      // For privacyPolicies and visitorsData the AUTOINCREMENT counter in sqlite_sequence is not
      // reset by DELETE. After clearing, new ids continue above the highest id those tables ever
      // held.
      _db.execSQL("DELETE FROM `privacyPolicies`");
      _db.execSQL("DELETE FROM `visitorsData`");
      _db.execSQL("DELETE FROM `visitors`");
      _db.execSQL("DELETE FROM `users`");
      _db.execSQL("DELETE FROM `signinouts`");
      _db.execSQL("DELETE FROM `StudentEntity`");
      _db.execSQL("DELETE FROM `ClassroomEntity`");
      // Reached only after all twelve deletes succeed. If any DELETE throws, this line is skipped
      // and endTransaction rolls back every delete, so the tables are never left partly cleared.
      super.setTransactionSuccessful();
    } finally {
      // The finally block runs on success and failure alike. The transaction is ended first,
      // because the checkpoint and VACUUM below must run outside it.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller had opened an outer transaction,
      // inTransaction stays true here, the vacuum is skipped, and the deletes wait on that outer
      // transaction.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file so the space freed by the deletes is returned instead of
        // staying as free pages.
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Double-checked locking. The unlocked read handles the common case once the DAO exists; the
   * second check inside synchronized(this) stops two racing threads from each building one; the
   * volatile field publishes the finished object. The DAO is constructed with this database
   * object.
   */
  @Override
  public CheckInOutDao checkInOutDao() {
    if (_checkInOutDao != null) {
      return _checkInOutDao;
    } else {
      // Locks on the database object itself. Every DAO getter here uses the same monitor, so the
      // first-time creation of different DAOs is serialized as well.
      synchronized(this) {
        // Rechecked under the lock because another thread may have filled the field between the
        // unlocked read and acquiring the monitor.
        if(_checkInOutDao == null) {
          _checkInOutDao = new CheckInOutDao_Impl(this);
        }
        return _checkInOutDao;
      }
    }
  }

  /**
   * Same one-time, locked creation as checkInOutDao, caching into _classroomDao so every caller
   * gets the same instance.
   */
  @Override
  public ClassroomDao classroomDao() {
    if (_classroomDao != null) {
      return _classroomDao;
    } else {
      synchronized(this) {
        if(_classroomDao == null) {
          _classroomDao = new ClassroomDao_Impl(this);
        }
        return _classroomDao;
      }
    }
  }

  /**
   * Lazily builds and caches the classroom attendance DAO, following the same two-check pattern.
   */
  @Override
  public ClassroomAttendanceDao classroomAttendanceDao() {
    if (_classroomAttendanceDao != null) {
      return _classroomAttendanceDao;
    } else {
      synchronized(this) {
        if(_classroomAttendanceDao == null) {
          _classroomAttendanceDao = new ClassroomAttendanceDao_Impl(this);
        }
        return _classroomAttendanceDao;
      }
    }
  }

  /**
   * Lazily builds and caches the temperature DAO; after the first call the unlocked read returns
   * it without locking.
   */
  @Override
  public TemperatureDao temperatureDao() {
    if (_temperatureDao != null) {
      return _temperatureDao;
    } else {
      synchronized(this) {
        if(_temperatureDao == null) {
          _temperatureDao = new TemperatureDao_Impl(this);
        }
        return _temperatureDao;
      }
    }
  }

  /**
   * Lazily builds and caches the attendance DAO under the shared database monitor.
   */
  @Override
  public AttendanceDao attendanceDao() {
    if (_attendanceDao != null) {
      return _attendanceDao;
    } else {
      synchronized(this) {
        if(_attendanceDao == null) {
          _attendanceDao = new AttendanceDao_Impl(this);
        }
        return _attendanceDao;
      }
    }
  }

  /**
   * Lazily builds and caches the privacy policy DAO; concurrent first calls still produce a single
   * instance.
   */
  @Override
  public PrivacyPolicyDao privacyPolicyDao() {
    if (_privacyPolicyDao != null) {
      return _privacyPolicyDao;
    } else {
      synchronized(this) {
        if(_privacyPolicyDao == null) {
          _privacyPolicyDao = new PrivacyPolicyDao_Impl(this);
        }
        return _privacyPolicyDao;
      }
    }
  }

  /**
   * Lazily builds and caches the visitor data DAO with the same double-checked pattern.
   */
  @Override
  public VisitorDataDao visitorDataDao() {
    if (_visitorDataDao != null) {
      return _visitorDataDao;
    } else {
      synchronized(this) {
        if(_visitorDataDao == null) {
          _visitorDataDao = new VisitorDataDao_Impl(this);
        }
        return _visitorDataDao;
      }
    }
  }

  /**
   * Lazily builds and caches the sign-in/out DAO, constructed with this database on first use.
   */
  @Override
  public SignInOutDao signInOutDao() {
    if (_signInOutDao != null) {
      return _signInOutDao;
    } else {
      synchronized(this) {
        if(_signInOutDao == null) {
          _signInOutDao = new SignInOutDao_Impl(this);
        }
        return _signInOutDao;
      }
    }
  }

  /**
   * Lazily builds and caches the student entity DAO, following the same locking as the other
   * getters.
   */
  @Override
  public StudentEntityDao studentEntityDao() {
    if (_studentEntityDao != null) {
      return _studentEntityDao;
    } else {
      synchronized(this) {
        if(_studentEntityDao == null) {
          // The field's declared type is StudentEntityDao, and the instance is a StudentEntityDaoImpl
          // (LoadStudentsCoroutine casts it back to that class).
          _studentEntityDao = new StudentEntityDaoImpl(this);
        }
        return _studentEntityDao;
      }
    }
  }

  /**
   * Lazily builds and caches the classroom entity DAO, the last of the ten getters sharing the
   * database monitor.
   */
  @Override
  public ClassroomEntityDao classroomEntityDao() {
    if (_classroomEntityDao != null) {
      return _classroomEntityDao;
    } else {
      synchronized(this) {
        if(_classroomEntityDao == null) {
          _classroomEntityDao = new ClassroomEntityDaoImpl(this);
        }
        return _classroomEntityDao;
      }
    }
  }
}
