/*
 * Declares two steps for an HTTP exchange: one configures a connection for an ApiRequest, the
 * other reads the finished connection into a RequestResponse.
 */
package app.features2;

import ai.belmetor.library.networkv2.RequestResponse;

import java.io.IOException;
import java.net.HttpURLConnection;

import app.api.ApiRequest;

public interface ConnectionResponseHandler {
    HttpURLConnection prepareConnection(HttpURLConnection c, ApiRequest request) throws IOException;
    RequestResponse handleResponse(HttpURLConnection c, ApiRequest request) throws IOException;
}
