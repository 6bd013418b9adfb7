/*
 * Backs the saved-accounts screen: it reads the sort preference, turns the database accounts into
 * list items with a placeholder when there are none, and fetches one random promotion when the
 * promoted-channels setting is on. Each load sets the status to in progress, and a later callback
 * or emission sets it to success or failed. Saved usernames are sent to the API, and
 * FollowerSyncCallback writes the returned follower counts and differences back through
 * accountRepository. The view model also starts the repository's sync and exposes its premium
 * status until it is cleared.
 */
package app.accounts

import android.app.Application
import android.preference.PreferenceManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import retrofit2.Call
import retrofit2.Callback
import base.BaseViewModel
import com.brirevo.app.App
import com.brirevo.app.R
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.PremiumStatus
import com.brirevo.app.data.model.Promotion
import com.brirevo.app.data.model.User
import app.accounts.items.PlaceholderItem
import app.accounts.items.PromotedAccountItem
import app.accounts.items.SavedAccountItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import com.mikepenz.fastadapter.IItem
import repository.BillingRepository as AccountRepository
import retrofit2.Response
import app.status.LoadState
import app.support.ResponseCallbackAdapter
import logging.Logger
import util.setStatus

class AccountsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * Holds at most one promotion item, because each response keeps only one randomly chosen
     * promotion.
     */
    private val promotionsLive = MediatorLiveData<List<PromotedAccountItem>>()
    val promotionsLiveData: MediatorLiveData<List<PromotedAccountItem>>
        get() = promotionsLive
    private val itemsLive = MediatorLiveData<List<IItem<*>>>()
    val accountItems: MediatorLiveData<List<IItem<*>>>
        get() = itemsLive
    private val statusLive = MediatorLiveData<LoadState>()
    val status: MediatorLiveData<LoadState>
        get() = statusLive
    private val scope = CoroutineScope(Job() + Dispatchers.Main)
    private val repository = AccountRepository.getInstance(application)
    private val promotions: MutableList<PromotedAccountItem> = ArrayList()
    /**
     * Reused for every emission and posted as the same list instance, so observers receive the
     * same object each time.
     */
    private val accountItemList: MutableList<IItem<*>> = ArrayList()
    /**
     * Any value other than "followers" selects the unsorted queries observeAll and all.
     */
    private var orderBy = "manual"
    /**
     * Kept so refreshSortOrder can detach the previous query before a new one is attached.
     */
    private var accountsSource: LiveData<List<Account>>? = null

    /**
     * Live data that represents the current [PremiumStatus].
     */
    val premiumStatus: LiveData<PremiumStatus>

    init {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application)
        // The sort order must be read before loadAccounts and submitUsernames, because both choose
        // their query from it.
        orderBy = sharedPreferences.getString("start_order_by", "manual") ?: "manual"
        loadAccounts()
        submitUsernames()
        if (PreferenceManager.getDefaultSharedPreferences(getApplication<App>()).getBoolean("showPromotedChannels", true)) {
            loadPromotions()
        }

        // Start syncing and observe premium status
        repository.startSync()
        // premiumStatus has no initializer, so it must be assigned here in the init block.
        premiumStatus = repository.observePremiumStatus()

        repository.refreshPremiumStatus()
    }

    /**
     * The getter builds a new callback object on every access. On failure the current promotions
     * are posted again, so the view keeps what it already showed.
     */
    val promotionCallback: Callback<Promotion.Result>
        get() = object : Callback<Promotion.Result> {
            override fun onFailure(call: Call<Promotion.Result>, t: Throwable) {
                status.setStatus(LoadState.FAILED)
                promotionsLiveData.value = promotions
            }

            override fun onResponse(call: Call<Promotion.Result>, response: Response<Promotion.Result>) {
                // A response with no body changes nothing and leaves the status as in progress.
                response.body()?.let {
                    promotions.clear()
                    if (!it.promotions.isEmpty()) {
                        // One promotion is picked at random; an empty result clears the promotions
                        // and posts an empty list.
                        promotions.add(PromotedAccountItem(it.promotions.shuffled().first()))
                    }
                    promotionsLiveData.value = promotions
                    status.setStatus(LoadState.SUCCESS)
                }
            }
        }

    /**
     * Reloads promotions if they are enabled and resends the usernames; the account list itself
     * updates through its LiveData source.
     */
    fun reload() {
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication<App>())
        if (sharedPreferences.getBoolean("showPromotedChannels", true)) {
            loadPromotions()
        }
        submitUsernames()
    }

    /**
     * Submits the usernames that are saved in the database for a request to the API to update
     * the data that is saved locally.
     */
    fun submitUsernames() {
        // The chosen list may be null, in which case no request is made; otherwise the usernames
        // follow the chosen sort order.
        val accounts = if (orderBy == "followers") accountRepository.allByFollowers else accountRepository.all
        val usernames = mutableListOf<String>()
        accounts?.forEach {
            usernames.add(it.username)
        }
        accounts?.let { api.getUsers(usernames, createSyncCallback(accounts)) }
    }

    override fun onCleared() {
        super.onCleared()
        // Stops the sync started in init and cancels the coroutines in scope.
        repository.stopSync()
        scope.coroutineContext.cancel()
    }

    /**
     * Reloads the accounts with the sort order that is saved in the preferences.
     */
    fun refreshSortOrder() {
        // Without removing the old source, emissions from the previous sort order would keep
        // overwriting the list alongside the new one.
        accountsSource?.let { accountItems.removeSource(it) }
        val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplication<App>())
        orderBy = sharedPreferences.getString("start_order_by", "manual") ?: "manual"
        loadAccounts()
    }

    /**
     * Creates a new [FollowerSyncCallback] that is used to update and save the follower count in the
     * database when the data was fetched from the API.
     *
     * @param accounts      accounts that were loaded from the database
     * @return The new [FollowerSyncCallback] that was created.
     */
    fun createSyncCallback(accounts: List<Account>): FollowerSyncCallback {
        return FollowerSyncCallback(accounts, this)
    }

    /**
     * Loads the accounts that are either ordered by follower count or manual ordering.
     */
    fun loadAccounts() {
        status.setStatus(LoadState.IN_PROGRESS)
        val accountLiveData: LiveData<List<Account>> = if (orderBy == "followers") accountRepository.observeByFollowers() else accountRepository.observeAll()
        accountsSource = accountLiveData
        // Each emission rebuilds the whole list from scratch, so it mirrors the latest emitted
        // accounts.
        accountItems.addSource(accountLiveData) { accounts ->
            accountItemList.clear()
            for (account in accounts) {
                accountItemList.add(SavedAccountItem(account))
            }
            // Called before the placeholder is added, so it reflects only real accounts.
            setHasAccounts(accountItemList.isNotEmpty())
            if (accountItemList.isEmpty()) {
                val noSavedAccountsPlaceholder = getApplication<App>().getString(R.string.placeholder_no_saved_accounts)
                accountItemList.add(PlaceholderItem(R.drawable.placeholder_empty, noSavedAccountsPlaceholder))
            }
            status.setStatus(LoadState.SUCCESS)
            accountItems.value = accountItemList
        }
    }

    fun setHasAccounts(hasAccounts: Boolean) {}

    /**
     * Loads promotions from the API.
     */
    fun loadPromotions() {
        // The status stays in progress until promotionCallback sets success or failed.
        status.setStatus(LoadState.IN_PROGRESS)
        api.getPromotions(promotionCallback)
    }

    /**
     * Matches the returned users to the loaded accounts by username; users with no matching
     * account are skipped.
     */
    class FollowerSyncCallback(private val accounts: List<Account>, private val viewModel: AccountsViewModel) : ResponseCallbackAdapter<List<User>>() {
        public override fun onSuccess(response: Response<List<User>>) {
            val users = response.body()
            users?.forEach {
                // Find the account object based on the username
                var account = accounts.find { account -> account.username == it.username }
                account?.let { account ->
                    Logger.log("Start", it.followerCount.toString())
                    Logger.log("Start", account.followers.toString())
                    Logger.log("Start", it.followerCountYesterday.toString())
                    Logger.log("Start", PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<App>()).getBoolean("showDifferenceLastOpen", false).toString())

                    // The difference must be taken before followers is overwritten. With
                    // showDifferenceLastOpen on, a stored 100 and a fetched 130 give 30; otherwise
                    // a fetched 130 and a yesterday count of 120 give 10, and a missing yesterday
                    // count is treated as 0, giving 130.
                    account.followersDifference = if (PreferenceManager.getDefaultSharedPreferences(viewModel.getApplication<App>()).getBoolean("showDifferenceLastOpen", false))
                        it.followerCount - account.followers
                    else
                        it.followerCount - (it.followerCountYesterday ?: 0)
                    account.followers = it.followerCount
                    Logger.log(viewModel.orderBy, account.followersDifference.toString())
                    // Each updated account is saved back through the repository.
                    viewModel.accountRepository.insert(account)
                }
            }
        }

        /**
         * Sets the status to success whatever response or error is passed in.
         */
        override fun onAlways(response: Response<List<User>>?, e: Throwable?) {
            super.onAlways(response, e)
            viewModel.status.setStatus(LoadState.SUCCESS)
        }
    }
}
