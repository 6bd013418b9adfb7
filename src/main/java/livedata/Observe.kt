package livedata

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Calls body with each non-null value while the owner is at least started.
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, body: (T) -> Unit) {
    // Nulls are dropped, so body never learns that a value was cleared.
    liveData.observe(this, Observer { value -> value?.let(body) })
}
