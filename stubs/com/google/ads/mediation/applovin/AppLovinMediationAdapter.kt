// Stand-in for Google Mobile Ads' AppLovin mediation adapter (com.google.ads.mediation.applovin.AppLovinMediationAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.google.ads.mediation.applovin

class AppLovinMediationAdapter
