// Stand-in for Google Mobile Ads' LoadAdError (com.google.android.gms.ads): the error of a failed
// load.
package com.google.android.gms.ads

class LoadAdError(code: Int, message: String, domain: String) : AdError(code, message, domain)
