/*
 * Holds static state shared across the process: a singleton instance, a default DiagnosticsStore
 * built once at class load, and a mutable cache that starts null.
 */
package app.continuation2;

import app.feedback.DiagnosticsStore;

import org.jetbrains.annotations.NotNull;

public final class SharedState {

    @NotNull
    public static final SharedState instance = new SharedState();


    public static final DiagnosticsStore defaultState = new DiagnosticsStore(1, null, null, null);
    /**
     * Not final and not initialised, so it reads null until some code assigns it.
     */
    public static DiagnosticsStore cache;

}
