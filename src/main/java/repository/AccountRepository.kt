package repository

import android.app.Application

import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.model.Account

class AccountRepository(application: Application) {

    val dao = AppDatabase.getInstance(application).accountDao()

    fun observeAll() = dao.observeAccounts()

    fun observeByFollowers() = dao.observeAccountsByFollowers()

    fun getAll() = dao.getAllAccounts()
    fun getAllOrderedByFollowers() = dao.getAccountsByFollowers()

    fun update(account: Account) = dao.updateAll(account)

    fun insert(account: Account) = dao.insert(account)

    fun deleteAccount(account: Account) = dao.delete(account)

    /**
     * Returns null when no account has this id.
     */
    fun findById(id: String): Account? = dao.findByUsername(id)

    /**
     * Looks the account up first, so an unknown id deletes nothing.
     */
    fun deleteById(id: String) {
        findById(id)?.let { dao.delete(it) }
    }

    // Names other callers use for the same lists: `all` is getAll (manual order), `allByFollowers`
    // is getAllOrderedByFollowers, getAccounts() is getAll. `all`'s getter is renamed on the JVM,
    // where getAll() is taken.
    @get:JvmName("allAccounts")
    val all get() = getAll()

    val allByFollowers get() = getAllOrderedByFollowers()

    fun getAccounts() = getAll()

}
