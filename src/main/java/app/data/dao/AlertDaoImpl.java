/*
 * Implements AlertDao over a RoomDatabase, mapping each Alert to six bound columns and each alerts
 * row back to an Alert. The constructor builds insert, delete and update adapters. The insert,
 * delete and updateAll methods each run their adapter inside a transaction that commits only if
 * the adapter call returns normally. getAllAlerts and findByUsername read once and release their
 * statement at the end. observeAlerts instead gives a Callable to the invalidation tracker, which
 * reruns it on changes to the alerts table and keeps the statement until the Callable is
 * finalized.
 */
package app.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.brirevo.app.data.model.Alert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertDaoImpl implements AlertDao {
  public final RoomDatabase __db;

  // Binds username, fullName and profileAvatar at positions 1 to 3 and the three int counts at 4
  // to 6, in the INSERT column order.
  public final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  // Picks the row to delete by username alone; no other field of the passed Alert matters.
  public final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;

  // Rewrites all six columns of the row whose username matches the passed Alert.
  public final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

  public AlertDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, an insert that clashes with an existing row on a unique or primary key
        // replaces that row instead of failing.
        return "INSERT OR REPLACE INTO `alerts` (`username`,`fullName`,`profileAvatar`,`followersGoal`,`followers`,`tries`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        // Null strings are bound as SQL NULL because bindString cannot take null.
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getProfileAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileAvatar());
        }
        // followersGoal, followers and tries are ints widened by bindLong without loss.
        stmt.bindLong(4, value.getFollowersGoal());
        stmt.bindLong(5, value.getFollowers());
        stmt.bindLong(6, value.getTries());
      }
    };
    this.__deletionAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `alerts` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw, and because updateAll holds one transaction,
        // all updates from that call are undone.
        return "UPDATE OR ABORT `alerts` SET `username` = ?,`fullName` = ?,`profileAvatar` = ?,`followersGoal` = ?,`followers` = ?,`tries` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
        if (value.getFullName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFullName());
        }
        if (value.getProfileAvatar() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfileAvatar());
        }
        stmt.bindLong(4, value.getFollowersGoal());
        stmt.bindLong(5, value.getFollowers());
        stmt.bindLong(6, value.getTries());
        // Position 7 repeats the username for the WHERE clause, so an update never changes an
        // alert's username, and an Alert whose username has no row updates nothing.
        if (value.getUsername() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUsername());
        }
      }
    };
    // Shared "delete all" statement; created but never kept or executed.
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Alert alert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A thrown exception skips setTransactionSuccessful, so endTransaction in the finally block
      // rolls the insert back.
      __insertionAdapterOfAlert.insert(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Alert alert) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A username with no matching row deletes nothing and raises no error; a null username
      // matches no row either, since NULL equals nothing in SQL.
      __deletionAdapterOfAlert.handle(alert);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Alert... alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the statement once per element; an empty array commits without changes.
      __updateAdapterOfAlert.handleMultiple(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Alert>> observeAlerts() {
    // There is no ORDER BY, so the list order is whatever SQLite returns and may differ between
    // runs.
    final String _sql = "SELECT * FROM alerts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns the Callable whenever the alerts table changes while the LiveData is observed; writes
    // to other tables do not trigger it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"alerts"}, false, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() throws Exception {
        // Each rerun gets a new cursor from the same statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column names are looked up once per query, and a missing column throws before any row
          // is read.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
          final int _cursorIndexOfFollowersGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "followersGoal");
          final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
          final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
          // An empty table gives an empty list, not null.
          final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Alert _item;
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpFullName;
            if (_cursor.isNull(_cursorIndexOfFullName)) {
              _tmpFullName = null;
            } else {
              _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
            }
            final String _tmpProfileAvatar;
            if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
              _tmpProfileAvatar = null;
            } else {
              _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
            }
            final int _tmpFollowersGoal;
            _tmpFollowersGoal = _cursor.getInt(_cursorIndexOfFollowersGoal);
            final int _tmpFollowers;
            _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
            final int _tmpTries;
            _tmpTries = _cursor.getInt(_cursorIndexOfTries);
            // The constructor order is username, fullName, profileAvatar, followersGoal,
            // followers, tries. The last three share a type, so a swap here would compile but
            // cross the values.
            _item = new Alert(_tmpUsername,_tmpFullName,_tmpProfileAvatar,_tmpFollowersGoal,_tmpFollowers,_tmpTries);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes here, because the statement must outlive each run.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // Released only once the Callable is finalized, because every refresh reuses the
        // statement.
        _statement.release();
      }
    });
  }

  @Override
  public List<Alert> getAllAlerts() {
    // The same unordered SELECT as observeAlerts, read once on the calling thread without
    // following later changes.
    final String _sql = "SELECT * FROM alerts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowersGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "followersGoal");
      final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final List<Alert> _result = new ArrayList<Alert>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Alert _item;
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpProfileAvatar;
        if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
          _tmpProfileAvatar = null;
        } else {
          _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
        }
        final int _tmpFollowersGoal;
        _tmpFollowersGoal = _cursor.getInt(_cursorIndexOfFollowersGoal);
        final int _tmpFollowers;
        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        _item = new Alert(_tmpUsername,_tmpFullName,_tmpProfileAvatar,_tmpFollowersGoal,_tmpFollowers,_tmpTries);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the statement to Room's pool after the cursor closes.
      _statement.release();
    }
  }

  @Override
  public Alert findByUsername(final String username) {
    final String _sql = "SELECT * FROM alerts WHERE username = ?";
    // One slot for the username argument, bound at the 1-based position below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null username binds SQL NULL, which equals nothing, so the result is then null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowersGoal = CursorUtil.getColumnIndexOrThrow(_cursor, "followersGoal");
      final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
      final int _cursorIndexOfTries = CursorUtil.getColumnIndexOrThrow(_cursor, "tries");
      final Alert _result;
      // Only the first matching row is read; no match gives null rather than an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpFullName;
        if (_cursor.isNull(_cursorIndexOfFullName)) {
          _tmpFullName = null;
        } else {
          _tmpFullName = _cursor.getString(_cursorIndexOfFullName);
        }
        final String _tmpProfileAvatar;
        if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
          _tmpProfileAvatar = null;
        } else {
          _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
        }
        final int _tmpFollowersGoal;
        _tmpFollowersGoal = _cursor.getInt(_cursorIndexOfFollowersGoal);
        final int _tmpFollowers;
        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
        final int _tmpTries;
        _tmpTries = _cursor.getInt(_cursorIndexOfTries);
        _result = new Alert(_tmpUsername,_tmpFullName,_tmpProfileAvatar,_tmpFollowersGoal,_tmpFollowers,_tmpTries);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Alert's columns are only Strings and ints, so no type converters are needed.
    return Collections.emptyList();
  }
}
