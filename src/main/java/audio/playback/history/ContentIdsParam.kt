/*
 * Holds a list of content ids and a list of audio ids.
 */
package audio.playback.history

data class ContentIdsParam(val contentIds: List<String>, val audioIds: List<String>) {
    override fun toString() = "Param(contentIds=$contentIds, audioIds=$audioIds)"
}
