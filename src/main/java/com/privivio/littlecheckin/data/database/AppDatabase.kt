/*
 * Declares the Room database. The listed entity classes become its tables, and the converters let
 * Room store field types it cannot map by itself. Room's generated subclass implements each
 * abstract accessor so that it returns one DAO. Version 11 is the schema number that the migration
 * objects in this package step up to, one version at a time.
 */
package com.privivio.littlecheckin.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.privivio.littlecheckin.data.attendance.Attendance
import com.privivio.littlecheckin.data.attendance.AttendanceDao
import com.privivio.littlecheckin.data.checkinout.CheckInOut
import com.privivio.littlecheckin.data.checkinout.CheckInOutDao
import com.privivio.littlecheckin.data.classroom.Classroom
import com.privivio.littlecheckin.data.classroom.ClassroomDao
import unnamed.CheckinStudent
import unnamed.ClassroomEntity
import unnamed.ClassroomEntityDao
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendance
import com.privivio.littlecheckin.data.classroomattendance.ClassroomAttendanceDao
import com.privivio.littlecheckin.data.classroomattendance.StudentAttendanceTypeConverter
import com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicy
import com.privivio.littlecheckin.data.privacypolicy.PrivacyPolicyDao
import com.privivio.littlecheckin.data.signinout.SignInOut
import com.privivio.littlecheckin.data.signinout.SignInOutDao
import com.privivio.littlecheckin.data.student.StudentTypeConverter
import unnamed.StudentEntityDao
import com.privivio.littlecheckin.data.temperature.Temperature
import com.privivio.littlecheckin.data.temperature.TemperatureDao
import com.privivio.littlecheckin.data.visitor.User
import com.privivio.littlecheckin.data.visitor.Visitor
import com.privivio.littlecheckin.data.visitor.VisitorData
import com.privivio.littlecheckin.data.visitor.VisitorDataDao

/**
 * Raising the version needs a Migration that ends at the new number; the last one here goes from
 * 10 to 11. After migrating, Room checks that each table matches these entity classes and refuses
 * to open the database if one does not. exportSchema asks Room to write each version's schema out
 * at build time.
 */
@Database(
        entities = [
            Attendance::class, VisitorData::class, Visitor::class, SignInOut::class, CheckInOut::class,
            Temperature::class, Classroom::class, ClassroomAttendance::class, User::class, ClassroomEntity::class, CheckinStudent::class, PrivacyPolicy::class
        ],
        version = 11, exportSchema = true
)
/**
 * Converters listed here apply to every entity and DAO in this database, not to one class.
 */
@TypeConverters(
        StudentAttendanceTypeConverter::class,
        ClassroomTypeConverters::class,
        StudentTypeConverter::class
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun temperatureDao(): TemperatureDao

    abstract fun attendanceDao(): AttendanceDao
    abstract fun visitorDataDao(): VisitorDataDao
    abstract fun privacyPolicyDao(): PrivacyPolicyDao
    abstract fun signInOutDao(): SignInOutDao
    abstract fun checkInOutDao(): CheckInOutDao
    abstract fun classroomAttendanceDao(): ClassroomAttendanceDao
    abstract fun classroomDao(): ClassroomDao
    abstract fun classroomEntityDao(): ClassroomEntityDao
    abstract fun studentEntityDao(): StudentEntityDao

    companion object {
        const val DATABASE_NAME = "offline-database"
    }
}
