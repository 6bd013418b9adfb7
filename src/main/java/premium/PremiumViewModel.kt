package premium

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import com.brirevo.app.data.model.AugmentedSkuDetails
import repository.BillingRepository

/**
 * Feeds the premium screen: the premium SKUs on sale (price, and whether they can still be
 * bought) and their purchase. Billing syncs while this view model lives.
 */
class PremiumViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * One repository is shared by the process and counts its syncs, so startSync in init is
     * matched by stopSync in onCleared.
     */
    private val billing = BillingRepository.getInstance(application)

    val premiumSkus: LiveData<List<AugmentedSkuDetails>> = billing.observePremiumSkus()

    /** True when the SKU details could not be loaded: the screen offers Retry. */
    val skuDetailsFailed: LiveData<Boolean> = billing.skuDetailsFailed

    init {
        billing.startSync()
    }

    /**
     * Nothing starts when the SKU has no stored details (originalJson null).
     */
    fun purchase(activity: Activity, sku: AugmentedSkuDetails) = billing.purchase(activity, sku)

    /**
     * Loads the SKU details and the purchases again.
     */
    fun retry() = billing.refreshSkuDetails()

    override fun onCleared() {
        super.onCleared()
        billing.stopSync()
    }
}
