/*
 * Builds the Retrofit client for the given base address and gives one method per backend request.
 * Each method forwards its arguments to the matching BackendService method and enqueues the call
 * with the caller's callback. Each method returns at once, and the result arrives only through
 * that callback, which the executor delivers by posting to mainThread.
 */
package app.network

import android.os.Handler
import android.os.Looper
import calladapter.ApiCallback
import calladapter.ExecutorCallAdapterFactory
import com.brirevo.app.data.model.Promotion
import com.brirevo.app.data.model.Realtime
import com.brirevo.app.data.model.RecentList
import com.brirevo.app.data.model.Search
import com.brirevo.app.data.model.TopList
import com.brirevo.app.data.model.User
import net.quatelin.QuateLinConverterFactory
import retrofit2.Callback
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.Executor

/**
 * The app's one Retrofit instance and the backend calls; results reach the callbacks on the main
 * thread.
 */
class Network(baseUrl: String) {

    private val mainThread = Handler(Looper.getMainLooper())

    /**
     * Retrofit tries converter factories in the order they are added, so QuateLinConverterFactory
     * sees each type first and Gson handles the types it declines. The call adapter factory serves
     * the CallbackCall return types.
     */
    private val service: BackendService = Retrofit.Builder()
        .baseUrl(baseUrl)
        .callbackExecutor(Executor { mainThread.post(it) })
        .addCallAdapterFactory(ExecutorCallAdapterFactory())
        .addConverterFactory(QuateLinConverterFactory())
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(BackendService::class.java)

    fun getRealtimeData(username: String, callback: ApiCallback<Realtime>) =
        service.realtime(username).enqueue(callback)

    fun getAccount(username: String, callback: ApiCallback<User>) =
        service.account(username).enqueue(callback)

    /**
     * For example ["a", "b"] is sent as "a,b", and an empty list is sent as an empty string.
     */
    fun getUsers(usernames: List<String>, callback: ApiCallback<List<User>>) =
        service.users(usernames.joinToString(",")).enqueue(callback)

    fun getTopList(amount: Int, page: Int, callback: ApiCallback<TopList.Result>) =
        service.top(amount, page).enqueue(callback)

    fun search(query: String, page: Int, callback: ApiCallback<Search.Result>) =
        service.search(query, page).enqueue(callback)

    fun getRecent(page: Int, callback: ApiCallback<RecentList.Result>) =
        service.recent(page).enqueue(callback)

    fun getRecommended(username: String, callback: ApiCallback<List<User>>) =
        service.recommended(username).enqueue(callback)

    /**
     * Takes a plain Retrofit Callback instead of an ApiCallback, to match promotions() returning a
     * plain Call.
     */
    fun getPromotions(callback: Callback<Promotion.Result>) =
        service.promotions().enqueue(callback)
}
