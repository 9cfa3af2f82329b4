// Stand-in for RevenueCat's StoreProduct (com.revenuecat.purchases.models): a product as the
// store describes it.
package com.revenuecat.purchases.models

import com.revenuecat.purchases.ProductType

interface StoreProduct {
    val id: String
    val type: ProductType
    val price: Price
    val title: String
    val period: Period?
    val subscriptionOptions: SubscriptionOptions?
}
