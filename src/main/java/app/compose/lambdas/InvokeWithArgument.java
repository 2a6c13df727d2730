/*
 * Zero-argument function that calls action with the stored Chapter and returns Unit, so a
 * one-argument action can be passed where a Function0 is expected.
 */
package app.compose.lambdas;

import app.event.Chapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class InvokeWithArgument implements Function0 {
    public final Function1 action;

    public final int kind;

    public final Chapter item;


    public InvokeWithArgument(Function1 action, Chapter chapter, int i) {
        this.kind = i;
        this.action = action;
        this.item = chapter;
    }


    @Override
    public final Object invoke() {
        // Both kind values make the same call.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.item);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.item);
                return Unit.INSTANCE;
        }
    }
}
