// Stand-in for RevenueCat's RecurrenceMode (com.revenuecat.purchases.models): whether a pricing
// phase repeats.
package com.revenuecat.purchases.models

enum class RecurrenceMode {
    INFINITE_RECURRING,
    NON_RECURRING,
}
