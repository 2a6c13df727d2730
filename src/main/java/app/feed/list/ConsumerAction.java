/*
 * Packages a one-argument callback and the ArticleTeaser it should receive as a Function0, so the
 * call can be passed around and fired later with no arguments. The constructor stores the three
 * values once, and invoke passes the stored teaser to the stored function and returns Kotlin's
 * Unit. kind picks a branch in invoke, but every branch, default included, makes the same call, so
 * any int behaves the same.
 */
package app.feed.list;

import app.content.feed.ArticleTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ConsumerAction implements Function0 {
    /**
     * Branch selector for invoke. Values 0 to 28 each have their own case, and any other value,
     * negatives included, falls to default with the same effect.
     */
    public final int kind;
    /**
     * Passed unchanged to function on every invoke, so repeated calls all see the same teaser;
     * nothing here checks it for null.
     */
    public final ArticleTeaser argument;
    /**
     * Its return value is discarded, and any exception it throws passes straight out of invoke.
     */
    public final Function1 function;

    public ConsumerAction(Function1 function, ArticleTeaser argument, int kind) {
        this.kind = kind;
        this.function = function;
        this.argument = argument;
    }

    /**
     * Returns Unit.INSTANCE rather than null, so callers typed as a Kotlin () -> Unit get the
     * value they expect. The wrapped call runs synchronously on the caller's thread.
     */
    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 1:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 2:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 3:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 4:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 5:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 6:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 7:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 8:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 9:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 10:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 11:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 12:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 13:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 14:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 15:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 16:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 17:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 18:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 19:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 20:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 21:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 22:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 23:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 24:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 25:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 26:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 27:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            case 28:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
            // Reached when kind is above 28 or below 0.
            default:
                this.function.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}
