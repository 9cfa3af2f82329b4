// Stand-in for Google Mobile Ads' Pangle mediation adapter (com.google.ads.mediation.pangle.PangleMediationAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.google.ads.mediation.pangle

class PangleMediationAdapter
