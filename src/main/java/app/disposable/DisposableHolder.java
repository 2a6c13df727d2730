/*
 * Analytics listener built from ListenerOptions that adds one public, mutable field holding a
 * disposable.
 */
package app.disposable;

import app.analytics.AnalyticsListener;
import app.options.ListenerOptions;

public final class DisposableHolder extends AnalyticsListener {
    public io.talbelia.disposables.b_2 disposable;

    public DisposableHolder(ListenerOptions options) {
        super(options);
    }
}
