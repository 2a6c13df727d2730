/*
 * Restarts either an article card or a podcast episode item, chosen by which constructor built it.
 * The article constructor sets variant 0 and routes to ArticleCardSplitTop with adjusted change
 * bits, while the episode constructor sets variant 1 and routes to unifiedEpisodeItemWithDefaults
 * with the change words as stored.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.podcasts.ui.PodcastDetailScreenKt;
import app.model.article.Article;
import episodes.Episode;
import rm.t;

public final class CardLambda implements Function2 {
    public final int variant;
    /**
     * Holds an Article for variant 0 and an Episode for variant 1; invoke casts it accordingly.
     */
    public final Object item;
    public final int index;
    public final boolean enabled;
    public final boolean visible;
    public final Function1 onClick;
    /**
     * In the article form both scope fields hold Function0 values; in the episode form the first
     * holds a Function1 and the second a Function2.
     */
    public final bf1.g primaryScope;
    public final bf1.g secondaryScope;
    public final boolean selected;
    /**
     * A CollectionsListBuilder in the article form and a Function1 in the episode form.
     */
    public final Object callback;
    public final t modifier;
    public final int changed;
    public final int changedFlags;

    public CardLambda(Episode episode, int index, boolean enabled, boolean visible, Function1 onClick, Function1 primaryScope, Function2 secondaryScope, boolean selected, Function1 callback, t modifier, int changed, int changedFlags) {
        this.variant = 1;
        this.item = episode;
        this.index = index;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.primaryScope = primaryScope;
        this.secondaryScope = secondaryScope;
        this.selected = selected;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * The article form takes its arguments in a different order from the episode form, but both
     * write the same fields, so only variant decides how invoke reads them.
     */
    public CardLambda(Article article, Function0 primaryScope, Function0 secondaryScope, Function1 onClick, t modifier, CollectionsListBuilder callback, boolean enabled, boolean visible, boolean selected, int index, int changed, int changedFlags) {
        this.variant = 0;
        this.item = article;
        this.primaryScope = primaryScope;
        this.secondaryScope = secondaryScope;
        this.onClick = onClick;
        this.modifier = modifier;
        this.callback = callback;
        this.enabled = enabled;
        this.visible = visible;
        this.selected = selected;
        this.index = index;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 of changed is set so the restarted article card runs even with equal
                // arguments; changedFlags goes through as stored.
                ArticleCardSplitTopKt.ArticleCardSplitTop((Article) item, (Function0) primaryScope, (Function0) secondaryScope, onClick, modifier, (CollectionsListBuilder) callback, enabled, visible, selected, index, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), changedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p1;
                ((Integer) p2).getClass();
                return PodcastDetailScreenKt.unifiedEpisodeItemWithDefaults((Episode) item, index, enabled, visible, onClick, (Function1) primaryScope, (Function2) secondaryScope, selected, (Function1) callback, modifier, composer2, changed, changedFlags);
        }
    }
}
