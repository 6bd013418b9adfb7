/*
 * Sets a load state through setValue, so only on the main thread.
 */
package util

import androidx.lifecycle.MutableLiveData
import app.status.LoadState

fun MutableLiveData<LoadState>.setStatus(status: LoadState) {
    value = status
}
