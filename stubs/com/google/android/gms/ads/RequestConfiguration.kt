// Stand-in for Google Mobile Ads' RequestConfiguration (com.google.android.gms.ads) and its
// Builder: the test device ids set for every ad request.
package com.google.android.gms.ads

class RequestConfiguration private constructor(internal val testDeviceIds: List<String>) {
    class Builder {
        private var testDeviceIds: List<String> = emptyList()

        fun setTestDeviceIds(testDeviceIds: List<String>): Builder = apply { this.testDeviceIds = testDeviceIds.toList() }

        fun build() = RequestConfiguration(testDeviceIds)
    }
}
