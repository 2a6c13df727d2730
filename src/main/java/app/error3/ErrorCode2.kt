package app.error3

/** The error codes of a failed download step (the removal's failed database step is OPERATION_ERROR). */
enum class ErrorCode2 {
    OPERATION_ERROR,
}
