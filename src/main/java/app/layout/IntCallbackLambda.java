/*
 * Binds an int and a Function1 into a no-argument callback, so a handler can report that int
 * without its own arguments. Kind 0 wraps the int in an OverviewPageSelected event. Every other
 * kind sends the boxed Integer itself, so kinds 1 to 7 and the default branch behave alike.
 */
package app.layout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.jobs.OverviewPageSelected;

public final class IntCallbackLambda implements Function0 {
    public final int kind;
    public final Function1 callback;
    public final int value;

    public IntCallbackLambda(int value, int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // Kinds 1 to 7 and the default branch send the same thing. Only a kind that must send
        // something other than the bare Integer needs a branch of its own.
        switch (this.kind) {
            case 0:
                // Only kind 0 sends an event instead of the raw int, so value 3 yields
                // OverviewPageSelected(3).
                OverviewPageSelected overviewPageSelected = new OverviewPageSelected(value);
                callback.invoke(overviewPageSelected);
                return Unit.INSTANCE;
            case 1:
                // Autoboxing turns value into an Integer. The callback's return value is ignored,
                // and Unit is returned instead.
                Integer integer1 = value;
                callback.invoke(integer1);
                return Unit.INSTANCE;
            case 2:
                Integer integer2 = value;
                callback.invoke(integer2);
                return Unit.INSTANCE;
            case 3:
                Integer integer3 = value;
                callback.invoke(integer3);
                return Unit.INSTANCE;
            case 4:
                Integer integer4 = value;
                callback.invoke(integer4);
                return Unit.INSTANCE;
            case 5:
                Integer integer5 = value;
                callback.invoke(integer5);
                return Unit.INSTANCE;
            case 6:
                Integer integer6 = value;
                callback.invoke(integer6);
                return Unit.INSTANCE;
            case 7:
                Integer integer7 = value;
                callback.invoke(integer7);
                return Unit.INSTANCE;
            default:
                Integer integer = value;
                callback.invoke(integer);
                return Unit.INSTANCE;
        }
    }
}
