/*
 * Declares storage of premium status, which is saved directly or picked out of entitlement
 * batches, and observed as LiveData.
 */
package app.data.dao

import androidx.lifecycle.LiveData

import com.brirevo.app.data.model.Entitlement
import com.brirevo.app.data.model.PremiumStatus

interface EntitlementDao {

    fun savePremiumStatus(premiumStatus: PremiumStatus)

    /**
     * Only PremiumStatus entries are saved; every other Entitlement passed in is skipped.
     */
    fun updateEntitlements(vararg entitlements: Entitlement) = entitlements.forEach { if (it is PremiumStatus) savePremiumStatus(it) }

    fun observePremiumStatus() : LiveData<PremiumStatus>
}
