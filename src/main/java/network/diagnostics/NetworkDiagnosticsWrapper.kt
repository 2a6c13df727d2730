/*
 * Pairs the current day's counts with those of the last active day.
 */
package network.diagnostics

data class NetworkDiagnosticsWrapper(
  var today: NetworkDiagnostics = NetworkDiagnostics(),
  var lastActiveDay: NetworkDiagnostics = NetworkDiagnostics()
)
