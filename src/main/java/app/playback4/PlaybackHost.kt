/*
 * Watches for playback stopping on its own (the sleep timer running out, the output going away),
 * told whether the global player is on.
 */
package app.playback4

fun interface PlaybackHost {
    suspend operator fun invoke(isGlobalLaunchEnabled: Boolean)
}
