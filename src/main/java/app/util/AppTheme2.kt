package app.util

import app.ads4.OfferingPackages

/**
 * The exclusive offer: it is on while the offerings hold an exclusive-store package and the
 * user is not premium.
 */
object AppTheme2 {
    fun isExclusiveEnabled(): Boolean =
        !OfferingPackages.isPremium() && OfferingPackages.esPackage.value != null
}
