/*
 * Bundles a coroutine scope with content ID and audio ID lists, and its toString labels the bundle
 * Param.
 */
package app.podcast

import kotlinx.coroutines.CoroutineScope

data class ContentAudioParams(
    val coroutineScope: CoroutineScope,
    val contentIds: List<String>,
    val audioIds: List<String>,
) {
    override fun toString(): String =
        "Param(coroutineScope=$coroutineScope, contentIds=$contentIds, audioIds=$audioIds)"
}
