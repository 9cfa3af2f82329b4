package consent

import android.app.Activity
import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.consent.AdsConsent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Job 77: the splash asks for consent before it starts the ad-driven routing; the answer comes from
 * the stored consent choice.
 */
@RunWith(RobolectricTestRunner::class)
class ConsentCheckTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val prefs = context.getSharedPreferences("ads_consent", Context.MODE_PRIVATE)

    @After
    fun clear() {
        prefs.edit().clear().commit()
        AdsConsent.initialize(context)
    }

    @Test
    fun refusedConsentAnswersNoAndNoChoiceAnswersYes() {
        assertEquals(true, checkConsent())

        prefs.edit().putBoolean("can_request_ads", false).commit()
        AdsConsent.initialize(context)

        assertEquals(false, checkConsent())
    }

    private fun checkConsent(): Boolean? {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var answer: Boolean? = null
        ConnectivityChecker().checkConsent(activity, true, "", false) { answer = it }
        // The answer comes on the main looper, as the consent form's would.
        assertEquals(null, answer)
        shadowOf(Looper.getMainLooper()).idle()
        return answer
    }
}
