/*
 * Re-invokes a toolbar container composable for a captured ArticleTeaser with its selection flag,
 * position, click and toggle callbacks and flags; kind 0 targets the article card toolbar, any
 * other kind the episode card toolbar. Both branches forward the same six captured values in one
 * order.
 */
package app.explore.search;

import androidx.compose.runtime.Composer;

import app.content.feed.ArticleTeaser;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ui.compose.card.EpisodeCardSplitKt;

public final class ToggleComposableLambda implements Function2 {
    /**
     * Fixed by whichever constructor runs; nothing else in this class sets it.
     */
    private final int kind;
    public final ArticleTeaser $item;
    public final boolean $isSelected;
    public final int $position;
    public final Function0 $onClick;
    public final Function1 $onToggle;
    public final int $changed;

    /**
     * Position before onClick selects kind 1, the episode card branch; the other constructor swaps
     * these two parameters and selects kind 0.
     */
    public ToggleComposableLambda(final ArticleTeaser $item, final boolean $isSelected, final int $position, final Function0 $onClick, final Function1 $onToggle, final int $changed) {
        this.kind = 1;
        this.$item = $item;
        this.$isSelected = $isSelected;
        this.$position = $position;
        this.$onClick = $onClick;
        this.$onToggle = $onToggle;
        this.$changed = $changed;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                return ArticleCardWithSnippetKt.ArticleCardToolbarContainer$lambda$0(this.$item, this.$isSelected, this.$position, this.$onClick, this.$onToggle, composer, this.$changed);
            }
            default: {
                final Composer composer = (Composer) o;
                ((Integer) o2).getClass();
                return EpisodeCardSplitKt.EpisodeCardSplitToolbarContainer$lambda$0(this.$item, this.$isSelected, this.$position, this.$onClick, this.$onToggle, composer, this.$changed);
            }
        }
    }

    public ToggleComposableLambda(final ArticleTeaser $item, final boolean $isSelected, final Function0 $onClick, final int $position, final Function1 $onToggle, final int $changed) {
        this.kind = 0;
        this.$item = $item;
        this.$isSelected = $isSelected;
        this.$onClick = $onClick;
        this.$position = $position;
        this.$onToggle = $onToggle;
        this.$changed = $changed;
    }
}
