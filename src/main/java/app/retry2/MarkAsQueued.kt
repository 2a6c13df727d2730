/*
 * Function value that maps a record to its copy with status QUEUED.
 */
package app.retry2

import envelope.EnvelopeMetadata
import envelope.EnvelopeStatus

val MarkAsQueued = { record: EnvelopeMetadata -> record.copy(
    status = EnvelopeStatus.QUEUED) }
