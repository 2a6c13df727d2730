/*
 * Wraps an HttpURLConnection and records request and response details into a MetricsRecorder,
 * using a Stopwatch for timing. The first call to connect or to any response accessor starts the
 * clock, and response accessors record the HTTP method, status code and content type. Body streams
 * are returned wrapped in metered streams that share the same recorder and stopwatch. Each
 * IOException from the connection is passed to HashUtils.logError and then rethrown unchanged.
 */
package app.network.http;

import timing.Stopwatch;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import app.transition.HashUtils;

import logging.PerformanceLogger;

import metrics.MetricsRecorder;

public final class TrackedConnection {
    public final HttpURLConnection connection;
    public final Stopwatch timer;
    public final MetricsRecorder metrics;
    /**
     * A value of -1 means timing has not started. It is set once, from timer.startMicros, by
     * whichever of connect or recordRequestMethod runs first.
     */
    public long startTime = -1;
    /**
     * Stays -1 until the first getResponseCode or getResponseMessage call, which stores the
     * stopwatch duration at that moment.
     */
    public long responseTime = -1;
    public static final PerformanceLogger LOG = PerformanceLogger.getInstance();

    public TrackedConnection(HttpURLConnection connection, Stopwatch timer, MetricsRecorder metrics) {
        this.connection = connection;
        this.timer = timer;
        this.metrics = metrics;
        // The URL is recorded at construction, before any request has been made.
        metrics.setUrl(connection.getURL().toString());
    }

    public final void connect() throws IOException {
        long start = this.startTime;
        MetricsRecorder metrics = this.metrics;
        Stopwatch timer = this.timer;
        // Only the first call resets the stopwatch, so later calls do not move the recorded start
        // time.
        if (start == -1) {
            timer.reset();
            this.startTime = timer.startMicros;
            metrics.setRequestStartTimeMicros(this.startTime);
        }
        try {
            this.connection.connect();
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            // The original exception is rethrown after logging, so callers see the same failure as
            // with a bare connection.
            throw e;
        }
    }

    public final Object getContent() throws IOException {
        Stopwatch timer = this.timer;
        // This also starts timing when connect was never called.
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        // Reads the code from the raw connection, not from this.getResponseCode, so responseTime
        // is not set here.
        int responseCode = connection.getResponseCode();
        MetricsRecorder metrics = this.metrics;
        metrics.setHttpResponseCode(responseCode);
        Object content = null;
        try {
            content = connection.getContent();
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            throw e;
        }
        // For a stream, the content type is recorded here and the rest is left to the wrapping
        // stream. For other content, the length, completion time and build happen immediately.
        // HttpURLConnection reports a length of -1 when it is unknown.
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            return new app.network.http.MeteredInputStream((InputStream) content, metrics, timer);
        }
        metrics.setResponseContentType(connection.getContentType());
        metrics.setResponsePayloadBytes(connection.getContentLength());
        metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metrics.build();
        return content;
    }

    /**
     * Same flow as getContent, but it passes the preferred result classes through to the
     * connection.
     */
    public final Object getContentWithTypes(Class<?>[] classes) throws IOException {
        Stopwatch timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        MetricsRecorder metrics = this.metrics;
        metrics.setHttpResponseCode(responseCode);
        Object content = null;
        try {
            content = connection.getContent(classes);
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            throw e;
        }
        if (content instanceof InputStream) {
            metrics.setResponseContentType(connection.getContentType());
            return new app.network.http.MeteredInputStream((InputStream) content, metrics, timer);
        }
        metrics.setResponseContentType(connection.getContentType());
        metrics.setResponsePayloadBytes(connection.getContentLength());
        metrics.setTimeToResponseCompletedMicros(timer.getDurationMicros());
        metrics.build();
        return content;
    }

    /**
     * Declares no exception. A failure while reading the response code is only logged at debug
     * level, and the error stream is still fetched.
     */
    public final InputStream getErrorStream() {
        HttpURLConnection connection = this.connection;
        MetricsRecorder metrics = this.metrics;
        recordRequestMethod();
        try {
            metrics.setHttpResponseCode(connection.getResponseCode());
        } catch (IOException e) {
            LOG.debug("IOException thrown trying to obtain the response code");
        }
        InputStream errorStream = connection.getErrorStream();
        // A null error stream is returned as null, without a wrapper.
        return errorStream != null ? new app.network.http.MeteredInputStream(errorStream, metrics, this.timer) : errorStream;
    }

    public final InputStream getInputStream() throws IOException {
        Stopwatch timer = this.timer;
        recordRequestMethod();
        HttpURLConnection connection = this.connection;
        int responseCode = connection.getResponseCode();
        MetricsRecorder metrics = this.metrics;
        metrics.setHttpResponseCode(responseCode);
        // The content type is recorded before getInputStream, so it is kept even when that call
        // throws.
        metrics.setResponseContentType(connection.getContentType());
        try {
            InputStream inputStream = connection.getInputStream();
            if (inputStream != null) {
                return new app.network.http.MeteredInputStream(inputStream, metrics, timer);
            }
            return inputStream;
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Records no method or response data; only the returned stream is metered.
     */
    public final OutputStream getOutputStream() throws IOException {
        Stopwatch timer = this.timer;
        MetricsRecorder metrics = this.metrics;
        try {
            OutputStream outputStream = this.connection.getOutputStream();
            if (outputStream != null) {
                return new MeteredOutputStream(outputStream, metrics, timer);
            }
            return outputStream;
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            throw e;
        }
    }

    public final int getResponseCode() throws IOException {
        recordRequestMethod();
        long response = this.responseTime;
        Stopwatch timer = this.timer;
        MetricsRecorder metrics = this.metrics;
        // Only the first response accessor records time-to-response-initiated, so repeated calls
        // keep the earliest value.
        if (response == -1) {
            long duration = timer.getDurationMicros();
            this.responseTime = duration;
            metrics.builder.setTimeToResponseInitiatedUs(duration);
        }
        try {
            int responseCode = this.connection.getResponseCode();
            metrics.setHttpResponseCode(responseCode);
            return responseCode;
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            throw e;
        }
    }

    public final String getResponseMessage() throws IOException {
        HttpURLConnection connection = this.connection;
        recordRequestMethod();
        long response = this.responseTime;
        Stopwatch timer = this.timer;
        MetricsRecorder metrics = this.metrics;
        if (response == -1) {
            long duration = timer.getDurationMicros();
            this.responseTime = duration;
            metrics.builder.setTimeToResponseInitiatedUs(duration);
        }
        try {
            String responseMessage = connection.getResponseMessage();
            // The status code is recorded alongside the message.
            metrics.setHttpResponseCode(connection.getResponseCode());
            return responseMessage;
        } catch (IOException e) {
            HashUtils.logError(timer, metrics, metrics);
            throw e;
        }
    }

    /**
     * Picks the method in this order: the one set on the connection, then POST if output is
     * enabled, otherwise GET. For example, a connection with doOutput true and no method set is
     * recorded as POST.
     */
    public final void recordRequestMethod() {
        long start = this.startTime;
        MetricsRecorder metrics = this.metrics;
        if (start == -1) {
            Stopwatch timer = this.timer;
            timer.reset();
            this.startTime = timer.startMicros;
            metrics.setRequestStartTimeMicros(this.startTime);
        }
        HttpURLConnection connection = this.connection;
        String requestMethod = connection.getRequestMethod();
        if (requestMethod != null) {
            metrics.setHttpMethod(requestMethod);
        } else if (connection.getDoOutput()) {
            metrics.setHttpMethod("POST");
        } else {
            metrics.setHttpMethod("GET");
        }
    }

    /**
     * Equality, hash and text all delegate to the wrapped connection.
     */
    @Override
    public final boolean equals(Object obj) {
        return this.connection.equals(obj);
    }

    @Override
    public final int hashCode() {
        return this.connection.hashCode();
    }

    @Override
    public final String toString() {
        return this.connection.toString();
    }
}
