/*
 * Lifecycle points FragmentLifecycleLogger passes to the metrics tracker's setFragmentState.
 */
package app.fragment;

public enum FragmentState {
    STARTED,
    RESUMED,
    PAUSED,
    STOPPED,
    ATTACHED,
    VIEW_CREATED,
    DETACHED
}
