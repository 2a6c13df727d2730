package app.player;

import android.view.SurfaceHolder;

import androidx.lifecycle.a0_2;
import androidx.lifecycle.c0_2;

import ni1.g2;
import ni1.i2_2;

import video.VideoTrack;

/**
 * A player that exposes state and event flows and can be driven through load, start, stop and
 * dispose.
 */
public interface PlayerScreen extends a0_2 {

    i2_2 stateFlow();

    g2 eventFlow();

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

    void addObserver(c0_2 observer);

    void stop();

    PlayerCallbacks callbacks();
}
