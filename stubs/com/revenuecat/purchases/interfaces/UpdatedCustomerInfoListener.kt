// Stand-in for RevenueCat's UpdatedCustomerInfoListener (com.revenuecat.purchases.interfaces): told
// the customer info when it is set and whenever it changes.
package com.revenuecat.purchases.interfaces

import com.revenuecat.purchases.CustomerInfo

fun interface UpdatedCustomerInfoListener {
    fun onReceived(customerInfo: CustomerInfo)
}
