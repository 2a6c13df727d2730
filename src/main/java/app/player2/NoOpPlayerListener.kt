/*
 * Implements PlaybackActions with every override left empty, so any call is accepted and ignored.
 * Nothing is stored, no value is returned and nothing is thrown, which lets it stand in wherever
 * an action target is required but no player should react.
 */
package app.player2

import playback.PlaybackSpeed
import app.event.Chapter

// No-op implementation of PlaybackActions
internal class NoOpPlayerListener : PlaybackActions {
    override fun stop() {}
    override fun setPlaylist(trigger: AuthDebugIapsViewModel) {}
    override fun setMuted(muted: Boolean) {}
    override fun setQuality(trigger: AuthDebugIapsViewModel) {}
    override fun onSpeedSelected(selected: PlaybackSpeed) {}
    override fun setFullscreen(enabled: Boolean) {}
    override fun hideControls() {}
    override fun showTrack(chapter: Chapter, interactionSource: String) {}
    override fun queueItems(chapter: List<Chapter>, positionMs: Long, interactionSource: String) {}
    override fun setTitle(interactionSource: String) {}
    override fun loadUrl(interactionSource: String) {}
    override fun onRepeat(interactionSource: String) {}
    override fun onError(interactionSource: String) {}
    override fun resetPlayer() {}
    override fun setLoop(interactionSource: String, enabled: Boolean) {}
    override fun onSeek(positionMs: Long, interactionSource: String) {}
    /**
     * The position report is dropped as well, so callers get no record of positionMs, playType or
     * interactionSource.
     */
    override fun reportPosition(
        positionMs: Long,
        playType: String,
        interactionSource: String
    ) { }
    override fun showMessage(interactionSource: String) {}
    override fun onSleepTimerSet(positionMs: Long, interactionSource: String) {}
    override fun setSubtitleUrl(interactionSource: String) {}
    override fun onSelectSource(interactionSource: String) { }
    /**
     * Because release does nothing, it can be called any number of times, in any order with the
     * other actions.
     */
    override fun release() {}
    override fun seekTo(positionMs: Long) {}
}
