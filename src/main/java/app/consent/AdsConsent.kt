package app.consent

import android.content.Context
import android.content.SharedPreferences

/**
 * The user's consent to ads, asked for before any ad is requested. No consent SDK is available, so
 * there is no consent form: the state is a plain local one, kept in the "ads_consent" preferences.
 * Until something stores a choice, consent is not required and ads may be requested.
 */
object AdsConsent {
    private const val PREFS_NAME = "ads_consent"
    private const val KEY_CAN_REQUEST_ADS = "can_request_ads"

    private var prefs: SharedPreferences? = null

    val canRequestAds: Boolean
        get() = prefs?.getBoolean(KEY_CAN_REQUEST_ADS, true) ?: true

    fun initialize(context: Context) {
        prefs = context.applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }
}
