// Stand-in for RevenueCat's EntitlementInfo (com.revenuecat.purchases): one entitlement, the
// product that grants it and when it was last bought.
package com.revenuecat.purchases

import java.util.Date

class EntitlementInfo(
    val identifier: String,
    val isActive: Boolean,
    val productIdentifier: String,
    val latestPurchaseDate: Date,
)
