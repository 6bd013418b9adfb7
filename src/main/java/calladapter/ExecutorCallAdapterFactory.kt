/*
 * Retrofit factory that handles only service methods returning CallbackCall. For any other return
 * type it returns null, so Retrofit tries other factories. It reads the body type from the first
 * type argument and pairs it with Retrofit's callback executor. The companion exposes the base
 * class helpers.
 */
package calladapter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.CallAdapter
import retrofit2.Retrofit

class ExecutorCallAdapterFactory : CallAdapter.Factory() {

    companion object {

        fun getParameterUpperBound(index: Int, type: ParameterizedType) =
            CallAdapter.Factory.getParameterUpperBound(index, type)

        fun getRawType(type: Type) = CallAdapter.Factory.getRawType(type)

    }

    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        val rawType = getRawType(returnType)
        if (rawType != CallbackCall::class.java) return null
        if (returnType !is ParameterizedType) {
            throw IllegalStateException("Call must have a generic type (e.g. Call<ResponseBody>)")
        }
        val responseType = getParameterUpperBound(0, returnType)
        val executor = retrofit.callbackExecutor()
        // Requires Retrofit to have a callback executor; a null one throws here.
        return ExecutorCallAdapter<Any>(responseType, executor!!)
    }

}
