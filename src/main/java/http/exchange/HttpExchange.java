/*
 * Declares what one HTTP exchange over an okhttp3 RealConnection needs: writing request headers
 * and body, flushing and finishing the request, reading response headers, length and body, and
 * cancelling.
 */
package http.exchange;

import okio.Sink;
import okio.Source;

import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.connection.RealConnection;

public interface HttpExchange {

    RealConnection getConnection();

    Sink createRequestBody(Request request, long contentLength);

    void flushRequest();

    void finishRequest();

    Response.Builder readResponseHeaders(
            boolean expectContinue);

    long reportedContentLength(Response response);

    Source openResponseBodySource(Response response);

    void writeRequestHeaders(Request request);

    void cancel();
}
