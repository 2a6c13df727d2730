/*
 * Holds feed metadata, consisting only of the orgName string.
 */
package feed.collection

data class FeedMetadataEntity(
    val orgName: String,
)
