// Stand-in for RevenueCat's PurchaseParams (com.revenuecat.purchases) and its Builder: what to buy,
// and from which activity.
package com.revenuecat.purchases

import android.app.Activity

class PurchaseParams private constructor(val activity: Activity, val packageToPurchase: Package) {
    class Builder(private val activity: Activity, private val packageToPurchase: Package) {
        fun build() = PurchaseParams(activity, packageToPurchase)
    }
}
