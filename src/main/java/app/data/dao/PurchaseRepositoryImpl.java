/*
 * Keeps billing purchases in a single Room table and reads them back. savePurchase wraps a
 * Purchase in a CachedPurchase and passes it to insertCachedPurchase. The insertion adapter then
 * stores the purchase as one text column through the converter. getCachedPurchases reads every row
 * back through the same converter and restores each row's id. Both paths first assert that no
 * suspending transaction is open.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.android.billingclient.api.Purchase;
import com.brirevo.app.data.model.CachedPurchase;
import com.brirevo.app.data.model.PurchaseTypeConverter;

import java.util.ArrayList;
import java.util.List;

/**
 * Room-style implementation of PurchaseRepository over the purchase_table of CacheDatabase. A
 * purchase is stored as one text column through PurchaseTypeConverter ("json|signature").
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PurchaseRepositoryImpl implements PurchaseRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CachedPurchase> __insertionAdapterOfCachedPurchase;

  // Shared by bind (toString) and getCachedPurchases (toPurchase), so the text written and the
  // text parsed go through the same converter.
  private final PurchaseTypeConverter __purchaseTypeConverter = new PurchaseTypeConverter();

  public PurchaseRepositoryImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCachedPurchase = new EntityInsertionAdapter<CachedPurchase>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0): an id of 0 lets SQLite pick the next id.
        return "INSERT OR REPLACE INTO `purchase_table` (`id`,`data`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CachedPurchase value) {
        // An id of 5 replaces row 5 under INSERT OR REPLACE, while an id of 0 becomes NULL through
        // nullif, so SQLite assigns a new id.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, __purchaseTypeConverter.toString(value.getData()));
      }
    };
  }

  @Override
  public void insertCachedPurchase(final CachedPurchase cachingPurchase) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, endTransaction runs without setTransactionSuccessful and the write is
    // rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCachedPurchase.insert(cachingPurchase);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void savePurchase(final Purchase purchase) {
    insertCachedPurchase(new CachedPurchase(purchase));
  }

  @Override
  public List<CachedPurchase> getCachedPurchases() {
    final String _sql = "SELECT * FROM purchase_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
      final List<CachedPurchase> _result = new ArrayList<CachedPurchase>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Purchase _tmpData = __purchaseTypeConverter.toPurchase(_cursor.getString(_cursorIndexOfData));
        final CachedPurchase _item = new CachedPurchase(_tmpData);
        // The id is set after construction because the constructor shown takes only the Purchase.
        _item.setId(_cursor.getInt(_cursorIndexOfId));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs even when parsing a row throws; the released query goes back to Room for reuse.
      _cursor.close();
      _statement.release();
    }
  }
}
