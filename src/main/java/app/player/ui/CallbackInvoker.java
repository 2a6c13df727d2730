/*
 * Wraps an AnalyticsHolder as a no-argument Kotlin callback that records the value 0 on it when
 * invoked and returns Unit.
 */
package app.player.ui;

import analytics.AnalyticsHolder;
import analytics.AnalyticsSink;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final AnalyticsHolder tracker;

    /**
     * The holder must also be an AnalyticsSink, because invoke casts it on each call; a holder
     * that is not a sink fails with ClassCastException here, not at construction.
     */
    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ((AnalyticsSink) this.tracker).record(0);
                return Unit.INSTANCE;
            default:
                ((AnalyticsSink) this.tracker).record(0);
                return Unit.INSTANCE;
        }
    }

    public CallbackInvoker(AnalyticsHolder analyticsHolder, int i) {
        this.kind = i;
        this.tracker = analyticsHolder;
    }
}
