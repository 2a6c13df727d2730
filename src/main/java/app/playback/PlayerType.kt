/*
 * The kind of player a video or audio session runs in: the full-screen player, the compact
 * (mini) player, a basic inline player, or the compact audio player.
 */
package app.playback

enum class PlayerType {
    FULL,
    COMPACT,
    BASIC,
    AUDIO_COMPACT,
}
