/*
 * Wraps a one-argument callback and an ArticleResult as a no-argument action, so a click can fire
 * it later with either the whole result or its teaser, as chosen by kind.
 */
package app.explore.search;

import app.model.article.ArticleResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackInvoker implements Function0 {
    public final Function1 callback;
    public final ArticleResult result;
    public final int kind;

    public CallbackInvoker(Function1 callback, ArticleResult articleResultArg, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.result= articleResultArg;
    }

    @Override
    public final Object invoke() {
        // Kind 0 passes the whole result, any other kind only its teaser.
        switch (kind) {
            case 0:
                callback.invoke(result);
                break;
            default:
                // For any kind other than 0 the result is dereferenced, so it must be non-null
                // there or this throws.
                callback.invoke(result.getTeaser());
                break;
        }
        return Unit.INSTANCE;
    }
}
