// Stand-in for Google Mobile Ads' OnPaidEventListener (com.google.android.gms.ads): told the value
// of an ad's impression.
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
