/*
 * Restart lambda that calls ArticleCardWithSnippet_4pzxUrk again with the twelve values captured
 * at construction, so the card can be recomposed from a Composer alone. The second invocation
 * argument is unboxed but unused; the stored changed mask is used instead.
 */
package search.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.model.article.ArticleResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ArticleCardWithSnippetLambda implements Function2 {
    public final ArticleResult article;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final boolean isLive;
    public final int titleMaxLines;
    public final int snippetMaxLines;
    public final boolean isSelected;
    public final String subtitle;
    /**
     * Changed mask from the original call; invoke sets its low bit before use.
     */
    public final int changed;
    /**
     * Passed unchanged as the last argument.
     */
    public final int defaultFlags;

    public ArticleCardWithSnippetLambda(ArticleResult article, Function0 onClick, Function0 onLongClick,
                                        Function1 onSelect, Modifier modifier, boolean isLive,
                                        int titleMaxLines, int snippetMaxLines, boolean isSelected,
                                        String subtitle, int changed, int defaultFlags) {
        this.article = article;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.isLive = isLive;
        this.titleMaxLines = titleMaxLines;
        this.snippetMaxLines = snippetMaxLines;
        this.isSelected = isSelected;
        this.subtitle = subtitle;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        // changed | 1 sets bit 0, which makes the callee run its body rather than skip; a stored
        // mask of 6 becomes 7 before updateChangedFlags adjusts it.
        ArticleCardWithSnippet.ArticleCardWithSnippet_4pzxUrk(
                this.article,
                this.onClick,
                this.onLongClick,
                this.onSelect,
                this.modifier,
                this.isLive,
                this.titleMaxLines,
                this.snippetMaxLines,
                this.isSelected,
                this.subtitle,
                (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
                this.defaultFlags
        );
        // Always Unit, since the card call's result is not used.
        return Unit.INSTANCE;
    }
}
