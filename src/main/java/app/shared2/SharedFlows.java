/*
 * flows comes from bf1.n_2.b(flyTitleSource); the static block discards a second call's result.
 */
package app.shared2;

import bf1.w;

public abstract class SharedFlows {
    public static final w flows = bf1.n_2.b(ArticleCardFlyTitleKt.flyTitleSource);

    static {
        bf1.n_2.b(ContextDefaults.defaultContext);
    }
}
