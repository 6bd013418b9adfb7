/*
 * Declares the Room operations on the accounts table: an insert that replaces a conflicting row, a
 * batch update, a delete, a lookup by username, and two read orders (by `order` ascending and by
 * followers descending), each offered both as observable LiveData and as a one-shot list.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brirevo.app.data.model.Account;

import java.util.List;

@Dao
public interface AccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Account account);
    @Update
    void updateAll(Account... accounts);
    @Delete
    void delete(Account account);
    @Query("SELECT * FROM accounts ORDER BY `order` ASC")
    LiveData<List<Account>> observeAccounts();
    @Query("SELECT * FROM accounts ORDER BY `order` ASC")
    List<Account> getAllAccounts();
    @Query("SELECT * FROM accounts ORDER BY `followers` DESC")
    LiveData<List<Account>> observeAccountsByFollowers();
    @Query("SELECT * FROM accounts ORDER BY `followers` DESC")
    List<Account> getAccountsByFollowers();
    @Query("SELECT * FROM accounts WHERE username = :username")
    Account findByUsername(String username);
}
