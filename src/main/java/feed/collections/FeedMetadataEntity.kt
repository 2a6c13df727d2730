/*
 * Holds feed-level metadata, which here is only the orgName string.
 */
package feed.collections

data class FeedMetadataEntity(val orgName: String)
