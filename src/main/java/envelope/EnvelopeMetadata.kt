/*
 * Groups an envelope's retry counters and retry time, id, type, dependency flags, priority and
 * optional fence into one value.
 */
package envelope

import app.diagnostics5.LogType as EnvelopeType
import app.diagnostics5.Fence
import app.diagnostics5.Priority

data class EnvelopeMetadata(
    val status: EnvelopeStatus,
    val failureRetryCount: Int,
    val limitingRetryCount: Int,
    val retryAfter: Long?,
    val id: ObjectId,
    val type: EnvelopeType,
    val dependencyFlags: Int,
    val priority: Priority,
    val fence: Fence?,
)
