package internals

import kotlin.coroutines.Continuation

/**
 * Resumes an intercepted continuation, which dispatches through its interceptor.
 */
fun <T> Continuation<T>.resumeCancellableWith(result: Result<T>, onCancellation: ((Throwable) -> Unit)? = null) {
    // onCancellation is never called, and the result is passed on unchanged.
    resumeWith(result)
}
