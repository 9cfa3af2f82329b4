package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import app.action.ResourceIds
import app.feedback.FeedbackFormApi
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import retrofit2.Retrofit

/** The system property that holds the feedback form's base address. */
const val FEEDBACK_URL_PROPERTY = "qibla.feedback.url"

/** With the property unset, feedback goes to this machine. */
const val DEFAULT_FEEDBACK_URL = "http://127.0.0.1:8080/"

fun feedbackFormApi(
    baseUrl: String = System.getProperty(FEEDBACK_URL_PROPERTY) ?: DEFAULT_FEEDBACK_URL
): FeedbackFormApi =
    Retrofit.Builder().baseUrl(baseUrl).build().create(FeedbackFormApi::class.java)

/**
 * Posts a rating with its feedback text, the app's version and the Android release to the form.
 */
suspend fun postFeedback(
    context: Context,
    rating: Int,
    feedback: String,
    api: FeedbackFormApi = feedbackFormApi()
) {
    val appVersion =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    api.submitFeedback(rating.toString(), feedback, appVersion, Build.VERSION.RELEASE)
}

/**
 * The rating dialog's submit: posts in the background; a failed post is recorded, not shown.
 */
fun sendFeedback(activity: Activity, rating: Int, feedback: String) {
    val appContext = activity.applicationContext
    CoroutineScope(Dispatchers.IO).launch {
        try {
            postFeedback(appContext, rating, feedback)
        } catch (e: Exception) {
            Firebase.crashlytics.recordException(e)
        }
    }
}

/**
 * The settings screen's feedback row: opens the user's mail app, the subject naming the app and
 * the versions.
 */
fun sendFeedback(context: Context) {
    val appVersion =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
    val subject = "${context.getString(ResourceIds.feedback)}: " +
        "${context.getString(ResourceIds.appName)} $appVersion, Android ${Build.VERSION.RELEASE}"
    IntentUtils.start(
        context,
        Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")).putExtra(Intent.EXTRA_SUBJECT, subject)
    )
}
