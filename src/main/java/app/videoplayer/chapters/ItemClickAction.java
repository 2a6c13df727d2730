/*
 * Binds a chapter to a one-argument handler so a row can take a plain no-argument click callback;
 * invoke passes the stored chapter to the handler and returns Unit.
 */
package app.videoplayer.chapters;

import app.event.Chapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ItemClickAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final Chapter item;

    public ItemClickAction(Function1 action, Chapter item, int kind) {
        this.kind = kind;
        this.action = action;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches do the same thing, so kind does not change the outcome.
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
