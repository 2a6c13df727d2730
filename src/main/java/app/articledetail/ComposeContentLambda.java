/*
 * Adapts a Compose content callback that takes a Composer and an int to one of three static
 * content methods of ArticleDetailItemFragment, chosen by variant.
 */
package app.articledetail;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda implements Function2 {

    public final int variant;

    public final ArticleDetailItemFragment fragment;

    public ComposeContentLambda(ArticleDetailItemFragment articleDetailItemFragment, int variant) {
        this.variant = variant;
        this.fragment = articleDetailItemFragment;
    }

    /**
     * Variant 0 goes to contentLambda, 1 to nestedContentLambda, and any other value to
     * rootContentLambda. The second argument is unboxed, so a null Integer throws
     * NullPointerException.
     */
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                return ArticleDetailItemFragment.contentLambda(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            case 1:
                return ArticleDetailItemFragment.nestedContentLambda(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
            default:
                return ArticleDetailItemFragment.rootContentLambda(this.fragment, (Composer) obj, ((Integer) obj2).intValue());
        }
    }
}
