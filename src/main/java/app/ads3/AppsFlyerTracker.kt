/*
 * Reports ad revenue and purchases to AppsFlyer. Ad revenue goes through logAdRevenue with a
 * mediation network resolved from the adapter class name in the AdMob response info. Purchases go
 * through logEvent, which needs the Context stored by setContext. Nothing here catches exceptions,
 * so SDK failures reach the caller.
 */
package app.ads3

import android.content.Context
import com.applovin.mediation.ApplovinAdapter
import com.appsflyer.AFAdRevenueData
import com.appsflyer.AppsFlyerLib
import com.appsflyer.MediationNetwork
import com.google.ads.mediation.admob.AdMobAdapter
import com.google.ads.mediation.applovin.AppLovinMediationAdapter
import com.google.ads.mediation.facebook.FacebookMediationAdapter
import com.google.ads.mediation.ironsource.IronSourceAdapter
import com.google.ads.mediation.ironsource.IronSourceMediationAdapter
import com.google.ads.mediation.ironsource.IronSourceRewardedAdapter
import com.google.ads.mediation.mintegral.MintegralMediationAdapter
import com.google.ads.mediation.pangle.PangleMediationAdapter
import com.google.ads.mediation.vungle.VungleMediationAdapter
import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.ResponseInfo
import com.vungle.mediation.VungleAdapter
import com.vungle.mediation.VungleInterstitialAdapter

object AppsFlyerTracker {

    /**
     * Set only by setContext; reading it earlier throws UninitializedPropertyAccessException, so
     * setContext must run before any trackPurchase.
     */
    private lateinit var context: Context

    fun setContext(context: Context) {
        this.context = context
    }

    fun trackAdRevenue(
        adId: String,
        adType: AdFormat,
        info: ResponseInfo?,
        adValue: AdValue
    ) {
        adId + ",$adType,$info,$adValue"
        // The format is sent by its enum name, for example "Banner".
        val eventParams = mapOf(
            "ad_unit" to adId,
            "ad_type" to adType.name
        )
        // The currency argument is fixed; the amount is valueMicros divided by one million, so
        // 1,500,000 micros is 1.5.
        val logData = AFAdRevenueData(
            "Admob",
            mediationNetworkFor(info?.mediationAdapterClassName),
            "USD",
            adValue.valueMicros.toDouble() / 1e6
        )
        AppsFlyerLib.getInstance().logAdRevenue(logData, eventParams)
    }

    /**
     * Compares the adapter class name with the qualified names of the imported adapter classes;
     * several known networks without their own enum value map to CUSTOM_MEDIATION.
     */
    private fun mediationNetworkFor(adapterClassName: String?): MediationNetwork {
        // Null, meaning no response info or no adapter name, falls to the else branch and counts
        // as AdMob; any unrecognised name counts as custom mediation.
        return when (adapterClassName) {
            AdMobAdapter::class.qualifiedName -> MediationNetwork.GOOGLE_ADMOB
            AppLovinMediationAdapter::class.qualifiedName, ApplovinAdapter::class.qualifiedName -> MediationNetwork.APPLOVIN_MAX
            FacebookMediationAdapter::class.qualifiedName -> MediationNetwork.CUSTOM_MEDIATION
            IronSourceAdapter::class.qualifiedName, IronSourceMediationAdapter::class.qualifiedName, IronSourceRewardedAdapter::class.qualifiedName -> MediationNetwork.IRONSOURCE
            MintegralMediationAdapter::class.qualifiedName -> MediationNetwork.CUSTOM_MEDIATION
            PangleMediationAdapter::class.qualifiedName -> MediationNetwork.CUSTOM_MEDIATION
            VungleAdapter::class.qualifiedName, VungleMediationAdapter::class.qualifiedName, VungleInterstitialAdapter::class.qualifiedName -> MediationNetwork.CUSTOM_MEDIATION
            else -> if (adapterClassName == null) MediationNetwork.GOOGLE_ADMOB else MediationNetwork.CUSTOM_MEDIATION
        }
    }

    fun trackPurchase(
        orderId: String?,
        contentType: String,
        revenue: Double,
        currencyType: String,
        productId: String
    ) {
        // A missing order id is sent as an empty string, and revenue is passed as a Double without
        // formatting.
        val eventParams = mapOf(
            "af_order_id" to (orderId ?: ""),
            "af_content_id" to productId,
            "af_content_type" to contentType,
            "af_revenue" to revenue,
            "af_currency" to currencyType,
        )
        val instance = AppsFlyerLib.getInstance()
        instance.logEvent(context, "af_purchase", eventParams)
    }
}
