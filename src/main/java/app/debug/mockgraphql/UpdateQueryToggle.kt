/*
 * Action asking the debug store to persist one mock query's enabled flag.
 */
package app.debug.mockgraphql

internal data class UpdateQueryToggle(
    val preferenceKey: String,
    val isEnabled: Boolean
) : ExecutionContext()
