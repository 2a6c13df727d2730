/*
 * Holds every argument of one ArticleCardWithSnippet_trmIHSQ call so the same call can be repeated
 * later with only a Composer and an Integer supplied. The invoke method unboxes the Integer,
 * adjusts the captured $changed flags, and forwards all other captured values in their original
 * order, returning Unit.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ArticleCardWithSnippetLambda implements Function2 {
    public final ArticleEvent $article;
    public final Function0 $onClick;
    public final Function0 $onBookmark;
    public final Function1 $onMenu;
    public final Modifier $modifier;
    public final boolean $showSnippet;
    public final int $maxLines;
    public final int $minLines;
    public final String $subtitle;
    /**
     * Changed-flag word for the leading parameters; invoke never passes it raw but ORs in bit 0
     * first.
     */
    public final int $changed;
    /**
     * Second changed-flag word, forwarded to the call untouched.
     */
    public final int $changed1;

    public ArticleCardWithSnippetLambda(final ArticleEvent $article, final Function0 $onClick, final Function0 $onBookmark, final Function1 $onMenu, final Modifier $modifier, final boolean $showSnippet, final int $maxLines, final int $minLines, final String $subtitle, final int $changed, final int $changed1) {
        this.$article = $article;
        this.$onClick = $onClick;
        this.$onBookmark = $onBookmark;
        this.$onMenu = $onMenu;
        this.$modifier = $modifier;
        this.$showSnippet = $showSnippet;
        this.$maxLines = $maxLines;
        this.$minLines = $minLines;
        this.$subtitle = $subtitle;
        this.$changed = $changed;
        this.$changed1 = $changed1;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Integer) o2).intValue();
        // Bit 0 is forced on before remapping, so a captured $changed of 6 enters
        // updateChangedFlags as 7.
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 0x1);
        ArticleCardWithSnippetKt.ArticleCardWithSnippet_trmIHSQ(this.$article, this.$onClick, this.$onBookmark, this.$onMenu, this.$modifier, this.$showSnippet, this.$maxLines, this.$minLines, this.$subtitle, composer, updateChangedFlags, this.$changed1);
        return Unit.INSTANCE;
    }
}
