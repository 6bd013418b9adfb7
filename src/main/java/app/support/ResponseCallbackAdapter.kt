/*
 * Supplies empty bodies for the ApiCallback methods overridden here, so subclasses override only
 * the callbacks they care about.
 */
package app.support

import calladapter.ApiCallback
import retrofit2.Response
import java.io.IOException

abstract class ResponseCallbackAdapter<T> : ApiCallback<T> {
    override fun onSuccess(response: Response<T>) {
    }

    override fun onError(throwable: Throwable) {
    }

    override fun onServerError(response: Response<T>) {
    }

    /**
     * The response is nullable in this override and in onUnauthorized, onFinished and onAlways, so
     * overrides must handle null.
     */
    override fun onNotFound(response: Response<T>?) {
    }

    override fun onUnauthorized(response: Response<T>?) {
    }

    override fun onFinished(response: Response<T>?, throwable: Throwable?) {
    }

    override fun onAlways(response: Response<T>?, throwable: Throwable?) {
    }

    override fun onNetworkError(exception: IOException) {
    }

    override fun onClientError(response: Response<T>) {
    }
}
