/*
 * Holds two diagnostics snapshots together: today's and the last active day's.
 */
package network.diagnostics

data class NetworkDiagnosticsWrapper(
    val today: NetworkDiagnostics,
    val lastActiveDay: NetworkDiagnostics,
)
