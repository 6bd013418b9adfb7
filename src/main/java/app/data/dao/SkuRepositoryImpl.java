/*
 * Keeps SKU details in a Room table and exposes them as single lookups and as LiveData that
 * reloads when the table changes. insertSku writes or replaces a whole row, and updatePurchasable
 * changes only the canPurchase flag of one sku. findSku and the LiveData queries all map rows
 * through read. Booleans are stored as 1 or 0, and the optional text columns may hold NULL.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevo.app.data.model.AugmentedSkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-style implementation of SkuRepository over the augmented_sku_details table of
 * CacheDatabase, one row per SKU.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SkuRepositoryImpl implements SkuRepository {
  private final RoomDatabase __db;

  // Built once per repository, so each insert reuses the same compiled INSERT.
  private final EntityInsertionAdapter<AugmentedSkuDetails> __insertionAdapterOfAugmentedSkuDetails;

  // Shared UPDATE statement that each updatePurchasable call borrows with acquire and hands back
  // with release.
  private final SharedSQLiteStatement __preparedStmtOfUpdatePurchasable;

  public SkuRepositoryImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAugmentedSkuDetails = new EntityInsertionAdapter<AugmentedSkuDetails>(__db) {
      @Override
      public String createQuery() {
        // Column order here fixes the bind indexes 1 to 7 used below. When an insert clashes on a
        // unique key, OR REPLACE overwrites the old row instead of failing.
        return "INSERT OR REPLACE INTO `augmented_sku_details` (`canPurchase`,`sku`,`type`,`price`,`title`,`description`,`originalJson`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AugmentedSkuDetails value) {
        // true is stored as 1 and false as 0; read turns any non-zero value back into true.
        stmt.bindLong(1, value.getCanPurchase() ? 1 : 0);
        // The sku is bound directly, while the other text columns go through bindNullable.
        stmt.bindString(2, value.getSku());
        bindNullable(stmt, 3, value.getType());
        bindNullable(stmt, 4, value.getPrice());
        bindNullable(stmt, 5, value.getTitle());
        bindNullable(stmt, 6, value.getDescription());
        bindNullable(stmt, 7, value.getOriginalJson());
      }
    };
    this.__preparedStmtOfUpdatePurchasable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "UPDATE augmented_sku_details SET canPurchase = ? WHERE sku = ?";
      }
    };
  }

  // A null value becomes SQL NULL through bindNull; any other string is bound as text.
  private static void bindNullable(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertSku(final AugmentedSkuDetails augmentedSkuDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAugmentedSkuDetails.insert(augmentedSkuDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updatePurchasable(final String skuName, final boolean areCapable) {
    __db.assertNotSuspendingTransaction();
    // Arguments are bound before the transaction starts; only the executeUpdateDelete call runs
    // inside it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePurchasable.acquire();
    _stmt.bindLong(1, areCapable ? 1 : 0);
    _stmt.bindString(2, skuName);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the update throws, so the next
      // call can acquire it.
      __preparedStmtOfUpdatePurchasable.release(_stmt);
    }
  }

  @Override
  public AugmentedSkuDetails findSku(final String sku) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM augmented_sku_details WHERE sku = ?", 1);
    _statement.bindString(1, sku);
    __db.assertNotSuspendingTransaction();
    try {
      final List<AugmentedSkuDetails> _rows = read(_statement);
      // No matching row gives null; if several rows match, the first one read is returned.
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> observeSkuDetails() {
    // Same query as observeAllSkus; each call builds its own query and its own LiveData.
    return observe("SELECT * FROM augmented_sku_details");
  }

  @Override
  public LiveData<List<AugmentedSkuDetails>> observeAllSkus() {
    return observe("SELECT * FROM augmented_sku_details");
  }

  // The invalidation tracker re-runs call() whenever augmented_sku_details changes while the
  // LiveData is observed, and false means the query is not wrapped in a transaction. One query
  // object is reused for every re-run and is released only in finalize, when the Callable is
  // collected.
  private LiveData<List<AugmentedSkuDetails>> observe(final String _sql) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"augmented_sku_details"}, false, new Callable<List<AugmentedSkuDetails>>() {
      @Override
      public List<AugmentedSkuDetails> call() throws Exception {
        return read(_statement);
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Does not release the statement; findSku and observe own it. Columns are looked up by name, so
  // SELECT * column order does not matter, and a missing column throws.
  private List<AugmentedSkuDetails> read(final RoomSQLiteQuery _statement) {
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfCanPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "canPurchase");
      final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfOriginalJson = CursorUtil.getColumnIndexOrThrow(_cursor, "originalJson");
      final List<AugmentedSkuDetails> _result = new ArrayList<AugmentedSkuDetails>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // canPurchase is read as an int, where 0 gives false and any other value gives true.
        _result.add(new AugmentedSkuDetails(_cursor.getInt(_cursorIndexOfCanPurchase) != 0,
            _cursor.getString(_cursorIndexOfSku), _cursor.getString(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfPrice), _cursor.getString(_cursorIndexOfTitle),
            _cursor.getString(_cursorIndexOfDescription), _cursor.getString(_cursorIndexOfOriginalJson)));
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
