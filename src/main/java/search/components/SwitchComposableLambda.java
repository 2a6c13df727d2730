/*
 * Function2 that calls the search teaser header again, or its preview for any kind other than 0,
 * with the captured article and style plus the live Composer and changed value.
 */
package search.components;

import androidx.compose.runtime.Composer;

import app.model.article.Article;

import kotlin.jvm.functions.Function2;

import content.ButtonContentSpec;

public final class SwitchComposableLambda implements Function2 {
    public final int kind;
    public final Article article;
    public final ButtonContentSpec style;

    public SwitchComposableLambda(Article article, ButtonContentSpec style, int kind) {
        this.kind = kind;
        this.article = article;
        this.style = style;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        // Only kind 0 selects the header; every other kind, negatives included, selects the
        // preview.
        switch (this.kind) {
            case 0: {
                return ArticleCardWithSnippet.SearchTeaserHeaderRestart(this.article, this.style, ((Composer) composerArg), ((int)(((Integer) changedArg).intValue())));
            }
            default: {
                return ArticleCardWithSnippet.SearchTeaserHeaderPreviewRestart(this.article, this.style, ((Composer) composerArg), ((int) (((Integer) changedArg).intValue())));
            }
        }
    }
}
