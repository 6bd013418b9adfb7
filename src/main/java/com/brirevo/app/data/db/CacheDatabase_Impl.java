/*
 * Gives Room the SQLite side of the cache database: createOpenHelper wraps a RoomOpenHelper whose
 * delegate creates, drops and checks the three tables and prepares the database on open. The
 * invalidation tracker watches the same three tables, so observers of them hear of changes. Each
 * repository is created on its first request, at most once, with this database, so all of them
 * share its open helper and transactions. clearAllTables empties every table in one transaction
 * and must run off the main thread.
 */
package com.brirevo.app.data.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.data.dao.EntitlementDao;
import app.data.dao.EntitlementDaoImpl;
import app.data.dao.PurchaseRepository;
import app.data.dao.PurchaseRepositoryImpl;
import app.data.dao.SkuRepository;
import app.data.dao.SkuRepositoryImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room implementation of CacheDatabase, written by hand in the form Room's compiler generates:
 * premium_status (as EntitlementDaoImpl reads and writes it), purchase_table and
 * augmented_sku_details.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CacheDatabase_Impl extends CacheDatabase {
  // Volatile, so the unlocked first check in the getters below only sees an instance another
  // thread has fully built.
  private volatile EntitlementDao _entitlementDao;

  private volatile PurchaseRepository _purchaseRepository;

  private volatile SkuRepository _skuRepository;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 1; the hash passed twice after the delegate (as identity and legacy hash)
    // must equal the one createAllTables stores, since RoomOpenHelper compares them when it opens
    // an existing database.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Types, NOT NULL flags and key columns here must match the TableInfo built in
        // onValidateSchema, or validating a database made by this code fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `premium_status` (`entitled` INTEGER NOT NULL, `id` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `data` TEXT NOT NULL)");
        // sku is the key, so there is one row per sku; the five nullable text columns match the
        // false not-null flags in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `augmented_sku_details` (`canPurchase` INTEGER NOT NULL, `sku` TEXT NOT NULL, `type` TEXT, `price` TEXT, `title` TEXT, `description` TEXT, `originalJson` TEXT, PRIMARY KEY(`sku`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under the fixed id when the tables are created
        // again.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '777a5b07ca3cf639a39196e649138821')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `premium_status`");
        _db.execSQL("DROP TABLE IF EXISTS `purchase_table`");
        _db.execSQL("DROP TABLE IF EXISTS `augmented_sku_details`");
        // Callbacks hear of the destructive migration only after the tables are gone; the list may
        // be null when none were registered.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the connection and starts invalidation tracking before any callback runs, so
        // callbacks already see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each table's expected shape is built from its entity and compared with TableInfo.read of
        // the real table; the first mismatch returns an invalid result naming the model class,
        // with both descriptions.
        final HashMap<String, TableInfo.Column> _columnsPremiumStatus = new HashMap<String, TableInfo.Column>(2);
        _columnsPremiumStatus.put("entitled", new TableInfo.Column("entitled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The fourth argument is the column's place in the primary key, 0 outside it: id is 1, the
        // only key column, as PRIMARY KEY(`id`) declares.
        _columnsPremiumStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPremiumStatus = new TableInfo("premium_status", _columnsPremiumStatus, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPremiumStatus = TableInfo.read(_db, "premium_status");
        // Any difference in columns, their types, nullability or key places makes the two unequal.
        if (! _infoPremiumStatus.equals(_existingPremiumStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "premium_status(com.brirevo.app.data.model.PremiumStatus).\n"
                  + " Expected:\n" + _infoPremiumStatus + "\n"
                  + " Found:\n" + _existingPremiumStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsPurchaseTable = new HashMap<String, TableInfo.Column>(2);
        _columnsPurchaseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPurchaseTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoPurchaseTable = new TableInfo("purchase_table", _columnsPurchaseTable, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingPurchaseTable = TableInfo.read(_db, "purchase_table");
        if (! _infoPurchaseTable.equals(_existingPurchaseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_table(com.brirevo.app.data.model.CachedPurchase).\n"
                  + " Expected:\n" + _infoPurchaseTable + "\n"
                  + " Found:\n" + _existingPurchaseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSkuDetails = new HashMap<String, TableInfo.Column>(7);
        _columnsSkuDetails.put("canPurchase", new TableInfo.Column("canPurchase", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // sku is the TEXT NOT NULL key; the five columns after it pass false, so a null value
        // there is allowed.
        _columnsSkuDetails.put("sku", new TableInfo.Column("sku", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSkuDetails.put("originalJson", new TableInfo.Column("originalJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoSkuDetails = new TableInfo("augmented_sku_details", _columnsSkuDetails, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSkuDetails = TableInfo.read(_db, "augmented_sku_details");
        if (! _infoSkuDetails.equals(_existingSkuDetails)) {
          return new RoomOpenHelper.ValidationResult(false, "augmented_sku_details(com.brirevo.app.data.model.AugmentedSkuDetails).\n"
                  + " Expected:\n" + _infoSkuDetails + "\n"
                  + " Found:\n" + _existingSkuDetails);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "777a5b07ca3cf639a39196e649138821", "777a5b07ca3cf639a39196e649138821");
    // The file takes the configured database name, and _openCallback receives the create, upgrade
    // and open calls.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "premium_status","purchase_table","augmented_sku_details");
  }

  @Override
  public void clearAllTables() {
    // Rejects a call on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes commit together: if one throws, setTransactionSuccessful is skipped and
      // endTransaction rolls all three back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `premium_status`");
      _db.execSQL("DELETE FROM `purchase_table`");
      _db.execSQL("DELETE FROM `augmented_sku_details`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint then moves the changes into the main database file; the cursor is
      // closed at once since only the side effect counts.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while the caller still holds an
      // outer one.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public EntitlementDao getPageDao() {
    // Double-checked creation: the unlocked read returns an existing instance, and the check under
    // the lock stops two threads from each building one.
    if (_entitlementDao != null) {
      return _entitlementDao;
    } else {
      synchronized(this) {
        if(_entitlementDao == null) {
          _entitlementDao = new EntitlementDaoImpl(this);
        }
        return _entitlementDao;
      }
    }
  }

  @Override
  public PurchaseRepository getEntryDao() {
    if (_purchaseRepository != null) {
      return _purchaseRepository;
    } else {
      synchronized(this) {
        if(_purchaseRepository == null) {
          _purchaseRepository = new PurchaseRepositoryImpl(this);
        }
        return _purchaseRepository;
      }
    }
  }

  @Override
  public SkuRepository getTokenDao() {
    if (_skuRepository != null) {
      return _skuRepository;
    } else {
      synchronized(this) {
        if(_skuRepository == null) {
          _skuRepository = new SkuRepositoryImpl(this);
        }
        return _skuRepository;
      }
    }
  }
}
