// Stand-in for Google Mobile Ads' ironSource mediation adapter (com.google.ads.mediation.ironsource.IronSourceAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.google.ads.mediation.ironsource

class IronSourceAdapter
