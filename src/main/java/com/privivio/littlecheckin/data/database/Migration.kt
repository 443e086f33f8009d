/*
 * Holds the Room migration steps that carry an installed database from schema version 1 up to 11.
 * Each step is a Migration object whose migrate runs raw SQL on the open database. Once the steps
 * are registered, Room chains them in version order, so a device at version 6 runs 6→7, then 7→8,
 * and onward to 11. After the last step Room compares the tables against the entity classes
 * declared in AppDatabase. Every column name, type and nullability written here must therefore
 * agree with those classes. Steps with empty bodies still matter, because Room needs an unbroken
 * path of steps.
 */
package com.privivio.littlecheckin.data.database

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Creates five tables. IF NOT EXISTS turns each statement into a no-op when the table is already
 * there. Such a table keeps its old columns, so a mismatch would only surface when Room validates
 * the schema.
 */
val MIGRATION_1_2 = object : Migration(1, 2) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `privacyPolicies` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`content` TEXT NOT NULL, " +
                        "`created` TEXT NOT NULL" +
                        ")"
        )

        // visitorsData holds a visitor and a user side by side in one row. The visitor columns
        // carry the prefix visitor and the user columns the prefix user, mirroring the visitors
        // and users tables created below. Only its own id is autoincremented; visitorid and userid
        // are required text.
        database.execSQL(
                "CREATE TABLE IF NOT EXISTS `visitorsData` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`visitorid` TEXT NOT NULL, " +
                        "`visitororganisationId` TEXT, " +
                        "`visitorname` TEXT, " +
                        "`visitornric` TEXT, " +
                        "`visitorcontactNumber` TEXT, " +
                        "`visitoremail` TEXT, " +
                        "`visitorvisitPurpose` TEXT, " +
                        "`visitortemperature` TEXT, " +
                        "`visitorvisitedUserId` TEXT, " +
                        "`visitorcheckInAt` TEXT, " +
                        "`visitorcheckOutAt` TEXT, " +
                        "`visitorimagePath` TEXT, " +
                        "`visitorupdatedAt` TEXT, " +
                        "`visitorcreatedAt` TEXT, " +
                        "`userid` TEXT NOT NULL, " +
                        "`username` TEXT, " +
                        "`userusername` TEXT, " +
                        "`usergender` TEXT, " +
                        "`userpassword` TEXT, " +
                        "`userdob` TEXT, " +
                        "`userrole` TEXT, " +
                        "`usertitle` TEXT, " +
                        "`userstatusCode` TEXT, " +
                        "`useractivationKey` TEXT, " +
                        "`userlegacyId` TEXT, " +
                        "`userfacebookId` TEXT, " +
                        "`userphoto` TEXT, " +
                        "`userpayload` TEXT, " +
                        "`usercode` TEXT, " +
                        "`userlastLogin` TEXT, " +
                        "`userresetPasswordToken` TEXT, " +
                        "`usertokenCreatedAt` TEXT, " +
                        "`userlastPasswordChanged` TEXT, " +
                        "`useremailVerified` INTEGER NOT NULL, " +
                        "`userreferenceId` TEXT, " +
                        "`userreferenceRemarks` TEXT, " +
                        "`userrefCitizenshipId` TEXT, " +
                        "`userrefCountryOrigin` TEXT, " +
                        "`userrefRacesId` TEXT, " +
                        "`usercreated` TEXT, " +
                        "`userupdated` TEXT, " +
                        "`userphotoStoreId` TEXT, " +
                        "`userphotoOrientation` TEXT)"
        )

        // Here id is text supplied by the caller rather than generated, and every other column may
        // be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `visitors` (" +
                "`id` TEXT NOT NULL, " +
                "`organisationId` TEXT, " +
                "`name` TEXT, " +
                "`nric` TEXT, " +
                "`contactNumber` TEXT, " +
                "`email` TEXT, " +
                "`visitPurpose` TEXT, " +
                "`temperature` TEXT, " +
                "`visitedUserId` TEXT, " +
                "`checkInAt` TEXT, " +
                "`checkOutAt` TEXT, " +
                "`imagePath` TEXT, " +
                "`updatedAt` TEXT, " +
                "`createdAt` TEXT, " +
                "PRIMARY KEY(`id`))"
        )

        // Besides id, emailVerified is the only column declared NOT NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `users` (" +
                "`id` TEXT NOT NULL, " +
                "`name` TEXT, " +
                "`username` TEXT, " +
                "`gender` TEXT, `password` TEXT, " +
                "`dob` TEXT, " +
                "`role` TEXT, " +
                "`title` TEXT, " +
                "`statusCode` TEXT, " +
                "`activationKey` TEXT, " +
                "`legacyId` TEXT, " +
                "`facebookId` TEXT, " +
                "`photo` TEXT, " +
                "`payload` TEXT, " +
                "`code` TEXT, " +
                "`lastLogin` TEXT, " +
                "`resetPasswordToken` TEXT, " +
                "`tokenCreatedAt` TEXT, " +
                "`lastPasswordChanged` TEXT, " +
                "`emailVerified` INTEGER NOT NULL, " +
                "`referenceId` TEXT, " +
                "`referenceRemarks` TEXT, " +
                "`refCitizenshipId` TEXT, " +
                "`refCountryOrigin` TEXT, " +
                "`refRacesId` TEXT, " +
                "`created` TEXT, " +
                "`updated` TEXT, " +
                "`photoStoreId` TEXT, " +
                "`photoOrientation` TEXT, " +
                "PRIMARY KEY(`id`))")

        // Unlike visitors, most signinouts columns are NOT NULL, so an insert must supply every
        // visitor detail. checkinAt is a required integer, while checkoutAt may be NULL.
        database.execSQL("CREATE TABLE IF NOT EXISTS `signinouts` (" +
                "`id` TEXT NOT NULL, " +
                "`organisationId` TEXT NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`nric` TEXT NOT NULL, " +
                "`contactNumber` TEXT NOT NULL, " +
                "`email` TEXT NOT NULL, " +
                "`visitPurpose` TEXT NOT NULL, " +
                "`visitingUserId` TEXT NOT NULL, " +
                "`checkinAt` INTEGER NOT NULL, " +
                "`checkoutAt` INTEGER, " +
                "`imageFilePath` TEXT, " +
                "`temperature` TEXT, " +
                "`timezone` TEXT, " +
                "`signInWorkRequestId` TEXT, " +
                "`signOutWorkRequestId` TEXT, " +
                "`visitedUserName` TEXT, " +
                "PRIMARY KEY(`id`))")
    }
}

/**
 * ALTER TABLE ADD COLUMN leaves existing rows with NULL in these new nullable TEXT columns.
 * visitorsData gets its column under the visitor prefix so that it lines up with the column added
 * to visitors.
 */
val MIGRATION_2_3 = object : Migration(2, 3) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE signinouts ADD COLUMN checkInNumber TEXT")
        database.execSQL("ALTER TABLE visitors ADD COLUMN checkInNumber TEXT")
        database.execSQL("ALTER TABLE visitorsData ADD COLUMN visitorcheckInNumber TEXT")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN retry TEXT")
    }
}

val MIGRATION_3_4 = object : Migration(3, 4) {
    // The body is empty but the object is still needed: without a step from 3 to 4, Room has no
    // path past version 3.
    override fun migrate(database: SupportSQLiteDatabase) {
        // signinouts.retry came with 2→3 already: adding it again failed with "duplicate column".
    }
}

/**
 * Precondition: a classrooms table must already exist at version 4, or the ALTER fails and the
 * upgrade is aborted. SQLite accepts a NOT NULL column here only because of DEFAULT 0, which every
 * existing classroom row receives.
 */
val MIGRATION_4_5 = object : Migration(4, 5) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE classrooms ADD COLUMN isSelected INTEGER NOT NULL DEFAULT 0")

        // Both new tables are keyed on a text id and start empty; nothing copies data into them.
        database.execSQL("CREATE TABLE IF NOT EXISTS `studentEntity` (" +
                "`studentId` TEXT PRIMARY KEY NOT NULL, " +
                "`name` TEXT NOT NULL, " +
                "`profileImage` TEXT, " +
                "`classrooms` TEXT NOT NULL)")

        database.execSQL("CREATE TABLE IF NOT EXISTS `classroomEntity` (" +
                "`classroomId` TEXT PRIMARY KEY NOT NULL, " +
                "`name` TEXT, " +
                "`year` TEXT)")
    }
}

/**
 * All four travel columns are nullable, so rows signed in before version 6 read back with NULL for
 * hasTravel, country and both dates.
 */
val MIGRATION_5_6 = object : Migration(5, 6) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE signinouts ADD COLUMN hasTravel INTEGER")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN country TEXT")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN travelStartDate TEXT")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN travelEndDate TEXT")
    }
}

/**
 * Precondition: check_ins must exist at version 6; no step in this file creates it.
 */
val MIGRATION_6_7 = object : Migration(6, 7) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE check_ins ADD COLUMN checkInTimestamp TEXT")
    }
}

/**
 * Adds the same ten health-declaration columns to check_ins and to signinouts. The nine flags are
 * INTEGER NOT NULL DEFAULT 0, so existing rows read as 0, while unwellReason is nullable text. Any
 * new flag needs a statement for each table to keep the two alike.
 */
val MIGRATION_7_8 = object : Migration(7, 8) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE check_ins ADD COLUMN sendHealthDeclaration INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN fever INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN cough INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN soreThroat INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN runnyNose INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN shortOfBreath INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN lossOfSmell INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN unwell INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN unwellReason TEXT")
        database.execSQL("ALTER TABLE check_ins ADD COLUMN sickInHousehold INTEGER DEFAULT 0 NOT NULL")

        database.execSQL("ALTER TABLE signinouts ADD COLUMN sendHealthDeclaration INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN fever INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN cough INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN soreThroat INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN runnyNose INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN shortOfBreath INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN lossOfSmell INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN unwell INTEGER DEFAULT 0 NOT NULL")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN unwellReason TEXT")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN sickInHousehold INTEGER DEFAULT 0 NOT NULL")
    }
}

/**
 * The visitorsData pair uses the visitor prefix to match the pair added to visitors.
 */
val MIGRATION_8_9 = object : Migration(8, 9) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE signinouts ADD COLUMN checkinTime TEXT")
        database.execSQL("ALTER TABLE signinouts ADD COLUMN checkoutTime TEXT")
        database.execSQL("ALTER TABLE visitorsData ADD COLUMN visitorcheckinTime TEXT")
        database.execSQL("ALTER TABLE visitorsData ADD COLUMN visitorcheckoutTime TEXT")
        database.execSQL("ALTER TABLE visitors ADD COLUMN checkinTime TEXT")
        database.execSQL("ALTER TABLE visitors ADD COLUMN checkoutTime TEXT")
    }
}

// No schema changes between versions 9 and 10.
val MIGRATION_9_10 = object : Migration(9, 10) {
    // Nothing runs, so the tables stay as they were at version 9 while the stored version number
    // moves to 10.
    override fun migrate(database: SupportSQLiteDatabase) {
    }
}

/**
 * This is the final step, and its end version 11 must equal the version declared on AppDatabase.
 * remarks is nullable text in all three tables, with the visitor prefix in visitorsData.
 */
val MIGRATION_10_11 = object : Migration(10, 11) {
    override fun migrate(database: SupportSQLiteDatabase) {
        database.execSQL("ALTER TABLE signinouts ADD COLUMN remarks TEXT")
        database.execSQL("ALTER TABLE visitorsData ADD COLUMN visitorremarks TEXT")
        database.execSQL("ALTER TABLE visitors ADD COLUMN remarks TEXT")
    }
}
