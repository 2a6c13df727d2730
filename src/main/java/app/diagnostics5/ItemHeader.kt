/*
 * Describes one item by its log type, content length and optional filename.
 */
package app.diagnostics5

data class ItemHeader(
    val type: LogType,
    val contentLength: Long,
    val filename: String?,
)
