/*
 * Keeps its FragmentNavigator host through a weak reference, so getHost may return null once the
 * host is collected.
 */
package app.lifecycle5;

import java.lang.ref.WeakReference;

import fragment.FragmentNavigator;

public abstract class WeakHostHolder implements AuthTokenExchangeEntryPoint, ExecutionContext {


    public final WeakReference<FragmentNavigator> ref;
    public final Arrangement helper;

    public WeakHostHolder(FragmentNavigator host) {
        this.ref = new WeakReference<>(host);
        // helper is built only for a non-null host and stays null otherwise, so callers must check
        // it.
        helper = host != null ? new Arrangement(this) : null;
    }

    public final FragmentNavigator getHost() {
        return ref.get();
    }
}
