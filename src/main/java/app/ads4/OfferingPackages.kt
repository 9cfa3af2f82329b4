/*
 * Turns the purchase library's offerings stream into one eagerly shared state holder per named
 * package slot, plus a premium entitlement flag and synchronous premium getters. Each package flow
 * maps every offerings emission by reading a package identifier from the current offering's
 * metadata under a fixed key, then picking the matching available package. Each derived flow
 * starts collecting in GlobalScope when the object is first touched, so it keeps running for the
 * whole process. Until PurchaseManager emits, each one holds null (or false). Callers can collect
 * these StateFlows or read their value directly.
 */
package app.ads4

import app.purchases.PurchaseManager
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

object OfferingPackages {
    /*
    * Creating access to different Packages in offerings object.
    * Each flow holds the package of the current offering whose identifier
    * is named in the offering's metadata under the given key, or null.
    * */
    val weeklyPackage = PurchaseManager.offeringsFlow.map {
        // The try keeps one bad emission from ending the shared collection. Any exception in the
        // lookup is printed and reported to Crashlytics, the flow emits null for that emission,
        // and later offerings are still mapped.
        try {
            // With no current offering the result is null. The cast throws ClassCastException when
            // the metadata value is not a String, and that lands in the catch. A missing key
            // leaves packageId null, so no package with a string identifier matches. If several
            // packages share the identifier, firstOrNull picks the first one in list order.
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("weekly_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * Same lookup as weeklyPackage, keyed by "monthly_package"; the package flows below differ
     * only in their metadata key.
     */
    val monthlyPackage = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("monthly_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val yearlyPackage = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("yearly_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val lifetimePackage = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("lifetime_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val compassPackage = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("compass_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val zeroAdsPackage = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("zero_ads_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val esPackage = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("es_package", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    val esPackageOriginal = PurchaseManager.offeringsFlow.map {
        try {
            it.current?.let { current ->
                val packageId = current.metadata.getOrDefault("es_package_original", null) as String?
                current.availablePackages.firstOrNull { pkg ->
                    packageId == pkg.identifier
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }.stateIn(
        scope = GlobalScope,
        started = SharingStarted.Eagerly,
        initialValue = null
    )

    /**
     * Exposes the PurchaseManager flow itself rather than a derived one, so it tracks exactly what
     * PurchaseManager emits.
     */
    val premiumState = PurchaseManager.isPremiumFlow

    /**
     * True when the active entitlements map has a "Compass" or "Premium" key. Keys must match
     * exactly, so any other entitlement, such as one spelled "premium", gives false. The flow
     * starts at false before the first emission.
     */
    val entitlements = PurchaseManager.activeEntitlementsFlow.map {
        it.containsKey("Compass") || it.containsKey("Premium")
    }.stateIn(
        scope = GlobalScope, //used for application scope, and not tied to any activity/fragment
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    //helper functions
    fun getIsPremium() = PurchaseManager.isPremiumFlow.value

    /**
     * Property form of the current premium snapshot; reading it does not subscribe to changes.
     */
    val isPremium: Boolean
        get() = getIsPremium()

    /**
     * The Boolean property isPremium already compiles to a JVM getter named isPremium(), so this
     * function needs a different JVM name to avoid a signature clash. Java callers see it as
     * isPremiumNow().
     */
    @JvmName("isPremiumNow")
    fun isPremium(): Boolean = getIsPremium()
}
