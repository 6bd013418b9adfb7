// probeCoroutineCreated is internal to the standard library.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine

import coroutines.CompletedExceptionally
import coroutines.NO_RESULT
import coroutines.isStackTraceRecoveryEnabled
import coroutines.unboxState
import internals.DispatchedTask
import internals.recoverStackTrace
import internals.restoreThreadContext
import internals.updateThreadContext
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.CoroutineStackFrame
import kotlin.coroutines.jvm.internal.probeCoroutineCreated

fun <R, T> (suspend (R) -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>
) {
	// Every result must go to the continuation this returns rather than to completion directly.
	val wrapperCompletionContinuation = probeCoroutineCreated(completion)
	val stateResult = try {
		val context = completion.context
		// The context's thread state applies only while the block runs synchronously, and the
		// finally restores it even when the block throws.
		val oldValue = updateThreadContext(context, null)
		try {
			startCoroutineUninterceptedOrReturn(receiver, wrapperCompletionContinuation)
		} finally {
			restoreThreadContext(context, oldValue)
		}
	} catch (throwable: Throwable) {
		// A throw before the first suspension completes the coroutine with failure rather than
		// reaching the caller.
		wrapperCompletionContinuation.resumeWith(Result.failure(throwable))
		return
	}
	// COROUTINE_SUSPENDED means the block will resume completion itself later.
	if (stateResult !== COROUTINE_SUSPENDED) {
		@Suppress("UNCHECKED_CAST")
		wrapperCompletionContinuation.resumeWith(Result.success(stateResult as T))
	}
}

// Runs the block in place; returns COROUTINE_SUSPENDED when it suspended or still has to wait.
fun <T, R> DispatchedTask<T>.runCoroutineUnintercepted(
	receiver: R,
	blockingCoroutine: suspend (R) -> T
): (Any?) {
	// A throw becomes CompletedExceptionally, so afterResume sees it like any other result.
	val wrapperRunUncatching = try {
		blockingCoroutine.startCoroutineUninterceptedOrReturn(receiver, this)
	} catch (throwable: Throwable) {
		CompletedExceptionally(throwable)
	}
	if (wrapperRunUncatching === COROUTINE_SUSPENDED) {
		return COROUTINE_SUSPENDED
	}

	val state = afterResume(wrapperRunUncatching)
	// NO_RESULT is reported to the caller the same way as a suspension.
	if (state === NO_RESULT) {
		return COROUTINE_SUSPENDED
	} else if (state is CompletedExceptionally) {
		val cause = state.cause
		val stackTraceRecovery = delegate
		// Recovery runs only when enabled and the delegate is a CoroutineStackFrame.
		if (isStackTraceRecoveryEnabled && stackTraceRecovery is CoroutineStackFrame) {
			throw recoverStackTrace(cause, stackTraceRecovery)
		} else {
			throw cause
		}
	} else {
		return unboxState(state)
	}
}
