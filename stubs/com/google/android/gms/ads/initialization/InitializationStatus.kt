// Stand-in for Google Mobile Ads' InitializationStatus (com.google.android.gms.ads.initialization):
// what MobileAds.initialize hands to its listener.
package com.google.android.gms.ads.initialization

interface InitializationStatus
