/*
 * Builds an Android Bundle from key-value pairs by sending each value to the typed put method that
 * matches its runtime type. The public bundleOf creates an empty Bundle and hands its pairs to the
 * private putAll extension. putAll writes the pairs in argument order, so a later pair with a
 * repeated key replaces an earlier one. A value with no matching branch throws AnkoException,
 * which propagates out of bundleOf, so no Bundle is returned.
 */
package app.bundle

import android.os.Bundle
import android.os.Parcelable

import java.io.Serializable

import kotlin.ReplaceWith

import org.jetbrains.anko.AnkoException

/**
 * Creates a new `Bundle` with the given [params] as its contents.
 * Each [Pair] in the [params] will be a key-value pair.
 */
@Deprecated("Use the Android KTX version", ReplaceWith("bundleOf(params)", "androidx.core.os.bundleOf"))
fun bundleOf(vararg params: Pair<String, Any?>): Bundle = Bundle().apply {
    putAll(*params)
}

/**
 * Needed for the unchecked array casts below; the component-type checks decide which cast is
 * taken.
 */
@Suppress("UNCHECKED_CAST")
private fun Bundle.putAll(vararg pairs: Pair<String, Any?>) {
    for ((key, value) in pairs) {
        // The first matching branch wins, so the order matters: String is tested before
        // CharSequence and Parcelable before Serializable.
        when (value) {
            // The typed null selects the putSerializable overload, so the key is present with a
            // null value.
            null -> putSerializable(key, null as Serializable?)

            is Boolean -> putBoolean(key, value)
            is Byte -> putByte(key, value)
            is Char -> putChar(key, value)
            is Short -> putShort(key, value)
            is Int -> putInt(key, value)
            is Long -> putLong(key, value)
            is Float -> putFloat(key, value)
            is Double -> putDouble(key, value)
            is String -> putString(key, value)
            is CharSequence -> putCharSequence(key, value)
            is Parcelable -> putParcelable(key, value)
            is Serializable -> putSerializable(key, value)

            is BooleanArray -> putBooleanArray(key, value)
            is ByteArray -> putByteArray(key, value)
            is CharArray -> putCharArray(key, value)
            is DoubleArray -> putDoubleArray(key, value)
            is FloatArray -> putFloatArray(key, value)
            is IntArray -> putIntArray(key, value)
            is LongArray -> putLongArray(key, value)
            is ShortArray -> putShortArray(key, value)

            is Array<*> -> {
                // The element type comes from the array's runtime class, not from its contents: an
                // Array<Any> holding only Parcelables has component type Object and reaches the
                // exception below.
                val componentType = value::class.java.componentType!!
                when {
                    Parcelable::class.java.isAssignableFrom(componentType) -> {
                        putParcelableArray(key, value as Array<Parcelable>)
                    }

                    CharSequence::class.java.isAssignableFrom(componentType) -> {
                        putCharSequenceArray(key, value as Array<CharSequence>)
                    }

                    String::class.java == componentType -> {
                        putStringArray(key, value as Array<String>)
                    }

                    else -> {
                        // Arrays of any other element type end here, for example an Array<Int>,
                        // whose component type is Integer.
                        throw AnkoException("Unsupported bundle component (${value::class.java})")
                    }
                }
            }

            is Bundle -> putBundle(key, value)

            else -> {
                // Any other type ends here, for example a List, and the message names its runtime
                // class.
                throw AnkoException("Unsupported bundle component (${value::class.java})")
            }
        }
    }
}
