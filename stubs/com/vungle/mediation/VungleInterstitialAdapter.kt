// Stand-in for an older Vungle mediation adapter (interstitial) (com.vungle.mediation.VungleInterstitialAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.vungle.mediation

class VungleInterstitialAdapter
