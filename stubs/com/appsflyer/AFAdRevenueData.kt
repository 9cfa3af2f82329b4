// Stand-in for the AppsFlyer SDK's ad revenue record (com.appsflyer.AFAdRevenueData): who showed
// the ad, through which mediation, and what it earned.
package com.appsflyer

class AFAdRevenueData(
    val monetizationNetwork: String,
    val mediationNetwork: MediationNetwork,
    val currencyIso4217Code: String,
    val revenue: Double,
) {
    override fun toString() =
        "AFAdRevenueData(monetizationNetwork=$monetizationNetwork, mediationNetwork=$mediationNetwork, " +
            "currencyIso4217Code=$currencyIso4217Code, revenue=$revenue)"
}
