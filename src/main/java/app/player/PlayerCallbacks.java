/*
 * Declares four player callbacks: start, stop, pause and release.
 */
package app.player;

public interface PlayerCallbacks {

    void onStart();

    void onStop();

    void onPause();

    void onRelease();
}
