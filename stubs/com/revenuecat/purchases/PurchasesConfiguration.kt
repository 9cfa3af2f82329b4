// Stand-in for RevenueCat's PurchasesConfiguration (com.revenuecat.purchases) and its Builder: the
// context and API key that Purchases.configure takes (the key reaches no server here).
package com.revenuecat.purchases

import android.content.Context

class PurchasesConfiguration private constructor(val context: Context, val apiKey: String) {
    class Builder(private val context: Context, private val apiKey: String) {
        fun build() = PurchasesConfiguration(context, apiKey)
    }
}
