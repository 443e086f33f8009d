/*
 * Stores and reads classroom attendance records in a Room table. The constructor builds an
 * insertion adapter that binds the six columns of a record into an insert-or-replace statement. It
 * turns the student list into one string through the shared type converter. insert runs that
 * adapter inside a transaction. findByClassroomId binds the id into a pooled query and wraps the
 * read in an RxJava Single, so the query runs when the Single is subscribed. The same converter
 * turns the stored string back into a list, and a missing row makes the Single fail instead of
 * emitting null.
 */
package com.privivio.littlecheckin.data.classroomattendance;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ClassroomAttendanceDao_Impl implements ClassroomAttendanceDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<ClassroomAttendance> insertionAdapter;
    /**
     * One converter instance serves both the insert binding and the query mapping, so the list is
     * encoded and decoded by the same object.
     */
    private final StudentAttendanceTypeConverter studentAttendanceTypeConverter = new StudentAttendanceTypeConverter();

    @Override
    public void insert(ClassroomAttendance item) {
        // Room rejects this blocking call while a suspending transaction is active, because the
        // method opens its own transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(item);
            // If insert throws, this line is skipped and endTransaction in the finally block rolls
            // the write back.
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public ClassroomAttendanceDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<ClassroomAttendance>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE means an insert that clashes with a unique key in the table replaces
                // the existing row instead of failing.
                return "INSERT OR REPLACE INTO `classroom_attendances` (`id`,`title`,`fulldate`,`presents`,`absents`,`studentAttendanceList`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ClassroomAttendance value) {
                // Placeholder positions are 1-based and follow the column order in createQuery, so
                // a null string has to be bound with bindNull at its position.
                if (value.id == null) {
                    stmt.bindNull(1);
                } else {
                    String str = value.id;
                    stmt.bindString(1, str);
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(2);
                } else {
                    String title = value.getTitle();
                    stmt.bindString(2, title);
                }
                if (value.getFulldate() == null) {
                    stmt.bindNull(3);
                } else {
                    String fulldate = value.getFulldate();
                    stmt.bindString(3, fulldate);
                }
                // presents and absents come from primitive getters and are bound as longs, so
                // these two columns never receive null.
                stmt.bindLong(4, value.getPresents());
                stmt.bindLong(5, value.getAbsents());
                // The sixth column holds the converter's string form of the list, or NULL when the
                // converter returns null.
                String _tmp = ClassroomAttendanceDao_Impl.this.studentAttendanceTypeConverter.fromStudentAttendanceList(value.getStudentAttendanceList());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
            }
        };
    }

    @Override
    public Single<ClassroomAttendance> findByClassroomId(String classroomId) {
        // The pooled query has one argument slot and stays bound for the life of the Single, so
        // each subscription runs the same query again.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM classroom_attendances WHERE id = ?", 1);
        if (classroomId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, classroomId);
        }
        return RxRoom.createSingle(new Callable<ClassroomAttendance>() {
            @Override
            public ClassroomAttendance call() {
                ClassroomAttendance _result;
                Cursor _cursor = DBUtil.query(ClassroomAttendanceDao_Impl.this.db, _statement, false, null);
                try {
                    // Column indices are looked up by name and throw if a column is absent, so the
                    // reads below do not depend on the column order of SELECT *.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    int _cursorIndexOfFulldate = CursorUtil.getColumnIndexOrThrow(_cursor, "fulldate");
                    int _cursorIndexOfPresents = CursorUtil.getColumnIndexOrThrow(_cursor, "presents");
                    int _cursorIndexOfAbsents = CursorUtil.getColumnIndexOrThrow(_cursor, "absents");
                    int _cursorIndexOfStudentAttendanceList = CursorUtil.getColumnIndexOrThrow(_cursor, "studentAttendanceList");
                    _result = null;
                    // Only the first row is mapped, and any further matching rows are ignored.
                    if (_cursor.moveToFirst()) {
                        ClassroomAttendance _tmpUnnamed = new ClassroomAttendance();
                        // id is assigned as a field directly, while the other columns go through
                        // setters.
                        _tmpUnnamed.id = _cursor.getString(_cursorIndexOfId);
                        _tmpUnnamed.setTitle(_cursor.getString(_cursorIndexOfTitle));
                        _tmpUnnamed.setFulldate(_cursor.getString(_cursorIndexOfFulldate));
                        _tmpUnnamed.setPresents(_cursor.getInt(_cursorIndexOfPresents));
                        _tmpUnnamed.setAbsents(_cursor.getInt(_cursorIndexOfAbsents));
                        String _tmp = _cursor.getString(_cursorIndexOfStudentAttendanceList);
                        _tmpUnnamed.setStudentAttendanceList(ClassroomAttendanceDao_Impl.this.studentAttendanceTypeConverter.toStudentAttendanceList(_tmp));
                        _result = _tmpUnnamed;
                    }
                    // For example, findByClassroomId("x") with no row whose id is "x" leaves
                    // _result null, so the Single errors with EmptyResultSetException carrying the
                    // SQL text.
                    if (_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // The cursor is closed on both the return path and the exception path.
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
