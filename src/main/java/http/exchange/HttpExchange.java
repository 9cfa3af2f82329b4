package http.exchange;

import Id.J_2;
import Id.L_2;

import td.B_2;
import td.D_2;

import yd.f_2;

/**
 * Operations to write a request and read its response over the connection from getConnection.
 */
public interface HttpExchange {

    f_2 getConnection();

    J_2 createRequestBody(B_2 request, long contentLength);

    void flushRequest();

    void finishRequest();

    D_2.a_2 readResponseHeaders(
            boolean expectContinue);

    long reportedContentLength(D_2 response);

    L_2 openResponseBodySource(D_2 response);

    void writeRequestHeaders(B_2 request);

    void cancel();
}
