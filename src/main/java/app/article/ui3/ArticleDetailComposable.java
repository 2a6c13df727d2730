/*
 * Adapts one of three ArticleDetailFragment composable bodies into a two-argument function that
 * takes a Composer and a change mask. The kind, fixed at construction, picks content, provider or
 * theme.
 */
package app.article.ui3;

import androidx.compose.runtime.Composer;

import com.priraro.liskov.feature.article_detail.ArticleDetailFragment;

import kotlin.jvm.functions.Function2;

public final class ArticleDetailComposable implements Function2 {
    public final ArticleDetailFragment fragment;
    public final int kind;

    public ArticleDetailComposable(ArticleDetailFragment articleDetailFragment, int kind) {
        this.kind = kind;
        this.fragment = articleDetailFragment;
    }

    @Override
    public final Object invoke(Object composer, Object p2) {
        Composer composerImpl = (Composer) composer;
        // The second argument must be a boxed Integer; anything else fails here with
        // ClassCastException.
        int changed = (Integer) p2;
        ArticleDetailFragment articleDetailFragment = this.fragment;
        // Kind 0 gives composeContent and 1 gives composeProvider. Every other value, including
        // negative ones, falls through to composeTheme.
        switch (this.kind) {
            case 0:
                return ArticleDetailFragment.composeContent(articleDetailFragment, composerImpl, changed);
            case 1:
                return ArticleDetailFragment.composeProvider(articleDetailFragment, composerImpl, changed);
            default:
                return ArticleDetailFragment.composeTheme(articleDetailFragment, composerImpl, changed);
        }
    }
}
