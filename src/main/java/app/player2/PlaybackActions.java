/*
 * Declares what player UI code calls into playback. One group controls the player: loading,
 * queueing, seeking, sources, quality, mute, loop, fullscreen and release. A second group reports
 * user actions, most of them tagged with a mode string. Because it extends PlayerEventListener, an
 * implementation also answers that listener's calls.
 */
package app.player2;

import app.event.Chapter;
import app.player.ui.PlayerEventListener;

import java.util.List;

public interface PlaybackActions extends PlayerEventListener {
    void hideControls();

    void loadUrl(String str);

    void onError(String str);

    void onSelectSource(String str);

    void queueItems(List list, long j, String str);

    void release();

    void reportPosition(long j, String str, String str2);

    void resetPlayer();

    void seekTo(long j);

    void setAudioUrl(String str);

    void setFullscreen(boolean z);

    void setLoop(String str, boolean z);

    void setMuted(boolean z);

    /**
     * The handler is untyped, so the compiler does not check that callers and implementers agree
     * on its runtime type.
     */
    void setPlaylist(Object handler);

    /**
     * Also takes an untyped handler; a mismatched runtime type only surfaces inside the
     * implementation.
     */
    void setQuality(Object handler);

    void setSubtitleUrl(String str);

    void setTitle(String str);

    void showMessage(String str);

    void showTrack(Chapter chapter, String str);

    void stop();

    // What the video player's controls, time bar and chapter lists call; mode is "full" or
    // "compact", the layout that the action came from.
    void onPlayPause(String mode);

    void onSeekBackward(String mode);

    void onSeekForward(String mode);

    void onScrub(long positionMs, String mode);

    /**
     * Differs from onScrub by also carrying a chapter title alongside the position and mode.
     */
    void onSeek(long positionMs, String mode, String chapterTitle);

    void onJumpToLive(String mode);

    void onVolumeToggled(String mode);

    void onCaptionToggled(String mode);

    void onExpand();

    void onCollapse();

    void onOverlayClicked();

    void onRetryClicked(String mode);

    void onReplayClicked(String mode);

    void onAudioModeClicked();

    void onListenOnGoClicked();

    void onAudioInfoVisibilityChanged(boolean isVisible, String mode);

    void playChapter(Chapter chapter);
}
