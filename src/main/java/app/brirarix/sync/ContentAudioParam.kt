/*
 * Pairs a list of content ids with a list of audio ids.
 */
package app.brirarix.sync

data class ContentAudioParam(
    val contentIds: List<String>,
    val audioIds: List<String>,
)
