/*
 * Holds the scope and the content and audio ids for a prefetch, and toString prints it as Param.
 */
package app.podcast2

import kotlinx.coroutines.CoroutineScope

data class PrefetchParams(
    val coroutineScope: CoroutineScope,
    val contentIds: List<String>,
    val audioIds: List<String>
) {
    override fun toString(): String =
        "Param(coroutineScope=$coroutineScope, contentIds=$contentIds, audioIds=$audioIds)"
}
