/*
 * Data access for alerts. Every method forwards to the alert DAO taken from the application's
 * AppDatabase instance. The extra names at the end return the same results as getAll and findById.
 */
package repository

import android.app.Application

import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.model.Alert

class AlertRepository(application: Application) {

    val dao = AppDatabase.getInstance(application).alertDao()

    fun observeAll() = dao.observeAlerts()

    fun getAll() = dao.getAllAlerts()

    fun insertAlert(alert: Alert) = dao.insert(alert)

    fun deleteAlert(alert: Alert) = dao.delete(alert)

    /**
     * The id is passed to the DAO's username lookup.
     */
    fun findById(id: String) = dao.findByUsername(id)

    fun updateAlert(alert: Alert) = dao.updateAll(alert)

    // Names other callers use: `alerts` is getAll, findAlert is findById.
    val alerts get() = getAll()

    fun findAlert(id: String) = findById(id)

}
