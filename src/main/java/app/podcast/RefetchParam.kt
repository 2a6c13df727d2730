/*
 * Pairs an AudioPlayerAction key with a force-refetch flag, and its toString labels the pair
 * Param.
 */
package app.podcast

import app.podcasts.data.AudioPlayerAction

internal data class RefetchParam(val key: AudioPlayerAction, val forceRefetch: Boolean) {
    override fun toString(): String = "Param(key=$key, forceRefetch=$forceRefetch)"
}
