// Stand-in for RevenueCat's StoreTransaction (com.revenuecat.purchases.models): a completed
// purchase. The stand-in refuses every purchase, so it never makes one.
package com.revenuecat.purchases.models

class StoreTransaction(val orderId: String?)
