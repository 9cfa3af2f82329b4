// Stand-in for RevenueCat's PackageType (com.revenuecat.purchases): the kinds of package the app
// and its offerings file use.
package com.revenuecat.purchases

enum class PackageType {
    WEEKLY,
    MONTHLY,
    ANNUAL,
    LIFETIME,
    CUSTOM,
}
