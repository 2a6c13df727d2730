/*
 * Describes one recorded network request as readable and writable properties: URL, method,
 * headers, content types, body sizes and bodies, response code, timing points, trace and session
 * ids, and error text. Timing values and the cache flag use boxed types (Long, Boolean), so null
 * can mean not recorded, while sizes, codes and duration are primitives that default to zero in
 * NetworkLogImpl. Duration is fed through recordDuration instead of a plain setter. isValid lets a
 * caller reject a record before using it.
 */
package apm.network;

import java.util.Map;

public interface NetworkLog {
    void setEndTime(Long endTime);

    String getHttpVersion();

    long getResponseBodySize();

    void setUrl(String url);

    boolean isSuccessful();

    void setRequestBodySize(long requestBodySize);

    void setResponseBodySize(long responseBodySize);

    String getProtocol();

    String getRequestContentType();

    Long getBodyLength();

    int getRetryCount();

    void setErrorDetail(String errorDetail);

    String getRequestBody();

    void setConnectionType(String connectionType);

    int getResponseCode();

    void setErrorMessage(String errorMessage);

    void setMethod(String method);

    String getContentEncoding();

    Boolean getCacheHit();

    boolean isSampled();

    String getConnectionType();

    String getResponseContentType();

    String getUserAgent();

    String getResponseBody();

    String getErrorDetail();

    String getResponseHeaders();

    String getErrorMessage();

    String getRequestPayload();

    void setRequestContentType(String requestContentType);

    void setRequestHeaders(String requestHeaders);

    void setCacheHit(Boolean cacheHit);

    void setResponseCode(int responseCode);

    /**
     * There is no matching getter for the status message in this interface.
     */
    void setStatusMessage(String statusMessage);

    void setResponseHeaders(String responseHeaders);

    void setProtocol(String protocol);

    Long getConnectTime();

    long getDuration();

    void setStartTime(Long startTime);

    String getTraceId();

    void setSessionId(String sessionId);

    Long getFirstByteTime();

    void setRequestPayload(String requestPayload);

    void setTraceId(String traceId);

    void recordDuration(long duration);

    void setResponseContentType(String responseContentType);

    Long getEndTime();

    void setSampled(boolean sampled);

    void setFirstByteTime(Long firstByteTime);

    long getRequestBodySize();

    /**
     * Raw Map; NetworkLogImpl returns its attributes field, which is null unless that field is
     * assigned.
     */
    Map getAttributes();

    long getId();

    String getMethod();

    String getRequestHeaders();

    String getSessionId();

    Long getStartTime();

    String getUrl();

    boolean isValid();
}
