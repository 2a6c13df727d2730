/*
 * Holds three id lists: general ids, audio ids and video ids.
 */
package audio.playback.history

data class MultiIdsParam(val ids: List<String>, val audioIds: List<String>, val videoIds: List<String>) {
    /**
     * This two-list form leaves videoIds empty.
     */
    constructor(ids: List<String>, audioIds: List<String>) : this(ids, audioIds, videoIds = listOf())

    override fun toString() = "Param(ids=$ids, audioIds=$audioIds, videoIds=$videoIds)"
}
