/*
 * Holds a call-to-action's text and link, both optional and null when absent.
 */
package app.podcast

import kotlinx.serialization.Serializable

@Serializable
data class PodcastFeedCta(
    val text: String? = null,
    val link: String? = null
)
