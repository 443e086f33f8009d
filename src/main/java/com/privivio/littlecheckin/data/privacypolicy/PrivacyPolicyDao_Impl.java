/*
 * Keeps privacy policy records in a Room table and supports three operations: insert one, read the
 * newest, delete all. The constructor prepares an insertion adapter and a reusable DELETE
 * statement. insert and nukeTable each run inside their own transaction. latest returns an RxJava
 * Single that queries when subscribed, picks the row with the highest id, and fails with
 * EmptyResultSetException when the table is empty.
 */
package com.privivio.littlecheckin.data.privacypolicy;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.util.DBUtil;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import io.reactivex.Single;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class PrivacyPolicyDao_Impl implements PrivacyPolicyDao {
    private final RoomDatabase db;
    private final EntityInsertionAdapter<PrivacyPolicy> insertionAdapter;
    /**
     * One compiled DELETE statement is kept for reuse. nukeTable takes it with acquire and hands
     * it back with release.
     */
    private final SharedSQLiteStatement nukeTableStatement;

    @Override
    public void insert(PrivacyPolicy privacyPolicy) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapter.insert(privacyPolicy);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    public PrivacyPolicyDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapter = new EntityInsertionAdapter<PrivacyPolicy>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so a new policy can be inserted with id
                // 0, and any nonzero id is stored as given. OR ABORT makes a conflicting insert
                // fail rather than replace an existing row.
                return "INSERT OR ABORT INTO `privacyPolicies` (`id`,`content`,`created`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PrivacyPolicy value) {
                // The id is a primitive long and is always bound, including 0, which the SQL then
                // maps to NULL.
                stmt.bindLong(1, value.getId());
                if (value.getContent() == null) {
                    stmt.bindNull(2);
                } else {
                    String content = value.getContent();
                    stmt.bindString(2, content);
                }
                if (value.getCreated() == null) {
                    stmt.bindNull(3);
                } else {
                    String created = value.getCreated();
                    stmt.bindString(3, created);
                }
            }
        };
        this.nukeTableStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM privacyPolicies";
            }
        };
    }

    @Override
    public Single<PrivacyPolicy> latest() {
        // ORDER BY id DESC LIMIT 1 yields at most one row. For example, with stored ids 1, 2 and 5
        // the Single emits the policy with id 5.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM privacyPolicies ORDER BY id DESC LIMIT 1", 0);
        return RxRoom.createSingle(new Callable<PrivacyPolicy>() {
            @Override
            public PrivacyPolicy call() {
                PrivacyPolicy _result;
                Cursor _cursor = DBUtil.query(PrivacyPolicyDao_Impl.this.db, _statement, false, null);
                try {
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
                    int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
                    if (_cursor.moveToFirst()) {
                        long _tmpId = _cursor.getLong(_cursorIndexOfId);
                        String _tmpContent = _cursor.getString(_cursorIndexOfContent);
                        String _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
                        _result = new PrivacyPolicy(_tmpId, _tmpContent, _tmpCreated);
                    } else {
                        _result = null;
                    }
                    if (_result != null) {
                        return _result;
                    }
                    // Reached only when the table has no rows, so subscribers get an error rather
                    // than a null policy.
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                } finally {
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

    @Override
    public void nukeTable() {
        this.db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction, so it is handed back even when the delete fails.
        SupportSQLiteStatement _stmt = this.nukeTableStatement.acquire();
        this.db.beginTransaction();
        try {
            // The count of deleted rows returned here is discarded, and an already empty table is
            // not an error.
            _stmt.executeUpdateDelete();
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
            this.nukeTableStatement.release(_stmt);
        }
    }
}
