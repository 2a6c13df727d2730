/*
 * Pairs a media type with a media key, which may be null.
 */
package app.brirarix.sync

import app.sync.model.MediaType2

data class ClaimedKey(
    val mediaType: MediaType2,
    val mediaKey: String?,
)
