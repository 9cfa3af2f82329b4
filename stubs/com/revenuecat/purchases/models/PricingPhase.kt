// Stand-in for RevenueCat's PricingPhase (com.revenuecat.purchases.models): one phase of a
// subscription option (a free trial, an intro price or the full price).
package com.revenuecat.purchases.models

data class PricingPhase(
    val billingPeriod: Period,
    val recurrenceMode: RecurrenceMode,
    val billingCycleCount: Int?,
    val price: Price,
)
