// Stand-in for RevenueCat's GoogleSubscriptionOption (com.revenuecat.purchases.models): a Google
// Play base plan or offer of a subscription. productDetails is the Play Billing record when there
// is one (the offerings file gives none).
package com.revenuecat.purchases.models

import com.android.billingclient.api.ProductDetails

class GoogleSubscriptionOption(
    val productId: String,
    val basePlanId: String,
    val offerId: String?,
    override val pricingPhases: List<PricingPhase>,
    val tags: List<String>,
    val productDetails: ProductDetails?,
    val offerToken: String,
    val presentedOfferingIdentifier: String?,
) : SubscriptionOption
