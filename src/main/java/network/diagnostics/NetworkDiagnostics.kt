package network.diagnostics

import java.util.Date

/**
 * One day's counters. The date defaults to the creation time.
 */
data class NetworkDiagnostics(
  var date: Date = Date(),
  var successCount: Int = 0,
  var failCount: Int = 0
)
