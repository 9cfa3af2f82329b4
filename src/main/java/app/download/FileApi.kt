/*
 * Retrofit endpoint that downloads a file from any full URL without buffering the body.
 */
package app.download

import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface FileApi {
    @GET
    @Streaming
    suspend fun download(@Url fileUrl: String): Response<ResponseBody>
}
