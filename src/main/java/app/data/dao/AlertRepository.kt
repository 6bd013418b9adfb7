/*
 * Declares alert storage: an observable alert list, a direct list, lookup by id, and insert and
 * delete.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import com.brirevo.app.data.model.Alert

interface AlertRepository {
    fun observeAlerts(): LiveData<List<Alert>>
    val alerts: List<Alert>


    fun insertAlert(alert: Alert)

    fun deleteAlert(alert: Alert)
    fun findAlert(id: String): Alert?

    fun insertAlerts(vararg alerts: Alert)
}
