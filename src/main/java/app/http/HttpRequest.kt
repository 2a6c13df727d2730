package app.http

import upload.UploadRequest

/**
 * Immutable HTTP request value with structural `equals()`/`hashCode()`.
 * Requests are never compressed and carry no per-request timeouts.
 */
class HttpRequest(
    val method: HttpMethod,
    val endpoint: String,
    val headers: Map<String, String>,
    val queryParams: Map<String, String>,
    val body: UploadRequest?,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HttpRequest) return false
        // body uses UploadRequest's own equals; two null bodies compare equal.
        return method == other.method &&
            endpoint == other.endpoint &&
            headers == other.headers &&
            queryParams == other.queryParams &&
            body == other.body
    }

    // The fixed compress flag and the two unset timeouts each contribute 0, hence the factor 31^3.
    override fun hashCode(): Int {
        // The same five fields as equals, so equal requests hash equally.
        var result = method.hashCode()
        result = 31 * result + endpoint.hashCode()
        result = 31 * result + headers.hashCode()
        result = 31 * result + queryParams.hashCode()
        result = 31 * result + (body?.hashCode() ?: 0)
        return result * 29791
    }

    /**
     * This reports the same fixed compress and timeout values that hashCode folds in.
     */
    override fun toString() = "HttpRequest(method=$method, endpoint=$endpoint, headers=$headers, " +
        "queryParams=$queryParams, body=$body, compress=false, " +
        "connectTimeoutMs=null, readTimeoutMs=null)"
}
