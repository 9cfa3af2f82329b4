// Stand-in for RevenueCat's Price (com.revenuecat.purchases.models): a formatted price and its
// amount in micros of its currency.
package com.revenuecat.purchases.models

data class Price(val formatted: String, val amountMicros: Long, val currencyCode: String)
