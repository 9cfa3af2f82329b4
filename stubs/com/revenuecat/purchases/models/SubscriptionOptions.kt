// Stand-in for RevenueCat's SubscriptionOptions (com.revenuecat.purchases.models): the
// subscription options of a product, and its base plan among them.
package com.revenuecat.purchases.models

class SubscriptionOptions(
    private val subscriptionOptions: List<SubscriptionOption>,
) : List<SubscriptionOption> by subscriptionOptions {
    val basePlan: SubscriptionOption?
        get() = subscriptionOptions.firstOrNull { it.isBasePlan }
}
