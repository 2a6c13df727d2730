package app.player;

import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.media3.common.text.Cue;

import java.util.List;

import kotlinx.coroutines.flow.StateFlow;

import app.player.track.VideoTrack;

/**
 * A player that exposes state and event flows and can be driven through load, start, stop and
 * dispose.
 */
public interface PlayerScreen extends LifecycleEventObserver {

    StateFlow<VideoControlUiState> stateFlow();

    StateFlow<List<Cue>> eventFlow();

    /**
     * The holder passed here is the surface the player draws video into.
     */
    void attachSurface(SurfaceHolder videoHolder);

    /**
     * Loads a track; the last flag is passed on as moneyEnabled.
     */
    void load(
            VideoTrack video,
            boolean b2,
            boolean moneyEnabled
    );

    void dispose();

    void start();

    boolean isReady();

    void addObserver(LifecycleOwner observer);

    void stop();

    PlayerCallbacks callbacks();

    /**
     * The player's view came into sight or left it (called by LiskovVideoPlayer): a visible
     * autoplaying track plays, an invisible one pauses.
     */
    void onVisibilityChanged(boolean visible, VideoTrack track, boolean autoPlay, boolean muted, boolean fullscreen);

    /** The view the player draws into, or null while it has none. */
    void setSurface(SurfaceView view);

    /** A lifecycle event of the screen that shows the player, with the player's current settings. */
    void onLifecycleEvent(Lifecycle.Event event, VideoTrack track, boolean autoPlay, boolean showControls, boolean muted, boolean fullscreen, SurfaceView view);
}
