/*
 * Writes verbose log lines under a fixed tag, but only while enabled.
 */
package listitems

import android.util.Log

internal class TaggedLogger(private val tag: String){
    /**
     * Starts disabled, so log writes nothing until this is set to true.
     */
    var isEnabled: Boolean = false

    infix fun log(message: String) {
        if (isEnabled)
            Log.v(tag, message)
    }
}
