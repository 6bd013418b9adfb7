/*
 * Lets Retrofit service methods declare the bare payload type while the body is parsed as
 * ApiResponse.Data wrapping it. The factory delegates parsing to the next converter and returns
 * only the data field.
 */
package app.network

import app.api.ApiResponse
import okhttp3.ResponseBody
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import retrofit2.Converter
import retrofit2.Retrofit

class ApiResponseConverterFactory : Converter.Factory() {
    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, *> {
        // For a declared type User, this asks for a converter of ApiResponse.Data<User>; passing
        // this makes Retrofit skip this factory, so the lookup does not loop.
        val dataConverter: Converter<ResponseBody, ApiResponse.Data<Any>> = retrofit.nextResponseBodyConverter(
            this,
            TypeToken.getParameterized(ApiResponse.Data::class.java, type).type,
            annotations
        )
        return Converter<ResponseBody, Any?> { unwrapResponse(dataConverter, it) }
    }

    companion object {
        private fun unwrapResponse(dataConverter: Converter<ResponseBody, ApiResponse.Data<Any>>, responseBody: ResponseBody): Any? {
            // A null conversion result gives null instead of throwing.
            return dataConverter.convert(responseBody)?.data
        }
    }
}
