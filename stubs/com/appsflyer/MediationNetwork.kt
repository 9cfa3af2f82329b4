// Stand-in for the AppsFlyer SDK's mediation network names (com.appsflyer.MediationNetwork), those
// the app reports.
package com.appsflyer

enum class MediationNetwork {
    GOOGLE_ADMOB,
    APPLOVIN_MAX,
    IRONSOURCE,
    CUSTOM_MEDIATION,
}
