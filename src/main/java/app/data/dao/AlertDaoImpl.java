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

  public final EntityInsertionAdapter<Alert> __insertionAdapterOfAlert;

  public final EntityDeletionOrUpdateAdapter<Alert> __deletionAdapterOfAlert;

  public final EntityDeletionOrUpdateAdapter<Alert> __updateAdapterOfAlert;

  public AlertDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlert = new EntityInsertionAdapter<Alert>(__db) {
      @Override
      public String d() {
        // There are six placeholders. The bind indexes 1 to 6 below follow this column order.
        return "INSERT OR REPLACE INTO `alerts` (`username`,`fullName`,`profileAvatar`,`followersGoal`,`followers`,`tries`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getUsername() == null) {
          stmt.f0(1);
        } else {
          stmt.s(1, value.getUsername());
        }
        if (value.getFullName() == null) {
          stmt.f0(2);
        } else {
          stmt.s(2, value.getFullName());
        }
        if (value.getProfileAvatar() == null) {
          stmt.f0(3);
        } else {
          stmt.s(3, value.getProfileAvatar());
        }
        // followersGoal, followers and tries are bound in this order, at positions 4, 5 and 6.
        stmt.N(4, value.getFollowersGoal());
        stmt.N(5, value.getFollowers());
        stmt.N(6, value.getTries());
      }
    };
    this.__deletionAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `alerts` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getUsername() == null) {
          stmt.f0(1);
        } else {
          stmt.s(1, value.getUsername());
        }
      }
    };
    // Slot 7 carries the WHERE key, which is taken from the same object's username. Because of
    // this, an update cannot change an alert's username.
    this.__updateAdapterOfAlert = new EntityDeletionOrUpdateAdapter<Alert>(__db) {
      @Override
      public String d() {
        // An alert whose username is not stored matches no row, and the statement changes nothing.
        return "UPDATE OR ABORT `alerts` SET `username` = ?,`fullName` = ?,`profileAvatar` = ?,`followersGoal` = ?,`followers` = ?,`tries` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Alert value) {
        if (value.getUsername() == null) {
          stmt.f0(1);
        } else {
          stmt.s(1, value.getUsername());
        }
        if (value.getFullName() == null) {
          stmt.f0(2);
        } else {
          stmt.s(2, value.getFullName());
        }
        if (value.getProfileAvatar() == null) {
          stmt.f0(3);
        } else {
          stmt.s(3, value.getProfileAvatar());
        }
        stmt.N(4, value.getFollowersGoal());
        stmt.N(5, value.getFollowers());
        stmt.N(6, value.getTries());
        if (value.getUsername() == null) {
          stmt.f0(7);
        } else {
          stmt.s(7, value.getUsername());
        }
      }
    };
    // Shared "delete all" statement; created but never kept or executed.
    new SharedSQLiteStatement(__db) {
      @Override
      public String d() {
        final String _query = "DELETE FROM accounts";
        return _query;
      }
    };
  }

  // Writes one alert, replacing any existing alert for the same username.
  @Override
  public void insert(final Alert alert) {
    __db.d();
    __db.e();
    try {
      __insertionAdapterOfAlert.h(alert);
      __db.A();
    } finally {
      __db.i();
    }
  }

  // Removes the alert whose username matches. All other fields of the passed Alert are ignored.
  @Override
  public void delete(final Alert alert) {
    __db.d();
    __db.e();
    try {
      __deletionAdapterOfAlert.h(alert);
      __db.A();
    } finally {
      __db.i();
    }
  }

  // Each alert is updated by its username. Alerts that are not stored are skipped without any
  // effect.
  @Override
  public void updateAll(final Alert... alerts) {
    __db.d();
    __db.e();
    try {
      __updateAdapterOfAlert.i(alerts);
      __db.A();
    } finally {
      __db.i();
    }
  }

  // Returns LiveData that is tied to the alerts table, so the query runs again after alert writes.
  // Writes to accounts do not trigger it.
  @Override
  public LiveData<List<Alert>> observeAlerts() {
    final String _sql = "SELECT * FROM alerts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    return __db.k().e(new String[]{"alerts"}, false, new Callable<List<Alert>>() {
      @Override
      public List<Alert> call() throws Exception {
        final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.e(_cursor, "username");
          final int _cursorIndexOfFullName = CursorUtil.e(_cursor, "fullName");
          final int _cursorIndexOfProfileAvatar = CursorUtil.e(_cursor, "profileAvatar");
          final int _cursorIndexOfFollowersGoal = CursorUtil.e(_cursor, "followersGoal");
          final int _cursorIndexOfFollowers = CursorUtil.e(_cursor, "followers");
          final int _cursorIndexOfTries = CursorUtil.e(_cursor, "tries");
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
            // The argument order must match the Alert constructor. The three int fields could be
            // swapped without any compile error.
            _item = new Alert(_tmpUsername,_tmpFullName,_tmpProfileAvatar,_tmpFollowersGoal,_tmpFollowers,_tmpTries);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement lives as long as the callable, because the LiveData may run the query again.
      @Override
      public void finalize() {
        _statement.n();
      }
    });
  }

  // Runs the query on the calling thread. An empty table gives an empty list, and the row order is
  // not guaranteed.
  @Override
  public List<Alert> getAllAlerts() {
    final String _sql = "SELECT * FROM alerts";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 0);
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.e(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.e(_cursor, "fullName");
      final int _cursorIndexOfProfileAvatar = CursorUtil.e(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowersGoal = CursorUtil.e(_cursor, "followersGoal");
      final int _cursorIndexOfFollowers = CursorUtil.e(_cursor, "followers");
      final int _cursorIndexOfTries = CursorUtil.e(_cursor, "tries");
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
      _statement.n();
    }
  }

  // Returns the first alert for this username, or null. A null username also gives null, because
  // '= NULL' matches no row.
  @Override
  public Alert findByUsername(final String username) {
    final String _sql = "SELECT * FROM alerts WHERE username = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.e(_sql, 1);
    int _argIndex = 1;
    if (username == null) {
      _statement.f0(_argIndex);
    } else {
      _statement.s(_argIndex, username);
    }
    __db.d();
    final Cursor _cursor = DBUtil.b(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.e(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.e(_cursor, "fullName");
      final int _cursorIndexOfProfileAvatar = CursorUtil.e(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowersGoal = CursorUtil.e(_cursor, "followersGoal");
      final int _cursorIndexOfFollowers = CursorUtil.e(_cursor, "followers");
      final int _cursorIndexOfTries = CursorUtil.e(_cursor, "tries");
      final Alert _result;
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
      // The cursor is closed first and the statement released next. Both happen even if reading
      // fails.
      _cursor.close();
      _statement.n();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
