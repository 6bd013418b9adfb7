/*
 * Declares the backend's GET requests for Retrofit. Path segments carry a username, and query
 * parameters carry the page, amount, search text or username list.
 */
package app.network

import calladapter.CallbackCall
import com.brirevo.app.data.model.Promotion
import com.brirevo.app.data.model.Realtime
import com.brirevo.app.data.model.RecentList
import com.brirevo.app.data.model.Search
import com.brirevo.app.data.model.TopList
import com.brirevo.app.data.model.User
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The backend's HTTP paths.
 */
interface BackendService {
    @GET("realtime/{username}")
    fun realtime(@Path("username") username: String): CallbackCall<Realtime>

    @GET("account/{username}")
    fun account(@Path("username") username: String): CallbackCall<User>

    /**
     * usernames is one parameter; Network joins the list with commas before calling.
     */
    @GET("users")
    fun users(@Query("usernames") usernames: String): CallbackCall<List<User>>

    @GET("top")
    fun top(@Query("amount") amount: Int, @Query("page") page: Int): CallbackCall<TopList.Result>

    @GET("search")
    fun search(@Query("query") query: String, @Query("page") page: Int): CallbackCall<Search.Result>

    @GET("recent")
    fun recent(@Query("page") page: Int): CallbackCall<RecentList.Result>

    @GET("recommended/{username}")
    fun recommended(@Path("username") username: String): CallbackCall<List<User>>

    /**
     * Unlike the other methods, this returns a plain Retrofit Call rather than CallbackCall.
     */
    @GET("promotions")
    fun promotions(): Call<Promotion.Result>
}
