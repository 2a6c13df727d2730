/*
 * Packs two unrelated composable calls into one Function2, chosen by variant, which only the
 * constructors set: 0 for the ArticleTeaser constructor and 1 for the EpisodeUiModel one. The
 * shared fields subject, primaryAction, secondaryAction and option hold different types per
 * variant and are cast back in invoke. Variant 0 calls ArticleCardSplitTopKt.ArticleCardSplitTop
 * and returns Unit; variant 1 returns whatever PodcastDetailScreenKt.unifiedShowPageEpisodeItem
 * returns.
 */
package ui.compose.card;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.content.feed.ArticleTeaser;
import app.podcast.ui.EpisodeUiModel;
import feature.podcasts.compose.PodcastDetailScreenKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ArticleCardSplitTopComposable implements Function2 {
    public final int variant;
    /**
     * ArticleTeaser in variant 0, EpisodeUiModel in variant 1.
     */
    public final Object subject;
    public final int position;
    public final boolean enabled;
    public final boolean highlighted;
    public final Function1 onItemAction;
    /**
     * Holds a Function0 in variant 0 and a Function1 in variant 1; secondaryAction likewise holds
     * a Function0 or a Function2.
     */
    public final we1.g primaryAction;
    public final we1.g secondaryAction;
    public final boolean expanded;
    /**
     * ArticleCardImageStyle in variant 0, a Function1 in variant 1.
     */
    public final Object option;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;

    public ArticleCardSplitTopComposable(ArticleTeaser articleTeaser, Function0 function0, Function0 function02, Function1 function1, Modifier modifier2, ArticleCardImageStyle articleCardImageStyle, boolean z, boolean z2, boolean z3, int i, int i2, int i3) {
        this.variant = 0;
        this.subject = articleTeaser;
        this.primaryAction = function0;
        this.secondaryAction = function02;
        this.onItemAction = function1;
        this.modifier = modifier2;
        this.option = articleCardImageStyle;
        this.enabled = z;
        this.highlighted = z2;
        this.expanded = z3;
        this.position = i;
        this.changed = i2;
        this.changed1 = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                ArticleTeaser articleTeaser = (ArticleTeaser) this.subject;
                Function0 function0 = (Function0) this.primaryAction;
                Function0 function02 = (Function0) this.secondaryAction;
                ArticleCardImageStyle articleCardImageStyle = (ArticleCardImageStyle) this.option;
                // The second argument is unboxed next, rejecting null or a non-Integer before
                // drawing.
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Only this branch forces bit 0 of changed and runs it through updateChangedFlags;
                // changed1 passes raw.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                ArticleCardSplitTopKt.ArticleCardSplitTop(articleTeaser, function0, function02, this.onItemAction, this.modifier, articleCardImageStyle, this.enabled, this.highlighted, this.expanded, this.position, composer, updateChangedFlags, this.changed1);
                return Unit.INSTANCE;
            }
            // Any variant other than 0 lands here; only 1 is ever assigned.
            default: {
                EpisodeUiModel episodeUiModel = (EpisodeUiModel) this.subject;
                Function1 function1 = (Function1) this.primaryAction;
                Function2 function2 = (Function2) this.secondaryAction;
                Function1 function12 = (Function1) this.option;
                // The second argument is only null-checked next; its value is never read.
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                // Both flag words are passed exactly as stored, with no updateChangedFlags step.
                return PodcastDetailScreenKt.unifiedShowPageEpisodeItem(episodeUiModel, this.position, this.enabled, this.highlighted, this.onItemAction, function1, function2, this.expanded, function12, this.modifier, composer2, this.changed, this.changed1);
            }
        }
    }

    /**
     * Sets variant 1; the casts in the default branch depend on these exact types being stored.
     */
    public ArticleCardSplitTopComposable(EpisodeUiModel episodeUiModel, int i, boolean z, boolean z2, Function1 function1, Function1 function12, Function2 function2, boolean z3, Function1 function13, Modifier modifier2, int i2, int i3) {
        this.variant = 1;
        this.subject = episodeUiModel;
        this.position = i;
        this.enabled = z;
        this.highlighted = z2;
        this.onItemAction = function1;
        this.primaryAction = function12;
        this.secondaryAction = function2;
        this.expanded = z3;
        this.option = function13;
        this.modifier = modifier2;
        this.changed = i2;
        this.changed1 = i3;
    }
}
