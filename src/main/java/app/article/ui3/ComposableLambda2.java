/*
 * Wraps one of three ArticleDetailItemFragment composable bodies as a function of a Composer and a
 * boxed int change mask, chosen by the kind given at construction.
 */
package app.article.ui3;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposableLambda2 implements Function2 {
    public final int kind;
    public final ArticleDetailItemFragment owner;

    public ComposableLambda2(ArticleDetailItemFragment articleDetailItemFragment, int kind) {
        this.kind = kind;
        this.owner = articleDetailItemFragment;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        Composer composerImpl = (Composer) composer;
        int changed = (Integer) p2;
        ArticleDetailItemFragment articleDetailItemFragment = this.owner;
        // The mapping differs from ArticleDetailComposable: here 0 selects composeProvider, 1
        // selects composeContent and any other value selects composeTheme. Kind numbers therefore
        // cannot be swapped between the two classes.
        switch (this.kind) {
            case 0: {
                return ArticleDetailItemFragment.composeProvider(articleDetailItemFragment, composerImpl, changed);
            }
            case 1: {
                return ArticleDetailItemFragment.composeContent(articleDetailItemFragment, composerImpl, changed);
            }
            default: {
                return ArticleDetailItemFragment.composeTheme(articleDetailItemFragment, composerImpl, changed);
            }
        }
    }
}
