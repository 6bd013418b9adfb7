/*
 * Declares the Room operations on the alerts table: an insert that replaces a conflicting row, a
 * delete, a batch update, a username lookup, and an unordered read of all rows, once as a list and
 * once as observable LiveData.
 */
package app.data.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.brirevo.app.data.model.Alert;

import java.util.List;

@Dao
public interface AlertDao {
    @Query("SELECT * FROM alerts")
    List<Alert> getAllAlerts();
    @Query("SELECT * FROM alerts")
    LiveData<List<Alert>> observeAlerts();
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Alert alert);
    @Delete
    void delete(Alert alert);
    @Query("SELECT * FROM alerts WHERE username = :username")
    Alert findByUsername(String username);
    @Update
    void updateAll(Alert... alerts);
}
