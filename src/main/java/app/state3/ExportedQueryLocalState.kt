/*
 * Data class bundling a query's dirty flag, boolean result, optional state and tpdUsage map.
 */
package app.state3

data class ExportedQueryLocalState(
    val dirty: Boolean,
    val result: Boolean,
    val state: String?,
    val tpdUsage: Map<String, Any?>?
)
