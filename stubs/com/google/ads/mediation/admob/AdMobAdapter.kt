// Stand-in for Google AdMob's mediation adapter class (com.google.ads.mediation.admob.AdMobAdapter).
// The app only names it: as the key of AdMob's network extras in an AdRequest, and as the class
// name that ResponseInfo.mediationAdapterClassName gives for ads AdMob serves itself (as the
// stand-in ads are). No adapter runs here.
package com.google.ads.mediation.admob

class AdMobAdapter
