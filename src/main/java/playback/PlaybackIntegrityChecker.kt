/*
 * Checks the stored tracks at start (files that are gone, entries that no longer match) and
 * repairs what it can.
 */
package playback

fun interface PlaybackIntegrityChecker {
    suspend operator fun invoke()
}
