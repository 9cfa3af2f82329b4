package app.util

import app.ads4.OfferingPackages
import app.purchases.PurchaseManager

/**
 * The exclusive offer: it is on while the offerings hold an exclusive-store package and the
 * user is not premium.
 */
object AppTheme2 {
    fun isExclusiveEnabled(): Boolean =
        !PurchaseManager.isPremium.value && OfferingPackages.esPackage.value != null
}
