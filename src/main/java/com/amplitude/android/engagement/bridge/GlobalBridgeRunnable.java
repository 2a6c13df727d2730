package com.amplitude.android.engagement.bridge;

/**
 * Runnable that passes the context manager and a flag to the global bridge callback.
 */
public final class GlobalBridgeRunnable implements Runnable {
    public final ContextManager contextManager;
    public final boolean enabled;

    public GlobalBridgeRunnable(ContextManager contextManager, boolean enabled) {
        this.contextManager = contextManager;
        this.enabled = enabled;
    }

    @Override
    public void run() {
        // Both values are fixed at construction, so the callback always gets the flag as it was
        // then.
        ContextManager$registerGlobalBridge$4.a(contextManager, enabled);
    }
}
