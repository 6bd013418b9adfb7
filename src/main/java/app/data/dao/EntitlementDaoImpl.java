/*
 * Stores and observes premium status rows in a Room database, and gives the entitlement update
 * path a transaction. Premium status is written with an insert-or-replace statement. It is read
 * back as LiveData that re-runs its query whenever the premium_status table changes.
 * updateEntitlements hands its work to the interface's default implementation inside one
 * transaction, and savePremiumStatus wraps its single insert the same way.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevo.app.data.model.Entitlement;
import com.brirevo.app.data.model.PremiumStatus;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EntitlementDaoImpl implements EntitlementDao {
    // Supplies the transactions, the invalidation tracker and the connection used by every
    // statement here.
    private final RoomDatabase database;

    private final EntityInsertionAdapter<PremiumStatus> premiumStatusInsertionAdapter;

    public EntitlementDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.premiumStatusInsertionAdapter = new EntityInsertionAdapter<PremiumStatus>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE means saving a status whose id already exists overwrites that row
                // instead of failing on the key conflict.
                return "INSERT OR REPLACE INTO `premium_status` (`entitled`,`id`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PremiumStatus value) {
                final int _tmp;
                // SQLite has no boolean type, so entitled is stored as 1 for true and 0 for false;
                // observePremiumStatus turns it back into a boolean.
                _tmp = value.getEntitled() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                stmt.bindLong(2, value.getId());
            }
        };
        // The delete and update adapters are built but never kept or used.
        new EntityDeletionOrUpdateAdapter<PremiumStatus>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `premium_status` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PremiumStatus value) {
                stmt.bindLong(1, value.getId());
            }
        };
        new EntityDeletionOrUpdateAdapter<PremiumStatus>(database) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `premium_status` SET `entitled` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PremiumStatus value) {
                final int _tmp;
                _tmp = value.getEntitled() ? 1 : 0;
                stmt.bindLong(1, _tmp);
                stmt.bindLong(2, value.getId());
                stmt.bindLong(3, value.getId());
            }
        };
    }

    // No type converters are needed because every mapped column is a primitive.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void updateEntitlements(Entitlement... entitlements) {
        // The default implementation runs inside this transaction. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back every write it made.
        database.beginTransaction();
        try {
            EntitlementDao.DefaultImpls.updateEntitlements(this, entitlements);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void savePremiumStatus(PremiumStatus premiumStatus) {
        // Room's guard against running this blocking write inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            premiumStatusInsertionAdapter.insert(premiumStatus);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public LiveData<PremiumStatus> observePremiumStatus() {
        // LIMIT 1 without ORDER BY returns whichever row SQLite yields first, so only one status
        // is exposed even if several ids exist.
        final String _sql = "SELECT * FROM premium_status LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData re-runs the callable after writes invalidate premium_status, and only while
        // it is observed. Passing false means the query does not run in a transaction.
        return database.getInvalidationTracker().createLiveData(new String[]{"premium_status"}, false, new Callable<PremiumStatus>() {
            @Override
            public PremiumStatus call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfEntitled = CursorUtil.getColumnIndexOrThrow(_cursor, "entitled");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final PremiumStatus _result;
                    // An empty table gives null rather than an exception, so observers must handle
                    // a missing status.
                    if (_cursor.moveToFirst()) {
                        final boolean _tmpEntitled;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfEntitled);
                        // Any nonzero value reads as true: 1 gives true and 0 gives false.
                        _tmpEntitled = _tmp != 0;
                        _result = new PremiumStatus(_tmpEntitled);
                        // The id is set after construction because the constructor takes only
                        // entitled.
                        _result.setId(_cursor.getInt(_cursorIndexOfId));
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup throws.
                    _cursor.close();
                }
            }

            @Override
            public void finalize() {
                // Returns the acquired query object to Room's pool once the callable is finalized.
                _statement.release();
            }
        });
    }
}
