/*
 * Declares lifecycle hooks for initializing, shutting down, attaching to and detaching from a
 * Context, configuring from a CoreEvent, and resetting.
 */
package app.process;

import android.content.Context;

import core.events.CoreEvent;

public interface ComponentLifecycle {
    void onInitialize();

    void onShutdown();

    void onAttach(Context context);

    void onDetach(Context context);

    void onConfigure(CoreEvent event);

    void onReset();
}
