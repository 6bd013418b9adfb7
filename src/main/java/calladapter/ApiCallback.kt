/*
 * Receives the outcome of a request, with one method per result kind, plus onFinished and onAlways
 * hooks that run after the specific method.
 */
package calladapter

import java.io.IOException

import retrofit2.Response

interface ApiCallback<T> {
    fun onSuccess(response: Response<T>)
    fun onError(t: Throwable)
    fun onServerError(response: Response<T>)
    fun onNotFound(response: Response<T>?)
    fun onUnauthorized(response: Response<T>?)
    fun onFinished(response: Response<T>?, t: Throwable?)
    fun onAlways(response: Response<T>?, t: Throwable?)
    fun onNetworkError(e: IOException)
    fun onClientError(response: Response<T>)
}
