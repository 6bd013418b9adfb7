package repository

import android.app.Application

import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.model.Account

class AccountRepository(application: Application) {

    val dao = AppDatabase.getInstance(application).accountDao()

    fun observeAll() = dao.observeAll()

    fun observeActive() = dao.observeActive()

    fun getAll() = dao.getAll()
    fun getAllNow() = dao.getAllNow()

    fun update(account: Account) = dao.update(account)

    fun insert(account: Account) = dao.insert(account)

    fun deleteAccount(account: Account) = dao.delete(account)

    /**
     * Returns null when no account has this id.
     */
    fun findById(id: String): Account? = dao.findById(id)

    /**
     * Looks the account up first, so an unknown id deletes nothing.
     */
    fun deleteById(id: String) {
        findById(id)?.let { dao.delete(it) }
    }

}
