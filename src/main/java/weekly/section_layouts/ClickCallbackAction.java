/*
 * ClickCallbackAction is a no-argument callback that passes a captured ArticleTeaser to a captured
 * one-argument function and then returns Unit.INSTANCE. The branch is chosen by $r8$classId. Every
 * branch except 10 passes the teaser object itself. Branch 10 passes the teaser's getId() result
 * instead, so one class serves both teaser-taking and id-taking click handlers.
 */
package weekly.section_layouts;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import app.content.feed.ArticleTeaser;

public final class ClickCallbackAction implements Function0 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function1 f$0;
    public final /* synthetic */ ArticleTeaser f$1;

    /**
     * The third argument decides what invoke does. Any value other than 0 to 15, including a
     * negative one, falls to the default branch, which also passes the whole teaser.
     */
    public /* synthetic */ ClickCallbackAction(Function1 function1, ArticleTeaser articleTeaser, int i) {
        this.$r8$classId = i;
        this.f$0 = function1;
        this.f$1 = articleTeaser;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 1:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 2:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 3:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 4:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 5:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 6:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 7:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 8:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 9:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            // This is the only case that reads from the teaser. The function receives the id
            // String, so a callback built with 10 must pair with a function that accepts a String
            // rather than an ArticleTeaser.
            case 10:
                String str = this.f$1.getId();
                Function1 function1 = this.f$0;
                function1.invoke(str);
                return Unit.INSTANCE;
            case 11:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 12:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 13:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 14:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            case 15:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
            default:
                this.f$0.invoke(this.f$1);
                return Unit.INSTANCE;
        }
    }
}
