// Stand-in for an older Vungle mediation adapter (com.vungle.mediation.VungleAdapter).
// The app only names it: its class name is matched against ResponseInfo.mediationAdapterClassName.
// No adapter runs here.
package com.vungle.mediation

class VungleAdapter
