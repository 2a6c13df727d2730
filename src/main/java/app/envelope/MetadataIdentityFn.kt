/*
 * Passes EnvelopeMetadata through unchanged as a reusable Function1.
 */
package app.envelope

import envelope.EnvelopeMetadata

object MetadataIdentityFn : Function1<EnvelopeMetadata, EnvelopeMetadata> {
    override fun invoke(metadata: EnvelopeMetadata): EnvelopeMetadata = metadata
}
