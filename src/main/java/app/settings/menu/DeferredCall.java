/*
 * Wraps a two-argument callback with its int and String arguments so it can run later as a
 * no-argument Function0 returning Unit.
 */
package app.settings.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class DeferredCall implements Function0 {
    public final int mode;
    public final Function2 callback;
    public final int intArg;
    public final String textArg;

    public DeferredCall(Function2 callback, int intArg, String textArg, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.intArg = intArg;
        this.textArg = textArg;
    }

    @Override
    public final Object invoke() {
        // Both mode values take the same path: a null callback is skipped, otherwise it gets
        // intArg and textArg, and Unit is returned either way.
        switch (this.mode) {
            case 0:
                Function2 callback = this.callback;
                if (callback != null) {
                    callback.invoke(this.intArg, this.textArg);
                }
                return Unit.INSTANCE;
            default:
                Function2 callback2 = this.callback;
                if (callback2 != null) {
                    callback2.invoke(this.intArg, this.textArg);
                }
                return Unit.INSTANCE;
        }
    }
}
