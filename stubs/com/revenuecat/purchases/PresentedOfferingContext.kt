// Stand-in for RevenueCat's PresentedOfferingContext (com.revenuecat.purchases): the offering a
// package was presented from.
package com.revenuecat.purchases

data class PresentedOfferingContext(val offeringIdentifier: String)
