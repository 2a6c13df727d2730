/*
 * Test tags of the inline video player's compact controls (CompactVideoPlayerControls).
 */
package app.video.player

object VideoPlayerTestTag {
    const val COMPACT_CONTROLS = "video_player_compact_controls"
    const val PLAY_PAUSE_BUTTON = "video_player_play_pause_button"
}
