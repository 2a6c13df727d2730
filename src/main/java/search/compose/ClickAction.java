/*
 * Wraps a one-argument action as a no-argument callback bound to one ArticleEvent; invoking it
 * hands the action either the event itself or the event's teaser, chosen by kind, and always
 * returns Unit.INSTANCE.
 */
package search.compose;

import app.content.feed.ArticleEvent;
import app.content.feed.ArticleTeaser;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ClickAction implements Function0 {
    public final int kind;
    public final Function1 action;
    public final ArticleEvent event;

    public ClickAction(Function1 function1, ArticleEvent articleEvent, int i) {
        this.kind = i;
        this.action = function1;
        this.event = articleEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.action.invoke(this.event);
                break;
            // Any kind other than 0 falls here, so the action must accept an ArticleTeaser.
            default:
                ArticleTeaser teaser = this.event.getTeaser();
                this.action.invoke(teaser);
                break;
        }
        return Unit.INSTANCE;
    }
}
