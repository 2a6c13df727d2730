/*
 * Reads an HTTP response into a RequestResponse and copies the body byte by byte into
 * request.outputFile when one is set. The status code and headers are recorded first, so they are
 * present even when the body cannot be read. If opening the body stream fails, a status below 400
 * rethrows the IOException, while a status of 400 or more returns the response without a body.
 * Both streams are flushed or closed in the finally block, and failures there are logged rather
 * than thrown.
 */
package app.features2;

import ai.belmetor.library.networkv2.RequestResponse;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

import app.airship2.AppUtils;
import app.api.ApiRequest;

/**
 * Streams the response body to the output file configured on the request.
 */
public final class DownloadResponseHandler extends BaseResponseHandler {

    public DownloadResponseHandler(final int type) {
        super(type);
    }

    @Override
    public final RequestResponse handleResponse(final HttpURLConnection c, final ApiRequest request) throws IOException {
        RequestResponse response = new RequestResponse();
        int responseCode = c.getResponseCode();
        response.setResponseCode(responseCode);
        response.setHeaders(AppUtils.getResponseHeaders(c));
        File file = request.outputFile;
        if (file != null) {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                try {
                    inputStream = c.getInputStream();
                } catch (IOException e) {
                    if (!AppUtils.isFlagEnabled()) {
                        c.disconnect();
                    }
                    // For example, a 404 whose stream throws returns code 404 and its headers with
                    // no body, but a 200 whose stream throws propagates the exception.
                    if (responseCode < HttpURLConnection.HTTP_BAD_REQUEST) {
                        throw e;
                    }
                    return response;
                }
                fileOutputStream = new FileOutputStream(file);
                int read;
                // Copies one byte per read() call until read() returns -1 at end of stream.
                while ((read = inputStream.read()) != -1) {
                    fileOutputStream.write(read);
                }
            } finally {
                if (fileOutputStream != null) {
                    try {
                        fileOutputStream.flush();
                    } catch (IOException e) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while flushing output stream", e);
                    }
                    try {
                        fileOutputStream.close();
                    } catch (IOException e) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while closing output stream", e);
                    }
                }
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        android.support.v4.media.session.b_2.t("BELMETOR-Core", "Error while closing input stream", e);
                    }
                }
            }
        } else {
            response.setResponseBody(null);
        }
        response.setResponseBody(file);
        // On this normal path, as on the error path above, the connection is disconnected only
        // when AppUtils.isFlagEnabled() returns false.
        if (!AppUtils.isFlagEnabled()) {
            c.disconnect();
        }
        return response;
    }
}
