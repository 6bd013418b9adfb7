/*
 * A call whose result is delivered to an ApiCallback by enqueue.
 */
package calladapter

interface CallbackCall<T> {
    fun enqueue(callback: ApiCallback<T>)
}
