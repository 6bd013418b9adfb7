package app.data.dao

import androidx.lifecycle.LiveData

import com.brirevo.app.data.model.Entitlement
import com.brirevo.app.data.model.PremiumStatus

interface EntitlementDao {

    fun setPremiumStatus(premiumStatus: PremiumStatus)

    /**
     * Only PremiumStatus entries are stored, each in order; other Entitlement kinds are ignored.
     */
    fun addEntitlements(vararg entitlements: Entitlement) = entitlements.forEach { if (it is PremiumStatus) setPremiumStatus(it) }

    fun observePremiumStatus() : LiveData<PremiumStatus>
}
