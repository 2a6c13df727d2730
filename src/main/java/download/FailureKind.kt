package download

/**
 * Why a download failed, in the categories the download controller sorts failures into: an HTTP
 * status, a network timeout, no network, a full disk, or anything else.
 */
enum class FailureKind {
    HTTP,
    NETWORK_TIMEOUT,
    NETWORK_OFFLINE,
    DISK,
    UNKNOWN,
}
