package viewmodels

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import app.accounts.items.AlertItem
import app.accounts.items.PlaceholderItem
import base.BaseViewModel
import com.brirevo.app.App
import com.brirevo.app.R
import com.mikepenz.fastadapter.IItem

/**
 * The stored alerts as list rows, updated on every change to the alerts table; with no alerts,
 * one placeholder row.
 */
class AlertsViewModel(application: Application) : BaseViewModel(application) {

    /**
     * This is recomputed on every emission of observeAll. An empty table gives one placeholder
     * row, never an empty list.
     */
    private val alertItems: LiveData<List<IItem<*>>> =
        Transformations.map(App.requireApp().secondRepository.observeAll()) { alerts ->
            if (alerts.isEmpty()) {
                listOf(PlaceholderItem(R.drawable.placeholder_empty, application.getString(R.string.placeholder_no_alerts)))
            } else {
                alerts.map { AlertItem(it) }
            }
        }

    fun alerts(): LiveData<List<IItem<*>>> = alertItems
}
