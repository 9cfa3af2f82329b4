// Stand-in for an older AppLovin mediation adapter (com.applovin.mediation.ApplovinAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.applovin.mediation

class ApplovinAdapter
