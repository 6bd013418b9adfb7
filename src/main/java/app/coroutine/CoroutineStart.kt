/*
 * Starts coroutines by intercepting a continuation and resuming it with Unit through
 * resumeCancellableWith. Anything thrown during that start goes to another continuation as a
 * failed Result instead of propagating.
 */
package app.coroutine

import internals.resumeCancellableWith
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted

// A failure while starting is reported to [continuation], not to the receiver.
fun Continuation<Unit>.resumeWithUnit(
    continuation: Continuation<*>
) {
    try {
        // intercepted() wraps the receiver with its context's ContinuationInterceptor, if there is
        // one.
        val containingContinuation = intercepted()
        containingContinuation.resumeCancellableWith(Result.success(Unit))
    } catch (throwable: Throwable) {
        continuation.resumeWith(
            Result.failure(throwable)
        )
    }
}

/**
 * Creates a coroutine from this lambda, receiver and completion, then intercepts it and resumes
 * it; onCompletion is passed on to resumeCancellableWith.
 */
fun <R, T> (suspend (R) -> T).startCoroutineCatching(
    receiver: R,
    completion: Continuation<T>,
    onCompletion: ((Throwable) -> Unit)? = null
) {
    try {
        val containingContinuation = createCoroutineUnintercepted(
            receiver, completion
        ).intercepted()
        containingContinuation.resumeCancellableWith(Result.success(Unit), onCompletion)
    } catch (throwable: Throwable) {
        completion.resumeWith(
            Result.failure(throwable)
        )
    }
}
