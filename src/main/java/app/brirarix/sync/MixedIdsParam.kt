/*
 * Groups plain, audio and video id lists; video ids default empty.
 */
package app.brirarix.sync

data class MixedIdsParam(
    val ids: List<String>,
    val audioIds: List<String>,
    val videoIds: List<String> = emptyList(),
)
