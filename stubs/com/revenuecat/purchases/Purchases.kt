// Stand-in for RevenueCat's Purchases (com.revenuecat.purchases.Purchases). There is no billing
// service here, and the stand-in answers UNPAID:
// - offerings come from the local file assets/purchases/offerings.json (see OfferingsFile);
// - customer info has no active entitlement;
// - every purchase is refused with a PurchasesError (PurchaseNotAllowedError) through the same
//   onError path a refused purchase of the real SDK takes.
// Test seam: customer info comes from Purchases.customerInfoSource, an `internal var` that only
// code of this module can set. Main code leaves it alone; a test of this module may replace it to
// make the customer paid, and the configured instance's UpdatedCustomerInfoListener is then told.
package com.revenuecat.purchases

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction

class Purchases private constructor(private val context: Context) {

    var updatedCustomerInfoListener: UpdatedCustomerInfoListener? = null
        set(value) {
            field = value
            if (value != null) notifyCustomerInfo()
        }

    private var offerings: Offerings? = null

    /** The offerings of the local file, read once. */
    @Synchronized
    internal fun loadOfferings(): Offerings =
        offerings ?: OfferingsFile.read(context).also {
            offerings = it
            log(LogLevel.DEBUG, "Offerings read: ${it.all.keys}, current ${it.current?.identifier}")
        }

    internal fun loadCustomerInfo(): CustomerInfo = customerInfoSource()

    /** The products of the offerings whose product id (before any ":basePlan") is in [productIds]. */
    internal fun loadProducts(productIds: List<String>): List<StoreProduct> =
        loadOfferings().all.values
            .flatMap { it.availablePackages }
            .map { it.product }
            .filter { it.id.substringBefore(':') in productIds }
            .distinctBy { it.id }

    internal fun purchase(
        purchaseParams: PurchaseParams,
        onError: (PurchasesError, Boolean) -> Unit,
        onSuccess: (StoreTransaction?, CustomerInfo) -> Unit,
    ) {
        val productId = purchaseParams.packageToPurchase.product.id
        val error = PurchasesError(
            PurchasesErrorCode.PurchaseNotAllowedError,
            "No billing service is available: $productId was not bought.",
        )
        log(LogLevel.INFO, "Purchase refused: $productId")
        mainHandler.post { onError(error, false) }
    }

    private fun notifyCustomerInfo() {
        val listener = updatedCustomerInfoListener ?: return
        val customerInfo = loadCustomerInfo()
        mainHandler.post { listener.onReceived(customerInfo) }
    }

    companion object {
        private const val TAG = "Purchases"
        private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

        @JvmStatic
        var logLevel: LogLevel = LogLevel.INFO

        @Volatile
        private var instance: Purchases? = null

        @JvmStatic
        val sharedInstance: Purchases
            get() = instance ?: throw UninitializedPropertyAccessException(
                "Purchases.configure must be called before Purchases.sharedInstance is used.",
            )

        /** Where customer info comes from: unpaid unless a test of this module replaces it. */
        internal var customerInfoSource: () -> CustomerInfo = { CustomerInfo(EntitlementInfos(emptyMap())) }
            set(value) {
                field = value
                instance?.notifyCustomerInfo()
            }

        @JvmStatic
        fun configure(configuration: PurchasesConfiguration): Purchases =
            Purchases(configuration.context.applicationContext ?: configuration.context).also {
                instance = it
                log(LogLevel.DEBUG, "Configured")
            }

        internal fun log(level: LogLevel, message: String) {
            if (level.ordinal >= logLevel.ordinal) Log.println(level.priority, TAG, message)
        }
    }
}
