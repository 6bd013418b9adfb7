/*
 * Wraps the next Retrofit response body converter so that an empty body becomes null instead of
 * reaching the delegate.
 */
package net.quatelin

import java.lang.reflect.Type

import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

class QuateLinConverterFactory : Converter.Factory() {

    override fun responseBodyConverter(type: Type, annotations: Array<Annotation>, retrofit: Retrofit): Converter<ResponseBody, Any?> {
        // Retrofit skips this factory and returns the next registered converter for the type,
        // throwing if none can handle it.
        val delegate: Converter<ResponseBody, Any?> = retrofit.nextResponseBodyConverter(this, type, annotations)
        return NullableBodyConverter(delegate)
    }

    private class NullableBodyConverter(private val delegate: Converter<ResponseBody, Any?>) : Converter<ResponseBody, Any?> {
        /**
         * Only a contentLength of exactly zero maps to null; an unknown length of -1 still goes to
         * the delegate.
         */
        override fun convert(value: ResponseBody): Any? =  if (value.contentLength() == 0L) null else delegate.convert(value)
    }
}
