/*
 * Only onDestroy must be implemented; the other four callbacks default to doing nothing.
 */
package app.lifecycle4;

public interface LifecycleCallbacks {
    void onDestroy();
    default void onStart() {

    }
    default void onStop() {

    }
    default void onResume() {

    }
    default void onPause() {

    }
}
