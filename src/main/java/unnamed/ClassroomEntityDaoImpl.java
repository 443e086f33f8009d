/*
 * Writes and clears the ClassroomEntity table. Insert writes the whole list inside one
 * transaction, and the delete runs as a reused shared statement inside its own transaction.
 */
package unnamed;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

/**
 * Room implementation of ClassroomEntityDao over the ClassroomEntity table, written by hand in the
 * form of the generated DAOs.
 */
public final class ClassroomEntityDaoImpl implements ClassroomEntityDao {
  /**
   * The database whose transactions wrap both operations.
   */
  private final RoomDatabase __db;

  /**
   * Its query replaces any row that has the same classroomId.
   */
  private final EntityInsertionAdapter<ClassroomEntity> __insertionAdapterOfClassroomEntity;

  /**
   * Shared statement that is acquired and released around each delete.
   */
  private final SharedSQLiteStatement __preparedStmtOfNukeTable;

  public ClassroomEntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClassroomEntity = new EntityInsertionAdapter<ClassroomEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `ClassroomEntity` (`classroomId`,`name`,`year`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClassroomEntity value) {
        // A null value goes through bindNull because bindString takes no null.
        if (value.getClassroomId() == null) {
          stmt.bindNull(1);
        } else {
          // The positions 1 to 3 follow the column order of the INSERT query.
          stmt.bindString(1, value.getClassroomId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getYear() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getYear());
        }
      }
    };
    this.__preparedStmtOfNukeTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM ClassroomEntity";
      }
    };
  }

  @Override
  public void insert(List<ClassroomEntity> classrooms) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: if any row fails, none of the rows are kept.
    __db.beginTransaction();
    try {
      __insertionAdapterOfClassroomEntity.insert(classrooms);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void nukeTable() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released in finally, so the statement is returned
    // even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfNukeTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, once the statement is no longer in use.
      __preparedStmtOfNukeTable.release(_stmt);
    }
  }
}
