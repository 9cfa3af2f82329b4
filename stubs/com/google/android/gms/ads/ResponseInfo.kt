// Stand-in for Google Mobile Ads' ResponseInfo (com.google.android.gms.ads): which adapter served
// the ad.
package com.google.android.gms.ads

class ResponseInfo internal constructor(val mediationAdapterClassName: String?) {
    override fun toString() = "ResponseInfo(mediationAdapterClassName=$mediationAdapterClassName)"
}
