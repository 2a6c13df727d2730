package app.datahub

/** Telemetry entry discarded because the write quota is exhausted.
 * The `attributes` map carries per-event context such as the entry type. */
data class TelemetryDiscard(
    val attributes: Map<String, Any?>,
) : routing.HeaderSplitter() {
    /**
     * This is the same key the hub records when it handles a discard.
     */
    val diagnosticKey: String = "telemetry_quota_exhausted"

    /**
     * The key is constant, so equal attributes still give equal hashes.
     */
    override fun hashCode(): Int = diagnosticKey.hashCode() * 31 + attributes.hashCode()

    override fun toString(): String = "DiscardWithDiagnostics(diagnosticKey=$diagnosticKey, attributes=$attributes)"
}
