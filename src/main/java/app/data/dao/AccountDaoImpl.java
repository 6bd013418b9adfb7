/*
 * Implements AccountDao on a RoomDatabase by binding each Account's twelve fields into SQLite
 * statements and mapping each result row back into an Account. The constructor builds three
 * adapters that hold the insert, delete and update SQL. Each write method runs its adapter inside
 * a transaction that commits only if no exception escapes. Every read acquires a RoomSQLiteQuery,
 * walks a Cursor and reads the columns in the same fixed order that the adapters bind them. The
 * two observe methods instead hand a Callable to the invalidation tracker, which reruns it when
 * the accounts table changes. Their statement therefore lives as long as that Callable rather than
 * a single call.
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

import com.brirevo.app.data.model.Account;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Holds only the final fields set in the constructor, and every method works through them, so no
 * other state carries over between calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDaoImpl implements AccountDao {
  // The database that every statement and cursor runs on; it also supplies the transaction calls
  // and the invalidation tracker behind the LiveData reads.
  public final RoomDatabase __db;

  // Binds all twelve Account fields into the INSERT OR REPLACE statement, and the column list in
  // its SQL fixes the 1-based positions its bind method uses.
  public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

  // Picks the row to delete by username only, so no other field of the passed Account affects
  // which row goes.
  public final EntityDeletionOrUpdateAdapter<Account> __deletionAdapterOfAccount;

  // Rewrites every column of the row whose username equals the passed Account's username.
  public final EntityDeletionOrUpdateAdapter<Account> __updateAdapterOfAccount;

  // Only stores the adapters; they hand their SQL to the database when a statement is first
  // acquired, so building this object runs no SQL.
  public AccountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // Twelve placeholders match the twelve columns in order. The `order` column is backquoted
        // because ORDER is an SQL keyword. OR REPLACE makes SQLite delete any row that clashes on
        // a unique or primary key before inserting this one.
        return "INSERT OR REPLACE INTO `accounts` (`username`,`fullName`,`biography`,`external_url`,`profileAvatar`,`followers`,`followersDifference`,`following`,`posts`,`verified`,`timestamp`,`order`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Each of the five string fields (positions 1 to 5) is bound as SQL NULL when it is null,
        // because a null value cannot be passed to bindString.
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
        if (value.getBiography() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBiography());
        }
        if (value.getExternal_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExternal_url());
        }
        if (value.getProfileAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileAvatar());
        }
        // The four int counts fill positions 6 to 9 through bindLong, which widens each int
        // without loss.
        stmt.bindLong(6, value.getFollowers());
        stmt.bindLong(7, value.getFollowersDifference());
        stmt.bindLong(8, value.getFollowing());
        stmt.bindLong(9, value.getPosts());
        final int _tmp;
        // SQLite has no boolean type, so verified is stored as 1 for true and 0 for false; the
        // readers below turn any non-zero value back into true.
        _tmp = value.getVerified() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        // timestamp is a long and is bound as is, keeping all 64 bits.
        stmt.bindLong(11, value.getTimestamp());
        // Position 12 must stay last to match the `order` column at the end of the INSERT column
        // list.
        stmt.bindLong(12, value.getOrder());
      }
    };
    this.__deletionAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // A null username binds NULL, and `username` = NULL is never true in SQL, so that call
        // deletes nothing.
        return "DELETE FROM `accounts` WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        if (value.getUsername() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUsername());
        }
      }
    };
    this.__updateAdapterOfAccount = new EntityDeletionOrUpdateAdapter<Account>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint failure throw. Because updateAll wraps all rows in one
        // transaction, that exception also undoes the rows already updated in the same call.
        return "UPDATE OR ABORT `accounts` SET `username` = ?,`fullName` = ?,`biography` = ?,`external_url` = ?,`profileAvatar` = ?,`followers` = ?,`followersDifference` = ?,`following` = ?,`posts` = ?,`verified` = ?,`timestamp` = ?,`order` = ? WHERE `username` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Account value) {
        // Positions 1 to 12 mirror the insert binding exactly, so a change to the column order
        // must be made in both adapters.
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
        if (value.getBiography() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBiography());
        }
        if (value.getExternal_url() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getExternal_url());
        }
        if (value.getProfileAvatar() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfileAvatar());
        }
        stmt.bindLong(6, value.getFollowers());
        stmt.bindLong(7, value.getFollowersDifference());
        stmt.bindLong(8, value.getFollowing());
        stmt.bindLong(9, value.getPosts());
        final int _tmp;
        _tmp = value.getVerified() ? 1 : 0;
        stmt.bindLong(10, _tmp);
        stmt.bindLong(11, value.getTimestamp());
        stmt.bindLong(12, value.getOrder());
        // Position 13 feeds the WHERE clause with the same username as position 1, so the key
        // column is rewritten with its own value and an update never renames an account. An
        // Account whose username has no row updates nothing.
        if (value.getUsername() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getUsername());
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
  public void insert(final Account account) {
    // Room throws here if this blocking write is made from a suspending transaction's context in a
    // way that would bypass that transaction.
    __db.assertNotSuspendingTransaction();
    // If a transaction is already open on this thread, this one nests inside it, and the write is
    // kept only once the outermost transaction commits.
    __db.beginTransaction();
    try {
      // The commit step, setTransactionSuccessful(), runs only if this line returns without
      // throwing. The finally block always runs endTransaction().
      __insertionAdapterOfAccount.insert(account);
      __db.setTransactionSuccessful();
    } finally {
      // When setTransactionSuccessful was skipped, ending the transaction rolls the insert back,
      // and the exception carries on to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void updateAll(final Account... accounts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the update statement once per array element. An empty array updates nothing and still
      // commits, and the per-row match counts are discarded.
      __updateAdapterOfAccount.handleMultiple(accounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Account account) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes only the one row keyed by this Account's username; a username with no matching row
      // is not an error.
      __deletionAdapterOfAccount.handle(account);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Account>> observeAccounts() {
    // The SQL text matches the interface's @Query exactly; getAllAccounts uses the same string.
    final String _sql = "SELECT * FROM accounts ORDER BY `order` ASC";
    // Acquires a pooled query holder for this SQL with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches the accounts table and reruns the Callable when that table changes while
    // the LiveData is active. The false flag runs each query outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"accounts"}, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        // Each rerun opens a fresh cursor on the shared statement. The false flag keeps the cursor
        // as returned instead of copying it, and null supplies no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row, and a
          // missing column throws here before any row is read.
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
          final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
          final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
          final int _cursorIndexOfFollowersDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "followersDifference");
          final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
          final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          // Presizes the list to the row count; an empty table yields an empty list, never null.
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          // The cursor starts before the first row, so this loop visits every row in the ORDER BY
          // order.
          while (_cursor.moveToNext()) {
            final Account _item;
            final String _tmpUsername;
            // Each nullable text column is checked with isNull first, so that SQL NULL becomes a
            // Java null.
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
            final String _tmpBiography;
            if (_cursor.isNull(_cursorIndexOfBiography)) {
              _tmpBiography = null;
            } else {
              _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
            }
            final String _tmpExternal_url;
            if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
              _tmpExternal_url = null;
            } else {
              _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
            }
            final String _tmpProfileAvatar;
            if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
              _tmpProfileAvatar = null;
            } else {
              _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
            }
            final int _tmpFollowers;
            // The counts are read as int to fit the Account constructor; they are widened to long
            // only on the write path.
            _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
            final int _tmpFollowersDifference;
            _tmpFollowersDifference = _cursor.getInt(_cursorIndexOfFollowersDifference);
            final int _tmpFollowing;
            _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
            final int _tmpPosts;
            _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            // Any non-zero value counts as verified: a stored 1 gives true and a stored 0 gives
            // false.
            _tmpVerified = _tmp != 0;
            final long _tmpTimestamp;
            // timestamp alone is read as long, matching the 64-bit value bound on write.
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            // The arguments must follow the Account constructor's order. Swapping two of the int
            // fields here would still compile but would cross their values.
            _item = new Account(_tmpUsername,_tmpFullName,_tmpBiography,_tmpExternal_url,_tmpProfileAvatar,_tmpFollowers,_tmpFollowersDifference,_tmpFollowing,_tmpPosts,_tmpVerified,_tmpTimestamp,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes only the cursor; the statement is kept for the next rerun.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only when the Callable is finalized, because every
        // invalidation reruns call() with it, so it cannot be freed after one run.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Account>> observeAccountsByFollowers() {
    // Higher follower counts come first, so 500, 1200 and 80 are returned as 1200, 500, 80; SQL
    // leaves the order of equal counts open.
    final String _sql = "SELECT * FROM accounts ORDER BY `followers` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Uses the same table and refresh rule as observeAccounts; only the ORDER BY differs.
    return __db.getInvalidationTracker().createLiveData(new String[]{"accounts"}, false, new Callable<List<Account>>() {
      @Override
      public List<Account> call() throws Exception {
        // As in observeAccounts, each refresh reopens a cursor on the one statement kept for this
        // LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
          final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
          final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
          final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
          final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
          final int _cursorIndexOfFollowersDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "followersDifference");
          final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
          final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
          final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
          final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Account _item;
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
            final String _tmpBiography;
            if (_cursor.isNull(_cursorIndexOfBiography)) {
              _tmpBiography = null;
            } else {
              _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
            }
            final String _tmpExternal_url;
            if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
              _tmpExternal_url = null;
            } else {
              _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
            }
            final String _tmpProfileAvatar;
            if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
              _tmpProfileAvatar = null;
            } else {
              _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
            }
            final int _tmpFollowers;
            _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
            final int _tmpFollowersDifference;
            _tmpFollowersDifference = _cursor.getInt(_cursorIndexOfFollowersDifference);
            final int _tmpFollowing;
            _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
            final int _tmpPosts;
            _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
            final boolean _tmpVerified;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfVerified);
            _tmpVerified = _tmp != 0;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final int _tmpOrder;
            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
            _item = new Account(_tmpUsername,_tmpFullName,_tmpBiography,_tmpExternal_url,_tmpProfileAvatar,_tmpFollowers,_tmpFollowersDifference,_tmpFollowing,_tmpPosts,_tmpVerified,_tmpTimestamp,_tmpOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Account> getAllAccounts() {
    final String _sql = "SELECT * FROM accounts ORDER BY `order` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // A synchronous read that returns the rows as they are at this moment and does not follow
    // later changes.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
      final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
      final int _cursorIndexOfFollowersDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "followersDifference");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      // Rows arrive in ascending `order`, so stored values 3, 1, 2 come back as 1, 2, 3, and the
      // list keeps that order.
      while (_cursor.moveToNext()) {
        final Account _item;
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
        final String _tmpBiography;
        if (_cursor.isNull(_cursorIndexOfBiography)) {
          _tmpBiography = null;
        } else {
          _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
        }
        final String _tmpExternal_url;
        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
          _tmpExternal_url = null;
        } else {
          _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
        }
        final String _tmpProfileAvatar;
        if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
          _tmpProfileAvatar = null;
        } else {
          _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
        }
        final int _tmpFollowers;
        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
        final int _tmpFollowersDifference;
        _tmpFollowersDifference = _cursor.getInt(_cursorIndexOfFollowersDifference);
        final int _tmpFollowing;
        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
        final int _tmpPosts;
        _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        // A new Account is built per row, so the returned list shares no objects with earlier
        // calls.
        _item = new Account(_tmpUsername,_tmpFullName,_tmpBiography,_tmpExternal_url,_tmpProfileAvatar,_tmpFollowers,_tmpFollowersDifference,_tmpFollowing,_tmpPosts,_tmpVerified,_tmpTimestamp,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // One-shot queries release the statement right after the cursor closes, which returns it to
      // Room's pool for reuse.
      _statement.release();
    }
  }

  @Override
  public List<Account> getAccountsByFollowers() {
    // Uses the same ordering and tie rule as observeAccountsByFollowers, but reads only once.
    final String _sql = "SELECT * FROM accounts ORDER BY `followers` DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
      final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
      final int _cursorIndexOfFollowersDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "followersDifference");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final List<Account> _result = new ArrayList<Account>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Account _item;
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
        final String _tmpBiography;
        if (_cursor.isNull(_cursorIndexOfBiography)) {
          _tmpBiography = null;
        } else {
          _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
        }
        final String _tmpExternal_url;
        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
          _tmpExternal_url = null;
        } else {
          _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
        }
        final String _tmpProfileAvatar;
        if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
          _tmpProfileAvatar = null;
        } else {
          _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
        }
        final int _tmpFollowers;
        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
        final int _tmpFollowersDifference;
        _tmpFollowersDifference = _cursor.getInt(_cursorIndexOfFollowersDifference);
        final int _tmpFollowing;
        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
        final int _tmpPosts;
        _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        _item = new Account(_tmpUsername,_tmpFullName,_tmpBiography,_tmpExternal_url,_tmpProfileAvatar,_tmpFollowers,_tmpFollowersDifference,_tmpFollowing,_tmpPosts,_tmpVerified,_tmpTimestamp,_tmpOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Account findByUsername(final String username) {
    final String _sql = "SELECT * FROM accounts WHERE username = ?";
    // The SQL has one placeholder, so the holder is acquired with one argument slot.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bind positions are 1-based.
    int _argIndex = 1;
    // A null username is bound as SQL NULL; `username = NULL` is never true, so the lookup then
    // returns null.
    if (username == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, username);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the lookup once; the result reflects the table only at this moment.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All twelve column indexes are resolved even when no row matches, so a missing column
      // throws here rather than the method returning null.
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "fullName");
      final int _cursorIndexOfBiography = CursorUtil.getColumnIndexOrThrow(_cursor, "biography");
      final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
      final int _cursorIndexOfProfileAvatar = CursorUtil.getColumnIndexOrThrow(_cursor, "profileAvatar");
      final int _cursorIndexOfFollowers = CursorUtil.getColumnIndexOrThrow(_cursor, "followers");
      final int _cursorIndexOfFollowersDifference = CursorUtil.getColumnIndexOrThrow(_cursor, "followersDifference");
      final int _cursorIndexOfFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "following");
      final int _cursorIndexOfPosts = CursorUtil.getColumnIndexOrThrow(_cursor, "posts");
      final int _cursorIndexOfVerified = CursorUtil.getColumnIndexOrThrow(_cursor, "verified");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
      final Account _result;
      // moveToFirst returns false when there are no rows. Only the first row is used, so any
      // further matching rows are ignored.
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
        final String _tmpBiography;
        if (_cursor.isNull(_cursorIndexOfBiography)) {
          _tmpBiography = null;
        } else {
          _tmpBiography = _cursor.getString(_cursorIndexOfBiography);
        }
        final String _tmpExternal_url;
        if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
          _tmpExternal_url = null;
        } else {
          _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
        }
        final String _tmpProfileAvatar;
        if (_cursor.isNull(_cursorIndexOfProfileAvatar)) {
          _tmpProfileAvatar = null;
        } else {
          _tmpProfileAvatar = _cursor.getString(_cursorIndexOfProfileAvatar);
        }
        final int _tmpFollowers;
        _tmpFollowers = _cursor.getInt(_cursorIndexOfFollowers);
        final int _tmpFollowersDifference;
        _tmpFollowersDifference = _cursor.getInt(_cursorIndexOfFollowersDifference);
        final int _tmpFollowing;
        _tmpFollowing = _cursor.getInt(_cursorIndexOfFollowing);
        final int _tmpPosts;
        _tmpPosts = _cursor.getInt(_cursorIndexOfPosts);
        final boolean _tmpVerified;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfVerified);
        _tmpVerified = _tmp != 0;
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        final int _tmpOrder;
        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
        // Built exactly as in the list readers, so the lookup returns the same field values those
        // readers give for this row.
        _result = new Account(_tmpUsername,_tmpFullName,_tmpBiography,_tmpExternal_url,_tmpProfileAvatar,_tmpFollowers,_tmpFollowersDifference,_tmpFollowing,_tmpPosts,_tmpVerified,_tmpTimestamp,_tmpOrder);
      } else {
        // No matching row gives null rather than an exception, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Every Account column is a String, int, long or boolean that SQLite handles directly, so no
    // type converters are needed.
    return Collections.emptyList();
  }
}
