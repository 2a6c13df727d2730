/*
 * Lifecycle stages declared in order, from CREATED through DESTROYED.
 */
package app.fragment;

public enum LifecycleState {
    CREATED,
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    DESTROYED,
}
