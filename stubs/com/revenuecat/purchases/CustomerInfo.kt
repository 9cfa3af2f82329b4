// Stand-in for RevenueCat's CustomerInfo (com.revenuecat.purchases): the customer's entitlements.
package com.revenuecat.purchases

class CustomerInfo(val entitlements: EntitlementInfos)
