// Stand-in for the AppsFlyer SDK's request listener (com.appsflyer.attribution
// .AppsFlyerRequestListener): the answer of AppsFlyerLib.start.
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()

    fun onError(errorCode: Int, errorMessage: String)
}
