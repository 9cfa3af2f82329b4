// Stand-in for Google Mobile Ads' Meta Audience Network mediation adapter (com.google.ads.mediation.facebook.FacebookMediationAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.google.ads.mediation.facebook

class FacebookMediationAdapter
