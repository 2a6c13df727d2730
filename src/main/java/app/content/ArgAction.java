/*
 * Binds a one-argument callback to a fixed Component so it can run as a no-argument function; each
 * invoke passes the same item and returns Unit.
 */
package app.content;

import app.weekly.Component;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ArgAction implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final Component item;

    public ArgAction(Function1 callback, Component item, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so any kind value gives the same result.
        switch (kind) {
            case 0:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
            default:
                {
                    callback.invoke(item);
                    return Unit.INSTANCE;
                }
        }
    }
}
