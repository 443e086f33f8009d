/*
 * The constructor builds two reusable statements on the database: an insert-or-replace adapter
 * that binds the four columns of each CheckinStudent, and a shared delete statement. insert and
 * nukeTable each run their statement inside their own transaction and end it in finally, so a
 * failure rolls the work back.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.privivio.littlecheckin.data.database.ClassroomTypeConverters;

import java.util.List;

/**
 * Room implementation of StudentEntityDao over the StudentEntity table, written by hand in the
 * form of the generated DAOs. LoadStudentsCoroutine queries the table through getDb().
 */
public final class StudentEntityDaoImpl implements StudentEntityDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CheckinStudent> __insertionAdapterOfCheckinStudent;

  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  /**
   * Turns the classrooms list into the single string stored in the classrooms column.
   */
  private final ClassroomTypeConverters __classroomTypeConverters = new ClassroomTypeConverters();

  public StudentEntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCheckinStudent = new EntityInsertionAdapter<CheckinStudent>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `StudentEntity` (`studentId`,`name`,`profileImage`,`classrooms`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CheckinStudent value) {
        // Each nullable value is bound as SQL NULL, since bindString takes only non-null text;
        // placeholders are 1-based and follow the query's column order.
        if (value.getStudentId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getStudentId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getProfileImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileImage());
        }
        final String _tmp = __classroomTypeConverters.fromClassrooms(value.getClassrooms());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM StudentEntity";
      }
    };
  }

  public RoomDatabase getDb() {
    return __db;
  }

  @Override
  public void insert(List<CheckinStudent> students) {
    // This asserts the call is not inside a suspending transaction. The whole list is inserted in
    // one transaction, so a failure part-way through writes none of it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCheckinStudent.insert(students);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally, so it
    // returns for reuse even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
