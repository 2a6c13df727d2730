/*
 * Turns one callback of a captured AllTopicsHandler into a Function0 selected by kind. The
 * handler's fields are read when the function is invoked, not when it is built.
 */
package feature.foryou.topics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.collections.AllTopicsHandler;

/* Invokes the handler callback selected by kind. */
public final class CallbackInvoker implements Function0 {
    public final int kind;
    public final AllTopicsHandler handlers;

    @Override
    public final Object invoke() {
        int kind = this.kind;
        AllTopicsHandler handlers = this.handlers;
        // Kinds 2, 3 and 4 map to the tertiary, secondary and primary click. Kinds 0, 1 and 5 and
        // every other value run onRetryClick.
        switch (kind) {
            case 0:
                {
                    handlers.onRetryClick.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    handlers.onRetryClick.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    handlers.onTertiaryClick.invoke();
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    handlers.onSecondaryClick.invoke();
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    handlers.onPrimaryClick.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    handlers.onRetryClick.invoke();
                    return Unit.INSTANCE;
                }
            default:
                {
                    handlers.onRetryClick.invoke();
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * kind is not range checked; any value outside 0 to 5 runs the retry callback.
     */
    public CallbackInvoker(AllTopicsHandler allTopicsHandler, int i) {
        this.kind = i;
        this.handlers = allTopicsHandler;
    }
}
