// Stand-in for RevenueCat's ProductType (com.revenuecat.purchases): subscription or one-time
// product.
package com.revenuecat.purchases

enum class ProductType {
    SUBS,
    INAPP,
}
