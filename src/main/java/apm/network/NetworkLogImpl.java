/*
 * Holds one network request record as public mutable fields behind the NetworkLog accessors, so
 * values can be set directly as well as through setters. Most accessors read or write a single
 * field. Three add logic: setBodyLength drops values outside the unsigned 32-bit range,
 * recordDuration only ever raises totalDuration, and isValid requires a non-blank URL. toString
 * renders a fixed subset of the fields as text. Several fields have no setter here and are filled
 * only by assigning the field.
 */
package apm.network;

import java.util.Map;

import app.graphql.builder.EntityConverters;

import maps.AttributeMap;

public class NetworkLogImpl implements NetworkLog {
    /**
     * Boxed so null means no start time; toString then prints the text null for it.
     */
    public Long startTime;
    public String url;
    public String method;
    public String requestHeaders;
    public String responseHeaders;
    public String requestContentType;
    public String responseContentType;
    public String errorMessage;
    /**
     * userAgent, contentEncoding and httpVersion have getters but no setters in this class.
     */
    public String userAgent;
    public String contentEncoding;
    public String protocol;
    public String httpVersion;
    public String traceId;
    /**
     * retryCount, successful, requestBody, responseBody and connectTime also have no setters here;
     * successful stays false and retryCount 0 unless the field is assigned directly.
     */
    public int retryCount;
    /**
     * Starts at 0 and is changed only by recordDuration, so getDuration returns 0 until a positive
     * duration is recorded.
     */
    public long totalDuration;
    /**
     * Defaults to 0, outside the HTTP status range, until setResponseCode runs.
     */
    public int responseCode;
    public long requestBodySize;
    public long responseBodySize;
    public boolean successful;
    public String requestBody;
    public String responseBody;
    public String sessionId;
    /**
     * -1 until assigned; there is no setter, so getId returns -1 unless the field is written
     * directly.
     */
    public long id = -1;
    public boolean sampled = false;
    /**
     * Returned as-is by getAttributes, so that method yields null until this field is assigned.
     */
    public AttributeMap attributes = null;
    public String requestPayload = null;
    /**
     * Goes through the range check only when set via setBodyLength; direct field writes bypass it.
     */
    public Long bodyLength = null;
    public Long connectTime = null;
    public Boolean cacheHit = null;
    public Long firstByteTime = null;
    public Long endTime = null;
    /**
     * Has a setter but no getter here or in NetworkLog, and toString does not print it.
     */
    public String statusMessage = null;
    public String errorDetail = null;
    public String connectionType = null;

    @Override // apm.network.NetworkLog
    public final void setEndTime(Long endTime) {
        this.endTime = endTime;
    }

    @Override // apm.network.NetworkLog
    public final String getHttpVersion() {
        return this.httpVersion;
    }

    @Override // apm.network.NetworkLog
    public final long getResponseBodySize() {
        return this.responseBodySize;
    }

    @Override // apm.network.NetworkLog
    public final void setUrl(String url) {
        this.url = url;
    }

    @Override // apm.network.NetworkLog
    public final boolean isSuccessful() {
        return this.successful;
    }

    @Override // apm.network.NetworkLog
    public final void setRequestBodySize(long requestBodySize) {
        this.requestBodySize = requestBodySize;
    }

    @Override // apm.network.NetworkLog
    public final void setResponseBodySize(long responseBodySize) {
        this.responseBodySize = responseBodySize;
    }

    @Override // apm.network.NetworkLog
    public final String getProtocol() {
        return this.protocol;
    }

    @Override // apm.network.NetworkLog
    public final String getRequestContentType() {
        return this.requestContentType;
    }

    @Override // apm.network.NetworkLog
    public final Long getBodyLength() {
        return this.bodyLength;
    }

    @Override // apm.network.NetworkLog
    public final int getRetryCount() {
        return this.retryCount;
    }

    @Override // apm.network.NetworkLog
    public final void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    @Override // apm.network.NetworkLog
    public final String getRequestBody() {
        return this.requestBody;
    }

    @Override // apm.network.NetworkLog
    public final void setConnectionType(String connectionType) {
        this.connectionType = connectionType;
    }

    @Override // apm.network.NetworkLog
    public final int getResponseCode() {
        return this.responseCode;
    }

    @Override // apm.network.NetworkLog
    public final void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    @Override // apm.network.NetworkLog
    public final void setMethod(String method) {
        this.method = method;
    }

    @Override // apm.network.NetworkLog
    public final String getContentEncoding() {
        return this.contentEncoding;
    }

    @Override // apm.network.NetworkLog
    public final Boolean getCacheHit() {
        return this.cacheHit;
    }

    @Override // apm.network.NetworkLog
    public final boolean isSampled() {
        return this.sampled;
    }

    @Override // apm.network.NetworkLog
    public final String getConnectionType() {
        return this.connectionType;
    }

    @Override // apm.network.NetworkLog
    public final String getResponseContentType() {
        return this.responseContentType;
    }

    @Override // apm.network.NetworkLog
    public final String getUserAgent() {
        return this.userAgent;
    }

    @Override // apm.network.NetworkLog
    public final String getResponseBody() {
        return this.responseBody;
    }

    @Override // apm.network.NetworkLog
    public final String getErrorDetail() {
        return this.errorDetail;
    }

    // Values outside the unsigned 32-bit range are stored as null.
    public final void setBodyLength(Long bodyLength) {
        // Examples: -1 and 4294967296 become null, 0 and 4294967295 are kept, and a null argument
        // stays null. This method is not declared in NetworkLog, so code holding only the
        // interface type cannot call it.
        if (bodyLength != null && (bodyLength.longValue() < 0 || bodyLength.longValue() > 4294967295L)) {
            this.bodyLength = null;
        } else {
            this.bodyLength = bodyLength;
        }
    }

    @Override // apm.network.NetworkLog
    public final String getResponseHeaders() {
        return this.responseHeaders;
    }

    @Override // apm.network.NetworkLog
    public final String getErrorMessage() {
        return this.errorMessage;
    }

    @Override // apm.network.NetworkLog
    public final String getRequestPayload() {
        return this.requestPayload;
    }

    @Override // apm.network.NetworkLog
    public final void setRequestContentType(String requestContentType) {
        this.requestContentType = requestContentType;
    }

    @Override // apm.network.NetworkLog
    public final void setRequestHeaders(String requestHeaders) {
        this.requestHeaders = requestHeaders;
    }

    @Override // apm.network.NetworkLog
    public final void setCacheHit(Boolean cacheHit) {
        this.cacheHit = cacheHit;
    }

    @Override // apm.network.NetworkLog
    public final void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    @Override // apm.network.NetworkLog
    public final void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    @Override // apm.network.NetworkLog
    public final void setResponseHeaders(String responseHeaders) {
        this.responseHeaders = responseHeaders;
    }

    @Override // apm.network.NetworkLog
    public final void setProtocol(String protocol) {
        this.protocol = protocol;
    }

    @Override // apm.network.NetworkLog
    public final Long getConnectTime() {
        return this.connectTime;
    }

    /**
     * Unlike most accessors here, getDuration, setStartTime, getStartTime and recordDuration are
     * not final, so a subclass may override them.
     */
    @Override // apm.network.NetworkLog
    public long getDuration() {
        return this.totalDuration;
    }

    @Override // apm.network.NetworkLog
    public void setStartTime(Long startTime) {
        this.startTime = startTime;
    }

    @Override // apm.network.NetworkLog
    public final String getTraceId() {
        return this.traceId;
    }

    @Override // apm.network.NetworkLog
    public final void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override // apm.network.NetworkLog
    public final Long getFirstByteTime() {
        return this.firstByteTime;
    }

    @Override // apm.network.NetworkLog
    public final void setRequestPayload(String requestPayload) {
        this.requestPayload = requestPayload;
    }

    @Override // apm.network.NetworkLog
    public final void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    @Override
    public final String toString() {
        // Prints start time, URL, method, both header sets, both content types, error message,
        // duration, response code, both body sizes, both bodies and session id, in that order.
        // Trace id, end, first-byte and connect times, error detail, status message and the
        // remaining fields are left out. String values are wrapped in single quotes.
        StringBuilder sb = new StringBuilder("APMNetworkLog{startTime=");
        sb.append(this.startTime);
        sb.append(", url='");
        sb.append(this.url);
        sb.append("', method='");
        sb.append(this.method);
        sb.append("', requestHeaders='");
        sb.append(this.requestHeaders);
        sb.append("', responseHeaders='");
        sb.append(this.responseHeaders);
        sb.append("', requestContentType='");
        sb.append(this.requestContentType);
        sb.append("', responseContentType='");
        sb.append(this.responseContentType);
        sb.append("', errorMessage='");
        sb.append(this.errorMessage);
        sb.append("', totalDuration=");
        sb.append(this.totalDuration);
        sb.append(", responseCode=");
        sb.append(this.responseCode);
        sb.append(", requestBodySize=");
        sb.append(this.requestBodySize);
        sb.append(", responseBodySize=");
        sb.append(this.responseBodySize);
        sb.append(", requestBody='");
        sb.append(this.requestBody);
        sb.append("', responseBody='");
        sb.append(this.responseBody);
        sb.append("', sessionId= ");
        // The session id and the closing brace character are handed to
        // EntityConverters.appendAndClose, and its result is returned.
        return EntityConverters.appendAndClose(sb, this.sessionId, '}');
    }

    // Keeps the longest duration recorded so far.
    @Override // apm.network.NetworkLog
    public void recordDuration(long duration) {
        // Example: recording 120 then 80 leaves 120, and a later 150 raises it to 150. Zero,
        // negative and equal values never change the stored value, which starts at 0.
        if (duration > this.totalDuration) {
            this.totalDuration = duration;
        }
    }

    @Override // apm.network.NetworkLog
    public final void setResponseContentType(String responseContentType) {
        this.responseContentType = responseContentType;
    }

    @Override // apm.network.NetworkLog
    public final Long getEndTime() {
        return this.endTime;
    }

    @Override // apm.network.NetworkLog
    public final void setSampled(boolean sampled) {
        this.sampled = sampled;
    }

    @Override // apm.network.NetworkLog
    public final void setFirstByteTime(Long firstByteTime) {
        this.firstByteTime = firstByteTime;
    }

    @Override // apm.network.NetworkLog
    public final long getRequestBodySize() {
        return this.requestBodySize;
    }

    @Override // apm.network.NetworkLog
    public final Map getAttributes() {
        return this.attributes;
    }

    @Override // apm.network.NetworkLog
    public final long getId() {
        return this.id;
    }

    @Override // apm.network.NetworkLog
    public final String getMethod() {
        return this.method;
    }

    @Override // apm.network.NetworkLog
    public final String getRequestHeaders() {
        return this.requestHeaders;
    }

    @Override // apm.network.NetworkLog
    public final String getSessionId() {
        return this.sessionId;
    }

    @Override // apm.network.NetworkLog
    public Long getStartTime() {
        return this.startTime;
    }

    @Override // apm.network.NetworkLog
    public final String getUrl() {
        return this.url;
    }

    @Override // apm.network.NetworkLog
    public final boolean isValid() {
        // Example: null and a string of spaces give false, while " x " gives true because only the
        // trimmed content must be non-empty.
        String url = this.url;
        return url != null && !url.trim().isEmpty();
    }
}
