// Stand-in for Google Mobile Ads' AdRequest (com.google.android.gms.ads) and its Builder: keywords,
// per-adapter extras and the HTTP timeout of a request (no request leaves the device).
package com.google.android.gms.ads

import android.os.Bundle

class AdRequest private constructor(
    internal val keywords: Set<String>,
    internal val networkExtras: Map<String, Bundle>,
    internal val httpTimeoutMillis: Int,
) {
    class Builder {
        private val keywords = linkedSetOf<String>()
        private val networkExtras = linkedMapOf<String, Bundle>()
        private var httpTimeoutMillis = 60_000

        fun addKeyword(keyword: String): Builder = apply { keywords += keyword }

        fun addNetworkExtrasBundle(adapterClass: Class<*>, networkExtras: Bundle): Builder =
            apply { this.networkExtras[adapterClass.name] = Bundle(networkExtras) }

        fun setHttpTimeoutMillis(httpTimeoutMillis: Int): Builder = apply { this.httpTimeoutMillis = httpTimeoutMillis }

        fun build() = AdRequest(keywords.toSet(), networkExtras.toMap(), httpTimeoutMillis)
    }
}
