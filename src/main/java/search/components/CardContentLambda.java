/*
 * A Function2 that restarts one of two composables with captured arguments. Kind 0, built from an
 * Article and a Function1, calls the article card restart; kind 1, built from a TextScale and
 * ArticleContentParams, calls the Q&A entry content. The kinds share fields, so article and
 * content hold different types per kind and are cast back in invoke.
 */
package search.components;

import androidx.compose.runtime.Composer;

import app.model.article.Article;

import app.article.qna.QnaBodyItemKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import text.TextScale;

import content.ArticleContentParams;

public final class CardContentLambda implements Function2 {
    public final int kind;
    /**
     * Article for kind 0, TextScale for kind 1.
     */
    public final Object article;
    public final boolean isHighlighted;
    public final boolean isCompact;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Function1 for kind 0, ArticleContentParams for kind 1.
     */
    public final Object content;

    public CardContentLambda(Article article, boolean isHighlighted, boolean isCompact, Function0 onClick,
                             int changedFlags, Function1 content) {
        this.kind = 0;
        this.article = article;
        this.isHighlighted = isHighlighted;
        this.isCompact = isCompact;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.content = content;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Article cardArticle = (Article) this.article;
                Function1 cardContent = (Function1) this.content;
                Composer composer = (Composer) composerArg;
                // Kind 0 forwards both the captured flags and the live changed value; kind 1
                // unboxes the value but passes only changedFlags.
                int changed = ((Integer) changedArg).intValue();
                return ArticleCardWithSnippet.ArticleCardWithSnippetRestart(cardArticle, this.isHighlighted,
                        this.isCompact, this.onClick, this.changedFlags, cardContent, composer, changed);
            }
            default: {
                TextScale textScale = (TextScale) this.article;
                ArticleContentParams params = (ArticleContentParams) this.content;
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                return QnaBodyItemKt.invokeQnaEntryContent(this.isHighlighted, this.isCompact, textScale, params,
                        this.onClick, composer, this.changedFlags);
            }
        }
    }

    /**
     * Parameter order differs from kind 0, but each value lands in the field for its role.
     */
    public CardContentLambda(boolean isHighlighted, boolean isCompact, TextScale textScale,
                             ArticleContentParams params, Function0 onClick, int changedFlags) {
        this.kind = 1;
        this.isHighlighted = isHighlighted;
        this.isCompact = isCompact;
        this.article = textScale;
        this.content = params;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }
}
