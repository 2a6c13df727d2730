/*
 * Where a stored envelope stands: QUEUED envelopes are handed to the sender; a PENDING_PRIMARY one
 * waits on disk for its primary envelope and is never queued (app/core/ComponentHolder.kt).
 * EnvelopeMetadata carries it; the on-disk prefix stores [id] as an int (FileEnvelopeMetadata.toBytes)
 * and [byId] reads it back (EnvelopeCodec), the way app.diagnostics5.LogType does for its codes.
 */
package envelope

enum class EnvelopeStatus(val id: Int) {
    QUEUED(1),
    PENDING_PRIMARY(2);

    companion object {
        /** The constants by [id], as envelopes store them. */
        @JvmField
        val byId: Map<Int, EnvelopeStatus> = entries.associateBy { it.id }
    }
}
