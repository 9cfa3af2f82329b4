/*
 * Wraps the RevenueCat Purchases SDK for the app: it configures the SDK, mirrors offerings and
 * active entitlements into StateFlows, runs purchases and reports completed ones to AdTracker, and
 * turns billing periods into localized text. configure must run before refresh, purchase or
 * fetchProduct, because they all go through Purchases.sharedInstance. refresh and the customer
 * info listener write _offerings and _activeEntitlements. The derived flows collect those eagerly
 * in scope, so hasCurrentOffering and isPremiumFlow follow every write even when nothing
 * subscribes to them.
 */
package app.purchases

import android.content.Context
import app.ads.R
import app.ads3.AdTracker
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.EntitlementInfo
import com.revenuecat.purchases.LogLevel
import com.revenuecat.purchases.Offerings
import com.revenuecat.purchases.Package
import com.revenuecat.purchases.PurchaseParams
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitGetProducts
import com.revenuecat.purchases.awaitOfferings
import com.revenuecat.purchases.interfaces.UpdatedCustomerInfoListener
import com.revenuecat.purchases.models.Period
import com.revenuecat.purchases.models.PricingPhase
import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.purchaseWith
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

object PurchaseManager {

    /**
     * Default-dispatcher scope that hosts the eager derived flows and each refresh job. Nothing in
     * this object cancels it.
     */
    private val scope = CoroutineScope(Dispatchers.Default)

    /**
     * Turns true once the first refresh has finished both fetches, whether or not they succeeded.
     * Nothing here resets it to false.
     */
    private val _ready: MutableStateFlow<Boolean> = MutableStateFlow(value = false)
    val readyFlow: StateFlow<Boolean> = _ready.asStateFlow()

    /**
     * Starts with empty offerings so collectors have a value before the first fetch lands.
     */
    private val _offerings: MutableStateFlow<Offerings> = MutableStateFlow(
        value = Offerings(current = null, all = emptyMap()),
    )
    val offeringsFlow: StateFlow<Offerings> = _offerings.asStateFlow()

    /**
     * Keyed by entitlement identifier. Both refresh and updateEntitlements replace the whole map
     * rather than merging into it.
     */
    private val _activeEntitlements: MutableStateFlow<Map<String, EntitlementInfo>> = MutableStateFlow(
        value = emptyMap(),
    )
    val activeEntitlementsFlow: StateFlow<Map<String, EntitlementInfo>> = _activeEntitlements.asStateFlow()

    /**
     * True only while the last fetched offerings have a current offering. With the empty initial
     * Offerings it stays false.
     */
    val hasCurrentOffering: StateFlow<Boolean> = flow<Boolean> {
        offeringsFlow.collect {
            emit(it.current != null)
        }
    }.stateIn(scope, SharingStarted.Eagerly, initialValue = false)

    /**
     * An empty map, or one without the PREMIUM_ENTITLEMENT_ID key, yields false.
     */
    val isPremiumFlow: StateFlow<Boolean> = flow<Boolean> {
        activeEntitlementsFlow.collect {
            emit(PREMIUM_ENTITLEMENT_ID in it)
        }
    }.stateIn(scope, SharingStarted.Eagerly, initialValue = false)

    /**
     * Reads the "enable_trials" metadata of the current offering. A missing current offering or a
     * missing key both give false.
     */
    private val trialsEnabled: StateFlow<Boolean> = flow<Boolean> {
        offeringsFlow.collect { offerings ->
            emit(offerings.current?.metadata?.getOrDefault("enable_trials", false) as Boolean? ?: false)
        }
    }.stateIn(scope, SharingStarted.Eagerly, initialValue = false)

    fun configure(context: Context, debug: Boolean) {
        // Logs at DEBUG when debug is true and at INFO otherwise.
        Purchases.logLevel = if (debug) LogLevel.DEBUG else LogLevel.INFO
        Purchases.configure(
            PurchasesConfiguration.Builder(context, "REVENUECAT_API_KEY")
                .build(),
        )

        // Keeps the entitlement map in step with customer info that the SDK pushes later, for
        // example after a purchase, without waiting for another refresh.
        Purchases.sharedInstance.updatedCustomerInfoListener = UpdatedCustomerInfoListener { updatedCustomerInfo ->
            updateEntitlements(updatedCustomerInfo)
        }

        // Starts the first fetch, which is the one that eventually flips readyFlow.
        refresh()
    }

    fun refresh() {
        // Both fetches run concurrently as children of one job. Each catches its own exception, so
        // a failed fetch keeps the previous value and does not cancel the other.
        scope.launch {
            val offeringsAsync = async {
                try {
                    _offerings.value = Purchases.sharedInstance.awaitOfferings()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            val entitlementsAsync = async {
                try {
                    _activeEntitlements.value = Purchases.sharedInstance.awaitCustomerInfo().entitlements.active
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            offeringsAsync.await()
            entitlementsAsync.await()
            // Set only after both awaits return. A true value means a fetch attempt finished, not
            // that the data is non-empty.
            _ready.value = true
        }
    }

    /**
     * onError passes userCancelled through, so callers can tell a user cancellation apart from a
     * real failure.
     */
    fun purchase(
        rcPackage: Package,
        purchaseParams: PurchaseParams,
        onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
        onSuccess: (transaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
    ) {
        Purchases.sharedInstance.purchaseWith(
            purchaseParams,
            onError = { error, userCancelled ->
                onError(error, userCancelled)
            },
            onSuccess = { transaction, customerInfo ->
                if (transaction != null) {
                    AdTracker.reportPurchase(
                        orderId = transaction.orderId,
                        contentType = rcPackage.product.type.name,
                        revenue = rcPackage.product.price.amountMicros.toDouble() / 1_000_000.0,
                        currencyType = rcPackage.product.price.currencyCode,
                        productId = rcPackage.product.id,
                    )
                }
                onSuccess(transaction, customerInfo)
            },
        )
    }

    /**
     * Extension declared inside the object, so callers need PurchaseManager in scope, for example
     * through with(PurchaseManager). A period value of 1 picks the singular unit string, and any
     * other value picks the n-variant with the count. For example, 3 MONTH uses price_per_n_months
     * with 3, which yields the formatted price followed by "/" and that text.
     */
    fun PricingPhase.formatPricePerUnit(context: Context): String {
        val unitText = when (billingPeriod.unit) {
            Period.Unit.DAY -> {
                if (billingPeriod.value == 1) {
                    context.getString(R.string.price_per_day)
                } else {
                    context.getString(R.string.price_per_n_days, billingPeriod.value)
                }
            }

            Period.Unit.WEEK -> {
                if (billingPeriod.value == 1) {
                    context.getString(R.string.price_per_week)
                } else {
                    context.getString(R.string.price_per_n_weeks, billingPeriod.value)
                }
            }

            Period.Unit.MONTH -> {
                if (billingPeriod.value == 1) {
                    context.getString(R.string.price_per_month)
                } else {
                    context.getString(R.string.price_per_n_months, billingPeriod.value)
                }
            }

            Period.Unit.YEAR -> {
                if (billingPeriod.value == 1) {
                    context.getString(R.string.price_per_year)
                } else {
                    context.getString(R.string.price_per_n_years, billingPeriod.value)
                }
            }

            Period.Unit.UNKNOWN -> {
                context.getString(R.string.period_unknown)
            }
        }
        return "${price.formatted}/$unitText"
    }

    /**
     * Unlike the other formatters, it has no singular branch: the count is always passed to the
     * plural-style resource.
     */
    fun Period.formatPeriod(context: Context): String {
        return when (unit) {
            Period.Unit.DAY -> {
                context.getString(R.string.period_days, value)
            }

            Period.Unit.WEEK -> {
                context.getString(R.string.period_weeks, value)
            }

            Period.Unit.MONTH -> {
                context.getString(R.string.period_months, value)
            }

            Period.Unit.YEAR -> {
                context.getString(R.string.period_years, value)
            }

            Period.Unit.UNKNOWN -> {
                context.getString(R.string.period_unknown)
            }
        }
    }

    /**
     * A null period maps to period_none. Otherwise, a value of 1 picks the singular resource, and
     * any other value passes the count to the n-variant, so 2 WEEK uses period_n_weeks with 2.
     */
    fun formatSubscriptionPeriod(period: Period?, context: Context): String {
        if (period == null) {
            return context.getString(R.string.period_none)
        }
        return when (period.unit) {
            Period.Unit.DAY -> {
                if (period.value == 1) {
                    context.getString(R.string.period_day)
                } else {
                    context.getString(R.string.period_n_days, period.value)
                }
            }

            Period.Unit.WEEK -> {
                if (period.value == 1) {
                    context.getString(R.string.period_week)
                } else {
                    context.getString(R.string.period_n_weeks, period.value)
                }
            }

            Period.Unit.MONTH -> {
                if (period.value == 1) {
                    context.getString(R.string.period_month)
                } else {
                    context.getString(R.string.period_n_months, period.value)
                }
            }

            Period.Unit.YEAR -> {
                if (period.value == 1) {
                    context.getString(R.string.period_year)
                } else {
                    context.getString(R.string.period_n_years, period.value)
                }
            }

            Period.Unit.UNKNOWN -> {
                context.getString(R.string.period_unknown)
            }
        }
    }

     /**
      * Returns the first product the SDK returns for this id, or null when none comes back or the
      * call throws. Unlike refresh, failures here are also recorded to Crashlytics.
      */
     suspend fun fetchProduct(productId: String): StoreProduct? {
        return try {
            Purchases.sharedInstance.awaitGetProducts(productIds = listOf(productId)).firstOrNull()
        } catch (e: Exception) {
            e.printStackTrace()
            Firebase.crashlytics.recordException(e)
            null
        }
    }

    /**
     * Overwrites the whole map, so entitlements that are no longer active drop out, and
     * isPremiumFlow can fall back to false.
     */
    private fun updateEntitlements(customerInfo: CustomerInfo) {
        _activeEntitlements.value = customerInfo.entitlements.active
    }

    /**
     * The key isPremiumFlow looks for in the active entitlements map.
     */
    private const val PREMIUM_ENTITLEMENT_ID: String = "Premium"
}
