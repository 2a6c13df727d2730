/*
 * Captures one PodcastsFeedMixedEpisodeCarousel_ydan7bI call and replays it with the same values
 * whenever invoke receives a Composer. Each branch, chosen by classId, makes the same call, then
 * leaves the switch through break to a single return of Unit. The call needs two changed masks
 * plus a defaults mask, all stored at construction. Passing callbacks and data is all this class
 * does; it never calls onItemClick, onPlayClick, onAction or onSeeAllClick itself.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.ActionCallback;
import app.podcasts.feed.MixedEpisodeCarousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedMixedEpisodeCarouselLambda implements Function2 {
    public final int changed;
    /**
     * Second changed mask, covering parameters past those in changed.
     */
    public final int changed1;
    public final int defaults;
    /**
     * Any value other than 0 takes the default branch; both paths produce the same call.
     */
    public final int classId;
    public final MixedEpisodeCarousel carousel;
    public final int index;
    public final String title;
    public final int itemCount;
    public final ActionCallback actionCallback;
    public final Function1 onItemClick;
    public final Function1 onPlayClick;
    public final Function2 onAction;
    public final Function0 onSeeAllClick;
    /**
     * Comes after modifier in the constructor and in the call, not beside title.
     */
    public final boolean showTitle;
    public final Modifier modifier;

    /**
     * The five trailing ints are changed, changed1, defaults and then classId, which only picks
     * the branch and is not passed on.
     */
    public PodcastsFeedMixedEpisodeCarouselLambda(MixedEpisodeCarousel carousel, int index, String title, int itemCount, ActionCallback actionCallback, Function1 onItemClick, Function1 onPlayClick, Function2 onAction, Function0 onSeeAllClick, Modifier modifier, boolean showTitle, int changed, int changed1, int defaults, int classId) {
        this.classId = classId;
        this.carousel = carousel;
        this.index = index;
        this.title = title;
        this.itemCount = itemCount;
        this.actionCallback = actionCallback;
        this.onItemClick = onItemClick;
        this.onPlayClick = onPlayClick;
        this.onAction = onAction;
        this.onSeeAllClick = onSeeAllClick;
        this.modifier = modifier;
        this.showTitle = showTitle;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Bit 0 is set on changed alone before updateChangedFlags. changed1 is updated as
                // stored and defaults passes unchanged.
                PodcastCarouselKt.PodcastsFeedMixedEpisodeCarousel_ydan7bI(this.carousel, this.index, this.title, this.itemCount, this.actionCallback, this.onItemClick, this.onPlayClick, this.onAction, this.onSeeAllClick, this.modifier, this.showTitle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PodcastCarouselKt.PodcastsFeedMixedEpisodeCarousel_ydan7bI(this.carousel, this.index, this.title, this.itemCount, this.actionCallback, this.onItemClick, this.onPlayClick, this.onAction, this.onSeeAllClick, this.modifier, this.showTitle, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                break;
        }
        // Reached from both branches through break, so the call's result, if any, is not returned.
        return Unit.INSTANCE;
    }
}
