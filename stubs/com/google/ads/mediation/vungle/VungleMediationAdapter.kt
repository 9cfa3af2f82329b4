// Stand-in for Google Mobile Ads' Liftoff (Vungle) mediation adapter (com.google.ads.mediation.vungle.VungleMediationAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.google.ads.mediation.vungle

class VungleMediationAdapter
