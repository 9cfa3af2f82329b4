// Stand-in for RevenueCat's EntitlementInfos (com.revenuecat.purchases): all of a customer's
// entitlements by identifier, and the active ones.
package com.revenuecat.purchases

class EntitlementInfos(val all: Map<String, EntitlementInfo>) {
    val active: Map<String, EntitlementInfo>
        get() = all.filterValues { it.isActive }
}
