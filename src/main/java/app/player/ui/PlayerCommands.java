/*
 * Commands the player UI issues to drive playback, extending PlayerEventListener. They cover
 * transport control, track and subtitle selection, title, description and thumbnail metadata, user
 * messages, quality and speed menus, and playback reporting.
 */
package app.player.ui;

import java.util.List;

import app.player.ui2.PlayerEventListener;
import app.event.Chapter;

public interface PlayerCommands extends PlayerEventListener {
    void applyTrack(String trackId, boolean enabled);

    void bindItem(Chapter chapter, String itemId);

    void hideControls();

    void loadUrl(String url);

    void pause();

    void release();

    void reportPlayback(long positionMs, String event, String source);

    void seekTo(long positionMs);

    void selectTrack(String trackId);

    void setDescription(String description);

    void setMuted(boolean muted);

    void setPlaying(boolean playing);

    void setSubtitleTracks(List tracks, long positionMs, String selectedId);

    void setThumbnail(String url);

    void setTitle(String title);

    void showError(String message);

    void showMessage(String message);

    void showQualityMenu(FullscreenMode mode);

    void showSpeedMenu(FullscreenMode mode);

    void stop();
}
