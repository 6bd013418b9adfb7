/*
 * Builds the list shown on the saved-accounts screen and publishes it through LiveData. The
 * constructor fills it once, and onAccountsChanged rebuilds it from the account repository,
 * ignoring the id it receives.
 */
package accounts

import android.app.Application

import androidx.lifecycle.MutableLiveData

import app.accounts.items.HeaderItem
import app.accounts.items.PlaceholderItem
import app.accounts.items.SavedAccountItem

import com.brirevo.app.App
import com.brirevo.app.R

import base.BaseViewModel

import com.mikepenz.fastadapter.IItem

class AccountsViewModel(application: Application):BaseViewModel(application) {

    private val items = MutableLiveData<List<IItem<*>>>()

    private val itemList = ArrayList<IItem<*>>()

    init {
        refresh()
    }

    /**
     * Rebuilds from scratch. A null or empty result gives only the placeholder. Otherwise a header
     * goes first, so two accounts give three entries. The same ArrayList is republished each time.
     */
    fun refresh() {
        itemList.clear()
        getAccountRepository().getAll()?.forEach {
            itemList.add(SavedAccountItem(it, false))
        }
        if (itemList.isEmpty()) {
            itemList.add(PlaceholderItem(R.drawable.placeholder_empty, getApplication<App>().getString(R.string.placeholder_no_saved_accounts)))
        } else {
            itemList.add(0, HeaderItem(getApplication<App>().getString(R.string.title_saved_accounts), false, R.style.TextAppearance_MaterialComponents_Subtitle1, false))
        }
        items.value = itemList
    }

    fun getItems(): MutableLiveData<List<IItem<*>>> = items

    fun onAccountsChanged(id: String) = refresh()

}
