/*
 * Adapts Retrofit calls for service methods that return CallbackCall. responseType tells Retrofit
 * which body type to convert, and both fields hold the factory's arguments.
 */
package calladapter

import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.CallAdapter

import retrofit2.Call

/**
 * Wraps each Call in an ExecutorCallbackCall carrying the given executor.
 */
class ExecutorCallAdapter<R>(responseType: Type, callbackExecutor: Executor) :
    CallAdapter<R, CallbackCall<R>> {
    var responseType = responseType
    var callbackExecutor = callbackExecutor

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<R>): CallbackCall<R> = ExecutorCallbackCall(call, callbackExecutor)

}
