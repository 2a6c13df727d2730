/*
 * Records whether a trace ID was captured, along with optional parts of it; every field except
 * captured defaults to null.
 */
package app.network7

/**
 * Represents the information derived from a W3C external trace ID.
 */
data class TraceIdInfo(
    val captured: Boolean,
    val pid: Long? = null,
    val timestampSeconds: Long? = null,
    val fullyGeneratedId: String? = null,
    val syncableGeneratedTraceId: String? = null,
    val syncableCapturedTraceId: String? = null,
    val headers: Map<*, *>? = null,
) {
    /**
     * Prints under the name NetworkLogW3CExternalTraceIdInfo and labels captured as isCaptured,
     * unlike the default data-class output.
     */
    override fun toString(): String =
        "NetworkLogW3CExternalTraceIdInfo(" +
                "isCaptured=$captured" +
                ", pid=$pid" +
                ", timestampSeconds=$timestampSeconds" +
                ", fullyGeneratedId=$fullyGeneratedId" +
                ", syncableGeneratedTraceId=$syncableGeneratedTraceId" +
                ", syncableCapturedTraceId=$syncableCapturedTraceId" +
                ", headers=$headers" +
                ")"
}
