// Stand-in for RevenueCat's GoogleStoreProduct (com.revenuecat.purchases.models): a Google Play
// product. Its id is "productId:basePlanId" for a subscription with a base plan, else productId.
// productDetails is the Play Billing record when there is one (the offerings file gives none).
package com.revenuecat.purchases.models

import com.android.billingclient.api.ProductDetails
import com.revenuecat.purchases.ProductType

class GoogleStoreProduct(
    val productId: String,
    val basePlanId: String?,
    override val type: ProductType,
    override val price: Price,
    override val title: String,
    val description: String,
    override val period: Period?,
    override val subscriptionOptions: SubscriptionOptions?,
    val defaultOption: GoogleSubscriptionOption?,
    val productDetails: ProductDetails?,
    val presentedOfferingIdentifier: String?,
) : StoreProduct {
    override val id: String
        get() = if (type == ProductType.SUBS && !basePlanId.isNullOrEmpty()) "$productId:$basePlanId" else productId

    override fun toString() = "GoogleStoreProduct(id=$id, type=$type, price=$price, period=$period)"
}
