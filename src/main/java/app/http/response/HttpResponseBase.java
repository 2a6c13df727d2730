package app.http.response;

import app.ads.state.HttpRequestData;
import app.serialization.GmtDate;
import app.shared.util.AppUtils;
import kotlinx.coroutines.CoroutineScope;
import disposition.Headers;
import disposition.Headers2;
import disposition.HttpResponse;

/**
 * Represents a standard HTTP response.
 *
 * This abstract class outlines the attributes of an HTTP response,
 * including request data, HTTP status, content, and timestamps.
 * It also inherits coroutine capabilities from {@link CoroutineScope}.
 */
public abstract class HttpResponseBase implements HttpResponse, CoroutineScope {

    /**
     * Retrieves the request data associated with this HTTP response.
     *
     * @return Request data.
     */
    public abstract HttpRequestData getRequestData();

    /**
     * Provides the HTTP status of this response.
     *
     * @return HTTP status.
     */
    public abstract Headers2 getStatus();

    /**
     * Fetches the HTTP headers linked to this response.
     *
     * @return The associated HTTP headers.
     */
    public abstract Headers getHeaders();

    /**
     * Retrieves the content of the HTTP response.
     *
     * @return Response content.
     */
    public abstract io.ktor.utils.io.t getContent();

    /**
     * Provides the time of request for this HTTP response.
     *
     * @return The GMT date-time when the request was made.
     */
    public abstract GmtDate getRequestTime();

    /**
     * Fetches the time at which this HTTP response was received.
     *
     * @return The GMT date-time of the response's arrival.
     */
    public abstract GmtDate getResponseTime();

    /**
     * Generates a descriptive string for this HTTP response.
     *
     * @return A string showing the URL and status of the response.
     */
    public final String toString() {
        // The URL comes from the request that produced this response, found through getSourceFrom,
        // so toString depends on that lookup working. The status text is whatever getStatus
        // returns from its own toString, giving a string like "HttpResponse[<url>, <status>]".
        return "HttpResponse[" + AppUtils.getSourceFrom(this).getUrl() + ", " + getStatus() + "]";
    }
}
