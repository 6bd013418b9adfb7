package viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import app.accounts.items.RecommendedAccountItem
import app.status.AccountError
import app.support.ResponseCallbackAdapter
import base.BaseViewModel
import com.brirevo.app.data.model.Account
import com.brirevo.app.data.model.Realtime
import com.brirevo.app.data.model.User
import retrofit2.Response

/**
 * The live counter of one account: the account from the backend, its follower count fetched
 * again every few seconds while the count is observed (the screen is shown), and the accounts
 * recommended with it.
 */
class LiveCounterViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This must be set before fetchFollowers or loadRecommended runs. Both read it with a null
     * assertion.
     */
    var username: String? = null

    val account = MutableLiveData<Account>()
    val accountColor = MutableLiveData<Int>()
    val accountError = MutableLiveData<AccountError>()

    /** True once the account has loaded: the menu actions and recommended accounts wait for it. */
    val isInitiated = MutableLiveData(false)
    val isBiographyExpanded = MutableLiveData(false)
    val recommendedAccounts = MutableLiveData<List<RecommendedAccountItem>>()

    /**
     * Fetches are posted to the main thread, where the LiveData values are set.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val update = Runnable { fetchFollowers() }

    /**
     * Polling follows observers. It is scheduled when the count gains an active observer and
     * removed when the last one goes.
     */
    val followersCount = object : MutableLiveData<Int>() {
        override fun onActive() = scheduleUpdate()
        override fun onInactive() = handler.removeCallbacks(update)
    }

    private var avatarBitmap: Bitmap? = null
    val avatar: Bitmap? get() = avatarBitmap

    fun setAvatar(avatar: Bitmap?) {
        avatarBitmap = avatar
    }

    fun loadAccount(username: String) {
        api.getAccount(username, object : ResponseCallbackAdapter<User>() {
            override fun onSuccess(response: Response<User>) {
                response.body()?.let { user ->
                    account.value = user.toAccount()
                    followersCount.value = user.followerCount
                    isInitiated.value = true
                    // Polling starts only here, since scheduleUpdate waits for isInitiated.
                    scheduleUpdate()
                }
            }

            override fun onNotFound(response: Response<User>?) {
                accountError.value = AccountError.NOT_FOUND
            }
        })
    }

    /** The next fetch is due UPDATE_INTERVAL ms from now, only while the count is observed. */
    private fun scheduleUpdate() {
        // The pending fetch is removed first, so at most one is queued whichever path calls this.
        handler.removeCallbacks(update)
        if (isInitiated.value == true && followersCount.hasActiveObservers()) {
            handler.postDelayed(update, UPDATE_INTERVAL)
        }
    }

    private fun fetchFollowers() {
        api.getRealtimeData(username!!, object : ResponseCallbackAdapter<Realtime>() {
            override fun onSuccess(response: Response<Realtime>) {
                response.body()?.let { followersCount.value = it.followerCount }
            }

            // The next fetch is scheduled as each reply ends, so one request is in flight at a
            // time. That is 3 s after the last reply, not every 3 s.
            override fun onAlways(response: Response<Realtime>?, throwable: Throwable?) {
                scheduleUpdate()
            }
        })
    }

    /** Saves the shown account after the last saved one. */
    fun markFavorite() {
        // This requires the account to have loaded, or the assertion throws.
        val saved = account.value!!
        // The order is one past the last saved account's, or 1 with none saved. A last order of 4
        // gives 5.
        saved.order = (accountRepository.all.lastOrNull()?.order ?: 0) + 1
        accountRepository.insert(saved)
    }

    // Only the answer to the latest request is shown; cancelling forgets it.
    private var recommendedCallback: ResponseCallbackAdapter<List<User>>? = null

    fun loadRecommended() {
        val callback = object : ResponseCallbackAdapter<List<User>>() {
            override fun onSuccess(response: Response<List<User>>) {
                // A reply to an older or cancelled request finds another callback, or none, stored
                // and is dropped.
                if (recommendedCallback !== this) return
                recommendedAccounts.value = response.body().orEmpty().map { user ->
                    RecommendedAccountItem().apply {
                        account = user.toAccount()
                        // The identifier comes from the username, so an account keeps its row
                        // identity across loads.
                        identifier = user.username.hashCode().toLong()
                    }
                }
            }
        }
        recommendedCallback = callback
        api.getRecommended(username!!, callback)
    }

    fun cancelRecommended() {
        recommendedCallback = null
    }

    /** Shows the tapped account on this screen in place of the current one. */
    fun onRecommendedClicked(item: RecommendedAccountItem) {
        // This stops polling the old account. isInitiated false keeps scheduleUpdate from
        // restarting it until the new account loads.
        handler.removeCallbacks(update)
        username = item.account!!.username
        isInitiated.value = false
        loadAccount(username!!)
    }

    override fun onCleared() {
        // The handler is on the main looper, so a pending fetch is removed here.
        handler.removeCallbacks(update)
    }

    /**
     * The avatar falls back to avatarHd when avatar is null.
     */
    private fun User.toAccount() = Account(
        username = username,
        fullName = fullName,
        biography = biography,
        external_url = externalUrl,
        profileAvatar = avatar ?: avatarHd,
        followers = followerCount,
        following = followingCount,
        posts = mediaCount,
        verified = verified
    )

    companion object {
        // Milliseconds from the end of one fetch to the start of the next.
        const val UPDATE_INTERVAL = 3000L
    }
}
