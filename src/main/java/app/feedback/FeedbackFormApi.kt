/*
 * Retrofit suspend endpoint that posts a rating, feedback text, app version and Android version as
 * URL-encoded form fields, each mapped to one named entry key.
 */
package app.feedback

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface FeedbackFormApi {
    @FormUrlEncoded
    @POST("YOUR_FORM_ID/formResponse")
    suspend fun submitFeedback(
        @Field("entry.1008449697") star: String,
        @Field("entry.594937320") feedback: String,
        @Field("entry.1305893977") appVersion: String,
        @Field("entry.1742159904") androidVersion: String,
    )
}
