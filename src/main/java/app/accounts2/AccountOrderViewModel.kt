/*
 * Backs a screen for reordering saved accounts. loadAccounts turns each stored account into a
 * draggable item, or shows one placeholder when there are none, and publishes the list.
 * saveAccountOrder writes each account's position in the given list back as its order and deletes
 * accounts missing from that list. It then posts events that close the screen and show a short
 * saved message.
 */
package app.accounts2

import android.app.Application
import androidx.lifecycle.MutableLiveData
import app.accounts.items.AccountReorderItem
import app.accounts.items.PlaceholderItem
import base.BaseViewModel
import eventbus.EventBusProvider
import events.CloseFragmentEvent
import events.MessageEvent
import app.support.DragStartListener
import com.google.android.material.snackbar.Snackbar
import com.brirevo.app.App
import com.brirevo.app.R
import com.mikepenz.fastadapter.IItem

class AccountOrderViewModel(application: Application) : BaseViewModel(application) {
    val itemsLiveData = MutableLiveData<List<IItem<*>>>()
    val items = ArrayList<IItem<*>>()

    fun loadAccounts(dragStartListener: DragStartListener) {
        // Clearing first stops repeated loads from duplicating items; the same list object is
        // published below.
        items.clear()

        val accounts = accountRepository.all
        accounts?.forEach { account ->
            items.add(AccountReorderItem(account, dragStartListener))
        }

        if (items.isEmpty()) {
            val title = getApplication<App>().getString(R.string.placeholder_no_saved_accounts)
            items.add(PlaceholderItem(R.drawable.placeholder_empty, title))
        }

        itemsLiveData.value = items
    }

    fun saveAccountOrder(items: List<IItem<*>>) {
        val accounts = accountRepository.all

        accounts?.forEach { account ->
            val accountItem = items.find {
                (it as? AccountReorderItem)?.account?.username == account.username
            }

            if (accountItem == null) {
                // A stored account whose username matches no item in the given list is removed.
                accountRepository.deleteAccount(account)
            } else {
                val itemIndex = items.indexOf(accountItem)
                // Order is 1-based, so the item at index 0 saves order 1; indexOf returns the
                // first equal item.
                account.order = itemIndex + 1
                accountRepository.insert(account)
            }
        }

        EventBusProvider.getDefault().post(CloseFragmentEvent())
        EventBusProvider.getDefault().post(
            MessageEvent(getApplication<App>().getString(R.string.msg_accounts_saved), Snackbar.LENGTH_SHORT)
        )
    }
}
