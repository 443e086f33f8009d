/*
 * Opens AppDatabase with all ten migrations and checks two cases. In the first, a version-1 file
 * is written by hand with plain SQLite and marked as version 1; Room migrates it to 11 when it
 * opens, and the old rows are read back through the DAOs together with the columns later versions
 * added. In the second, a fresh database stores and reads back a classroom with its students and a
 * pending attendance. db keeps the opened database so that close() can release it after each test.
 */
package com.privivio.littlecheckin.data.database

import android.app.Application
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.student.Student
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AppDatabaseTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    private var db: AppDatabase? = null

    // As AppComponentImpl provider 7 builds it (main-thread queries allowed for the test only).
    private fun open(): AppDatabase =
        Room.databaseBuilder(context, AppDatabase::class.java, AppDatabase.DATABASE_NAME)
            .addMigrations(MIGRATION_1_2, MIGRATION_2_3, MIGRATION_3_4, MIGRATION_4_5, MIGRATION_5_6,
                MIGRATION_6_7, MIGRATION_7_8, MIGRATION_8_9, MIGRATION_9_10, MIGRATION_10_11)
            .allowMainThreadQueries()
            .build()
            .also { db = it }

    @After
    fun close() {
        db?.close()
    }

    @Test
    fun version1DatabaseMigratesTo11AndKeepsItsRows() {
        // Version 1: the tables no migration creates, less every column a migration adds.
        val file = context.getDatabasePath(AppDatabase.DATABASE_NAME).apply { parentFile?.mkdirs() }
        // use closes the handle before Room opens the file.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { v1 ->
            v1.execSQL("CREATE TABLE `classrooms` (`id` TEXT NOT NULL, `endDate` TEXT, `code` TEXT, `referenceId` TEXT, `year` TEXT, `session` TEXT, `beginDate` TEXT, `description` TEXT, `students` TEXT, `hasSparks` INTEGER NOT NULL, `type` TEXT, `principalId` TEXT, `hasEvaluation` INTEGER NOT NULL, `legacyId` TEXT, `logo` TEXT, `fax` TEXT, `uniqueCode` TEXT, `website` TEXT, `level` TEXT, `created` TEXT, `active` INTEGER NOT NULL, `banner` TEXT, `classification` TEXT, `countryCode` TEXT, `phone` TEXT, `parentId` TEXT, `referenceRemark` TEXT, `name` TEXT, `updated` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `classroom_attendances` (`id` TEXT NOT NULL, `title` TEXT, `fulldate` TEXT, `presents` INTEGER NOT NULL, `absents` INTEGER NOT NULL, `studentAttendanceList` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `check_ins` (`id` TEXT NOT NULL, `studentId` TEXT, `checkInMin` TEXT, `temperature` TEXT, `classroomId` TEXT, `checkInHour` TEXT, `source` TEXT, `checkInDay` TEXT, `remarks` TEXT, `retry` TEXT, `photoFilePath` TEXT, `key` TEXT, `uploadedToAmazon` INTEGER NOT NULL, `checkinTime` TEXT, `checkIn` INTEGER NOT NULL, `checkOut` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `temperatures` (`id` TEXT NOT NULL, `userId` TEXT, `organisationId` TEXT, `checkInDay` TEXT, `checkInHour` TEXT, `checkInMin` TEXT, `temperature` TEXT, `temperatureTime` TEXT, PRIMARY KEY(`id`))")
            v1.execSQL("CREATE TABLE `attendances` (`id` TEXT NOT NULL, `classroomId` TEXT, `date` TEXT, `payload` TEXT, `attendanceRecordId` TEXT, `studentId` TEXT, `status` TEXT, `remarks` TEXT, PRIMARY KEY(`id`))")
            // The NOT NULL integer columns have no defaults, so every insert gives them values.
            v1.execSQL("INSERT INTO classrooms (id, name, hasSparks, hasEvaluation, active) VALUES (?, ?, 0, 0, 1)", arrayOf("c1", "Sunflower"))
            v1.execSQL("INSERT INTO check_ins (id, studentId, classroomId, uploadedToAmazon, checkIn, checkOut) VALUES (?, ?, ?, 0, 1, 0)", arrayOf("k1", "s1", "c1"))
            // Setting version writes SQLite's user_version. Room reads it to choose which
            // migrations to run, here all ten.
            v1.version = 1
        }

        val database = open()

        // Room opens the file, and runs the migrations, on the first DAO call.
        val classroom = database.classroomDao().all().single()
        assertEquals("Sunflower", classroom.name)
        // The migrated classroom reads isSelected as false, and the migrated check-in reads fever
        // as 0, for rows written before those fields existed.
        assertEquals(false, classroom.isSelected)
        val checkIn = database.checkInOutDao().findByClassroomId("c1").blockingGet().single()
        assertEquals("s1", checkIn.studentId)
        assertEquals(0, checkIn.fever)
    }

    @Test
    fun version11DatabaseStoresClassroomStudentsAndPendingAttendance() {
        val database = open()
        val student = Student(id = "s1", name = "Ann", classroomId = "c1")
        // The student list is stored inside the classroom row and comes back equal to the
        // original.
        database.classroomDao().insertAll(listOf(Classroom().apply { id = "c1"; name = "Sunflower"; students = listOf(student) }))
        database.attendanceDao().insert(Attendance("c1", Date(), null, "s1", "present", null))

        assertEquals(listOf(student), database.classroomDao().getById("c1").blockingGet().students)
        // Both !! fail the test if the DAO returns no list or a null entry.
        assertEquals("present", database.attendanceDao().findByClassroomId("c1").blockingGet()!!.single()!!.status)
    }
}
