// Stand-in for Google Mobile Ads' Mintegral mediation adapter (com.google.ads.mediation.mintegral.MintegralMediationAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.google.ads.mediation.mintegral

class MintegralMediationAdapter
