/*
 * Adapts a no-argument action into a Function0 that always yields Unit, keeping a variant number
 * that picks how the call is made. Every branch invokes the same action; they differ only in
 * whether a null action is tolerated.
 */
package ui.compose.card;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UnitActionWrapper implements Function0 {
    /**
     * Variants 4, 5 and 8 skip a null action; every other value, including ones above 17 or below
     * 0 that reach default, calls it directly.
     */
    public final int variant;
    public final Function0 action;

    /**
     * Nothing checks the variant here, so any int is accepted and settles the behaviour for the
     * wrapper's lifetime.
     */
    public UnitActionWrapper(Function0 action, int i) {
        this.variant = i;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // An action left null throws a NullPointerException here, as in every branch
                // without a check.
                action.invoke();
                return Unit.INSTANCE;
            case 1:
                action.invoke();
                return Unit.INSTANCE;
            case 2:
                action.invoke();
                return Unit.INSTANCE;
            case 3:
                action.invoke();
                return Unit.INSTANCE;
            case 4:
                // Copied to a local before the null check; with a null action this branch returns
                // Unit without calling anything.
                Function0 function0 = action;
                if (function0 != null) {
                    function0.invoke();
                }
                return Unit.INSTANCE;
            case 5:
                Function0 function02 = action;
                if (function02 != null) {
                    function02.invoke();
                }
                return Unit.INSTANCE;
            case 6:
                action.invoke();
                return Unit.INSTANCE;
            case 7:
                action.invoke();
                return Unit.INSTANCE;
            case 8:
                Function0 function03 = action;
                if (function03 != null) {
                    function03.invoke();
                }
                return Unit.INSTANCE;
            case 9:
                action.invoke();
                return Unit.INSTANCE;
            case 10:
                action.invoke();
                return Unit.INSTANCE;
            case 11:
                action.invoke();
                return Unit.INSTANCE;
            case 12:
                action.invoke();
                return Unit.INSTANCE;
            case 13:
                action.invoke();
                return Unit.INSTANCE;
            case 14:
                action.invoke();
                return Unit.INSTANCE;
            case 15:
                action.invoke();
                return Unit.INSTANCE;
            case 16:
                action.invoke();
                return Unit.INSTANCE;
            case 17:
                action.invoke();
                return Unit.INSTANCE;
            default:
                action.invoke();
                return Unit.INSTANCE;
        }
    }
}
