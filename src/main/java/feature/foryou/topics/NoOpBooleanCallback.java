/*
 * Provides a single shared Function1 that returns Unit whatever it is given. It holds no state, so
 * every caller can use the same instance.
 */
package feature.foryou.topics;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/* Accepts a boolean and ignores it. */
public final class NoOpBooleanCallback implements Function1 {
    public static final NoOpBooleanCallback INSTANCE = new NoOpBooleanCallback();

    @Override
    public final Object invoke(Object bool) {
        return Unit.INSTANCE;
    }
}
