package app.datahub

import app.support.SignalUtils

/**
 * **Case 3** — quota exhausted for the target bucket(s). The entry must be
 * dropped. A [diagnosticKey] is produced so that an internal observability
 * event can be emitted.
 */
internal data class DiscardWithDiagnostics(
    val diagnosticKey: String = "telemetry_quota_exhausted",
    val attributes: Map<String, String>,
) : SignalUtils(0)
