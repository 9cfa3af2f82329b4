// Stand-in for RevenueCat's Offering (com.revenuecat.purchases): its packages and metadata.
package com.revenuecat.purchases

class Offering(
    val identifier: String,
    val serverDescription: String,
    val metadata: Map<String, Any>,
    val availablePackages: List<Package>,
)
