/*
 * Bundles a log item's type, payload writer, context, idempotency key, priority and optional
 * fence.
 */
package app.diagnostics5

data class Envelope(
    val type: LogType,
    val writer: JsonWritable,
    val context: EnvelopeContext,
    val idempotencyKey: IdempotencyKey,
    val dependents: List<IdempotencyKey>? = null,
    val priority: Priority,
    val fence: Fence?,
)
