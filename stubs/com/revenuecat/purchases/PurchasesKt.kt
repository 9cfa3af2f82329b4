// Stand-in for RevenueCat's Kotlin extensions on Purchases (com.revenuecat.purchases): the
// coroutine calls awaitOfferings, awaitCustomerInfo and awaitGetProducts, and purchaseWith. An
// await call that fails throws PurchasesException.
package com.revenuecat.purchases

import com.revenuecat.purchases.models.StoreProduct
import com.revenuecat.purchases.models.StoreTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun Purchases.awaitOfferings(): Offerings = withContext(Dispatchers.IO) { loadOfferings() }

suspend fun Purchases.awaitCustomerInfo(): CustomerInfo = loadCustomerInfo()

suspend fun Purchases.awaitGetProducts(productIds: List<String>): List<StoreProduct> =
    withContext(Dispatchers.IO) { loadProducts(productIds) }

fun Purchases.purchaseWith(
    purchaseParams: PurchaseParams,
    onError: (error: PurchasesError, userCancelled: Boolean) -> Unit,
    onSuccess: (storeTransaction: StoreTransaction?, customerInfo: CustomerInfo) -> Unit,
) {
    purchase(purchaseParams, onError, onSuccess)
}
