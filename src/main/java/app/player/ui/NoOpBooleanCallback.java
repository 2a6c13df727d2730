/*
 * One shared callback that ignores its argument and returns Unit. QueueItemContent remembers it as
 * the toggle handler for queue entries.
 */
package app.player.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * No-op boolean callback
 */
public final class NoOpBooleanCallback implements Function1 {
    public static final NoOpBooleanCallback instance;

    static {
        final NoOpBooleanCallback noOpBooleanCallback = new NoOpBooleanCallback();
        instance = noOpBooleanCallback;
    }

    @Override
    public final Object invoke(Object o) {
        return Unit.INSTANCE;
    }
}
