/*
 * Binds a Function1 to one CollectionTeaser and exposes the pair as a no-argument Function0, in
 * the same shape as ConsumerAction. invoke calls the function with that teaser and returns Unit.
 * Cases 0, 1 and default all make that one call, so kind does not change the outcome.
 */
package app.feed.list;

import app.collection.teaser.CollectionTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class HomeActionFunction implements Function0 {
    public final int kind;
    public final CollectionTeaser argument;
    public final Function1 function;

    public HomeActionFunction(Function1 function, CollectionTeaser argument, int kind) {
        this.kind = kind;
        this.function = function;
        this.argument = argument;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
