// Stand-in for Google Mobile Ads' AdValue (com.google.android.gms.ads): the revenue of one paid
// event, in micros of its currency.
package com.google.android.gms.ads

class AdValue internal constructor(val valueMicros: Long, val currencyCode: String) {
    override fun toString() = "AdValue(valueMicros=$valueMicros, currencyCode=$currencyCode)"
}
