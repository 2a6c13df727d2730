/*
 * Holds an envelope's subtypes, context and idempotency key, plus optional digest and token.
 */
package envelope

import app.diagnostics5.EnvelopeContext

data class EnvelopeTail(
    val subTypes: String,
    val context: EnvelopeContext,
    val idempotencyKey: String,
    val onlyDigest: String?,
    val token: String?,
)
