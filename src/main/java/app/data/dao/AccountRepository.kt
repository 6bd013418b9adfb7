/*
 * Declares account storage access: LiveData streams of account lists, a direct list and a loader,
 * lookup by username, and insert and delete.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import com.brirevo.app.data.model.Account

interface AccountRepository {
    fun observeAccounts(): LiveData<List<Account>>
    fun observeAccountSnapshots(): LiveData<List<Account>>
    val accounts: List<Account>
    fun loadAccounts(): List<Account>
    fun findAccount(username: String): Account?
    fun insertAccount(account: Account)
    fun insertAccounts(vararg accounts: Account)
    fun deleteAccount(account: Account)

}
