package repository

import android.app.Application

import com.brirevo.app.data.db.AppDatabase
import com.brirevo.app.data.model.Alert

/**
 * Delegates alert storage to the alert DAO of the shared database.
 */
class AlertRepository(application: Application) {

    val dao = AppDatabase.getInstance(application).alertDao()

    fun observeAll() = dao.observeAll()

    fun getAll() = dao.getAll()

    fun insertAlert(alert: Alert) = dao.insert(alert)

    fun deleteAlert(alert: Alert) = dao.delete(alert)

    fun findById(id: String) = dao.findById(id)

    fun updateAlert(alert: Alert) = dao.update(alert)

}
