/*
 * Runs a Retrofit call asynchronously and turns its raw result into ApiCallback events. enqueue
 * wraps the callback in ResponseCallback and starts the delegate call. It then moves each result
 * onto the callback executor before classifying it, so every ApiCallback method runs there.
 */
package calladapter

import java.io.IOException
import java.util.concurrent.Executor

import retrofit2.Response

import retrofit2.Call
import retrofit2.Callback

class ExecutorCallbackCall<T>(call: Call<T>, callbackExecutor: Executor) : CallbackCall<T> {
    var delegate = call
    var callbackExecutor = callbackExecutor

    override fun enqueue(callback: ApiCallback<T>) {
        val responseCallback = ResponseCallback(callback)
        // Each result is handed to the callback through the callback executor (the main thread).
        delegate.enqueue(object : Callback<T> {
            override fun onFailure(call: Call<T>, t: Throwable) =
                callbackExecutor.execute { responseCallback.onFailure(call, t) }

            override fun onResponse(call: Call<T>, response: Response<T>) =
                callbackExecutor.execute { responseCallback.onResponse(call, response) }
        })
    }

    // Dispatches the result to the callback method matching the HTTP status class.
    internal class ResponseCallback<T>(private val callback: ApiCallback<T>) : Callback<T> {
        /**
         * An IOException, as raised for connection or read problems, goes to onNetworkError, and
         * anything else goes to onError. Both cases then get onFinished and onAlways with a null
         * response.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            if (t is IOException) {
                callback.onNetworkError(t)
            } else {
                callback.onError(t)
            }
            callback.onFinished(null, t)
            callback.onAlways(null, t)
        }

        /**
         * Example: 200 calls onSuccess, then onAlways, with no onFinished. 401 calls
         * onUnauthorized, onFinished, then onAlways. 404 is matched before the general 4xx branch.
         * A 3xx code reaches the last branch.
         */
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val code = response.code()
            if (200 <= code && 299 >= code) {
                callback.onSuccess(response)
            } else {
                if (code == 401) {
                    callback.onUnauthorized(response)
                    callback.onFinished(response, null)
                } else if (code == 404) {
                    callback.onNotFound(response)
                    callback.onFinished(response, null)
                } else if (400 <= code && 499 >= code) {
                    callback.onClientError(response)
                    callback.onFinished(response, null)
                } else if (500 <= code && 599 >= code) {
                    callback.onServerError(response)
                    callback.onFinished(response, null)
                } else {
                    // An unclassified code is reported as an error with no response. The early
                    // return stops onAlways from running a second time.
                    val error = RuntimeException("Unexpected response: $response")
                    callback.onError(error)
                    callback.onFinished(null, error)
                    callback.onAlways(null, error)
                    return
                }
            }
            callback.onAlways(response, null)
        }
    }
}
