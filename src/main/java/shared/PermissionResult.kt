package shared

/** The answer to a runtime permission request. */
enum class PermissionResult {
    GRANTED,
    DENIED,
    PERMANENTLY_DENIED,
}
