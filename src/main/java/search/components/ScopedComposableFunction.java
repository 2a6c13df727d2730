/*
 * Adapts one of three composable helpers to a two-argument function. variant picks the helper,
 * target is cast to the type that helper expects, and flag and changed pass through unchanged. The
 * composer comes from the first invocation argument; the second is checked but never read.
 */
package search.components;

import androidx.compose.runtime.Composer;

import app.article.header.InsiderArticleMetadataKt;

import app.coroutine.ScopeHolder;

import app.coroutines4.DatabaseHolder;

import app.model.article.VerticalVideoSearchTeaser;

import app.renderable.Article;

import kotlin.jvm.functions.Function2;

public final class ScopedComposableFunction implements Function2 {
    public final boolean flag;
    public final int changed;
    public final int variant;
    public final Object target;

    /**
     * Parameter order differs from field order, so callers must pass (changed, flag, variant,
     * target).
     */
    public ScopedComposableFunction(int changed, boolean flag, int variant, Object target) {
        this.variant = variant;
        this.target = target;
        this.flag = flag;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 and 1 are matched; any other value, negatives included, goes to the Article
        // helper, which throws ClassCastException if target is not an Article.
        switch (this.variant) {
            case 0:
                VerticalVideoSearchTeaser verticalVideoSearchTeaser = (VerticalVideoSearchTeaser) this.target;
                boolean z = this.flag;
                int i = this.changed;
                ((Integer) obj2).getClass();
                return VerticalVideoCardWithSnippetKt.updateVerticalVideoCardHeader(verticalVideoSearchTeaser, z, (Composer) obj, i);
            case 1:
                ScopeHolder scopeHolder = (ScopeHolder) this.target;
                boolean z2 = this.flag;
                int i2 = this.changed;
                ((Integer) obj2).getClass();
                return DatabaseHolder.scopeContent(scopeHolder, z2, (Composer) obj, i2);
            default:
                Article article = (Article) this.target;
                boolean z3 = this.flag;
                int i3 = this.changed;
                ((Integer) obj2).getClass();
                return InsiderArticleMetadataKt.insiderPreviewContent(article, z3, (Composer) obj, i3);
        }
    }
}
