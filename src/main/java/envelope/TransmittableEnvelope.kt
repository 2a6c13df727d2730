/*
 * Bundles an envelope's metadata, tail and payload file entry into one value.
 */
package envelope

import app.envelope.FileEntry

data class TransmittableEnvelope(
    val metadata: EnvelopeMetadata,
    val tail: EnvelopeTail,
    val payload: FileEntry,
)
