package app.player2;

import app.event.Chapter;
import app.player.ui.PlayerEventListener;

import java.util.List;

/**
 * Player commands issued by the UI. Extending PlayerEventListener lets one implementation handle
 * both commands and event callbacks.
 */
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
     * setPlaylist and setQuality take the same handler type.
     */
    void setPlaylist(AuthDebugIapsViewModel handler);

    void setQuality(AuthDebugIapsViewModel handler);

    void setSubtitleUrl(String str);

    void setTitle(String str);

    void showMessage(String str);

    void showTrack(Chapter chapter, String str);

    void stop();
}
