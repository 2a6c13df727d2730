package app.http

/**
 * Configuration for the HTTP client.
 *
 * @param baseUrl         The base URL; must start with https://.
 * @param defaultDecorator Decorator applied to requests by default.
 * @param defaultOfflineBehavior Offline behavior applied to requests by default.
 * @param maxResponseBytes Maximum number of bytes read from a response body. Default: 4 194 304.
 * @param connectTimeoutMs Connection establishment timeout in milliseconds. Default: 15 000 ms.
 * @param readTimeoutMs Socket read timeout in milliseconds. Default: 10 000 ms.
 */
class HttpClientConfig(
    val baseUrl: String,
    val defaultDecorator: app.network2.RequestDecorator,
    val defaultOfflineBehavior: HttpOfflineBehavior = HttpOfflineBehavior.PARK,
    val maxResponseBytes: Int = 4_194_304,
    val connectTimeoutMs: Int = 15_000,
    val readTimeoutMs: Int = 10_000,
) {
    init {
        require(baseUrl.startsWith("https://")) {
            "baseUrl must start with https:// — cleartext HTTP is not permitted (CWE-319)"
        }
    }

    /**
     * defaultDecorator is compared with its own equals. Two separately created but identical
     * decorators match only if that class defines equality.
     */
    override fun equals(other: Any?) = other is HttpClientConfig &&
        baseUrl == other.baseUrl &&
        defaultDecorator == other.defaultDecorator &&
        defaultOfflineBehavior == other.defaultOfflineBehavior &&
        maxResponseBytes == other.maxResponseBytes &&
        connectTimeoutMs == other.connectTimeoutMs &&
        readTimeoutMs == other.readTimeoutMs

    /**
     * This uses the same six fields as equals, so equal configs hash equally. Any field added to
     * one must be added to the other.
     */
    override fun hashCode(): Int {
        var result = baseUrl.hashCode()
        result = 31 * result + defaultDecorator.hashCode()
        result = 31 * result + defaultOfflineBehavior.hashCode()
        result = 31 * result + maxResponseBytes.hashCode()
        result = 31 * result + connectTimeoutMs.hashCode()
        result = 31 * result + readTimeoutMs.hashCode()
        return result
    }

    override fun toString() =
        "HttpClientConfig(baseUrl=$baseUrl, defaultDecorator=$defaultDecorator, " +
            "defaultOfflineBehavior=$defaultOfflineBehavior, " +
            "maxResponseBytes=$maxResponseBytes, " +
            "connectTimeoutMs=$connectTimeoutMs, readTimeoutMs=$readTimeoutMs)"
}
