package menu

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.brirevo.app.data.model.PremiumStatus
import repository.BillingRepository

/**
 * The menu's premium part: the premium status and restoring purchases. Billing syncs while this
 * view model lives.
 */
class MenuViewModel(application: Application) : AndroidViewModel(application) {

    private val billing = BillingRepository.getInstance(application)

    /**
     * This is read once at construction and is the same LiveData for the view model's whole life.
     */
    val premiumStatus: LiveData<PremiumStatus> = billing.observePremiumStatus()

    init {
        // Sync starts here and stops in onCleared, so each startSync is paired with one stopSync.
        billing.startSync()
    }

    /**
     * Asks the billing service for the purchases again; the answer arrives as a new premiumStatus
     * (entitled when a premium purchase was found), even when it is unchanged.
     */
    fun restore() = billing.refreshPremiumStatus()

    override fun onCleared() {
        super.onCleared()
        billing.stopSync()
    }
}
