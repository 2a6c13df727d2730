/*
 * When invoked, calls the stored one-argument function with the stored string. Binding both lets
 * the object be passed where a no-argument click handler is expected.
 */
package app.player.compact;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringClickAction implements Function0 {
    public final int kind;
    public final Function1 showDividers;
    public final String onClick;

    public StringClickAction(Function1 showDividers, String onClick, int kind) {
        this.kind = kind;
        this.showDividers = showDividers;
        this.onClick = onClick;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same call, so the value of kind does not change the behaviour.
        switch (this.kind) {
            case 0:
                this.showDividers.invoke(this.onClick);
                return Unit.INSTANCE;
            default:
                this.showDividers.invoke(this.onClick);
                return Unit.INSTANCE;
        }
    }
}
