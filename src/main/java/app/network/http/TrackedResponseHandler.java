/*
 * Wraps an Apache ResponseHandler so that response metrics are recorded before the wrapped handler
 * sees the response. It records the completion time, status code and, when present, the payload
 * length and content type, then builds the metrics.
 */
package app.network.http;

import timing.Stopwatch;

import java.io.IOException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ResponseHandler;

import metrics.MetricsRecorder;

public final class TrackedResponseHandler implements ResponseHandler<Object> {
    public final ResponseHandler<?> responseHandler;
    public final Stopwatch timer;
    public final MetricsRecorder metrics;

    public TrackedResponseHandler(ResponseHandler<?> responseHandler, Stopwatch timer, MetricsRecorder metrics) {
        this.responseHandler = responseHandler;
        this.timer = timer;
        this.metrics = metrics;
    }

    @Override // org.apache.http.client.ResponseHandler
    public final Object handleResponse(HttpResponse httpResponse) throws IOException {
        MetricsRecorder metrics = this.metrics;
        // Completion time is taken when the response arrives here, before the delegate processes
        // the body.
        metrics.setTimeToResponseCompletedMicros(this.timer.getDurationMicros());
        metrics.setHttpResponseCode(httpResponse.getStatusLine().getStatusCode());
        Long contentLength = AuthDebugIapsViewModel.getContentLength(httpResponse);
        // Length and type are set only when the helper returns a non-null value, so missing
        // headers leave those metrics untouched.
        if (contentLength != null) {
            metrics.setResponsePayloadBytes(contentLength.longValue());
        }
        String contentType = AuthDebugIapsViewModel.getContentType(httpResponse);
        if (contentType != null) {
            metrics.setResponseContentType(contentType);
        }
        // Metrics are built before delegating, so an exception thrown by the wrapped handler does
        // not stop them from being recorded.
        metrics.build();
        return this.responseHandler.handleResponse(httpResponse);
    }
}
