// Stand-in for RevenueCat's SubscriptionOption (com.revenuecat.purchases.models): one way to
// subscribe to a product. A base plan has a single phase; the full-price phase is the last one.
package com.revenuecat.purchases.models

interface SubscriptionOption {
    val pricingPhases: List<PricingPhase>

    val isBasePlan: Boolean
        get() = pricingPhases.size == 1

    val fullPricePhase: PricingPhase?
        get() = pricingPhases.lastOrNull()
}
