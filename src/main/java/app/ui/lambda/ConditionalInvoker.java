/*
 * Wraps a Function0 so that invoking the wrapper either runs it or skips it, according to a flag
 * fixed at construction. The kind chooses the rule and the return type. Kinds 0, 2, 3 and 5, and
 * any value above 5, all behave alike: run when the flag is true, then return Unit.
 */
package app.ui.lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0 {
    public final int kind;
    public final boolean runAction;
    public final Function0 action;

    public ConditionalInvoker(int i, Function0 function0, boolean z) {
        this.kind = i;
        this.runAction = z;
        this.action = function0;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared result for every kind except 4, which returns a Boolean.
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                if (this.runAction) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 1:
                // Kind 1 inverts the test: the action runs only when runAction is false, so a
                // wrapper built with false runs it on every invoke.
                if (true ^ this.runAction) {
                    this.action.invoke();
                }
                return unit;
            case 2:
                boolean z = this.runAction;
                Function0 function0 = this.action;
                if (z) {
                    function0.invoke();
                    return unit;
                }
                return unit;
            case 3:
                if (this.runAction) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
            case 4:
                // Reports whether the action ran
                if (this.runAction) {
                    this.action.invoke();
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            case 5:
                boolean z2 = this.runAction;
                Function0 function03 = this.action;
                if (z2) {
                    function03.invoke();
                    return unit;
                }
                return unit;
            default:
                if (this.runAction) {
                    this.action.invoke();
                    return unit;
                }
                return unit;
        }
    }
}
