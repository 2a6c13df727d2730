/*
 * Wraps a no-argument callback so it can be handed on as another no-argument function, with an
 * integer kind fixed at construction choosing the branch that runs. Every branch invokes the
 * callback at most once; kinds 2, 3, 17, 18 and 26 first check it for null and skip the call when
 * it is null, while every other kind calls it directly. Kind 14 returns Boolean.TRUE and every
 * other kind, including values outside 0 to 28, returns Unit.
 */
package app.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Each invoke runs the callback at most once and keeps no state between calls.
 */
public final class CallbackRunner implements Function0 {
    /**
     * Branch selector fixed at construction; values with no case of their own take the default
     * branch.
     */
    public final int kind;
    /**
     * May be null only for kinds 2, 3, 17, 18 and 26; for any other kind a null callback makes
     * invoke throw NullPointerException.
     */
    public final Function0 callback;

    public CallbackRunner(Function0 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // Apart from the null checks and the value returned by kind 14, the cases do the same
        // work, so the choice of kind only matters for those differences.
        switch (kind) {
            case 0:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    // A null callback is skipped and the branch still returns Unit, so callers may
                    // leave it unset for this kind.
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 6:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 7:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 8:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 9:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 10:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 11:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 12:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 13:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            // Unlike every other kind this one returns Boolean.TRUE after running the callback, so
            // a caller that casts the result to Boolean only gets a value from kind 14; other
            // kinds yield Unit.
            case 14:
                {
                    this.callback.invoke();
                    return Boolean.TRUE;
                }
            case 15:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 16:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 17:
                {
                    // Same null-tolerant call as kinds 2 and 3.
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 18:
                {
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 19:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 20:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 21:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 22:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 23:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 24:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    // Last null-tolerant kind; kinds 27, 28 and the default call the callback
                    // directly.
                    Function0 callback = this.callback;
                    if (callback != null) {
                        callback.invoke();
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
            // Any kind not listed above, including negative values, lands here and calls the
            // callback without a null check.
            default:
                {
                    this.callback.invoke();
                    return Unit.INSTANCE;
                }
        }
    }
}
