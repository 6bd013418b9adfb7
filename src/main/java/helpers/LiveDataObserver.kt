/*
 * Forwards to the observe extension, which calls body only with non-null values.
 */
package helpers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import livedata.observe

object LiveDataObserver {
    fun <T> observe(owner: LifecycleOwner, liveData: LiveData<T>, body: (T) -> Unit) = owner.observe(liveData, body)
}
