/*
 * Replays one PodcastsFeedPodcastCarousel_ydan7bI call with the captured carousel, index, title,
 * item count, callbacks, modifier, showTitle flag and masks whenever invoke is given a Composer.
 * The field layout and call shape match the mixed-episode carousel lambda, but each branch returns
 * Unit directly. Two changed masks and one defaults mask are kept because the call has more
 * parameters than one changed int holds.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.collections2.ActionCallback;
import app.podcasts.feed.PodcastCarousel;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedPodcastCarouselLambda implements Function2 {
    public final int changed;
    /**
     * Mask for the parameters beyond those covered by changed; it never gets bit 0 set.
     */
    public final int changed1;
    public final int defaults;
    /**
     * Any value other than 0 takes the default branch; both branches pass identical arguments.
     */
    public final int classId;
    public final PodcastCarousel carousel;
    public final int index;
    public final String title;
    public final int itemCount;
    public final ActionCallback actionCallback;
    public final Function1 onItemClick;
    public final Function1 onPlayClick;
    public final Function2 onAction;
    public final Function0 onSeeAllClick;
    /**
     * Placed after modifier in both the constructor and the call.
     */
    public final boolean showTitle;
    public final Modifier modifier;

    /**
     * The last five ints are changed, changed1, defaults and then classId, which stays inside this
     * class.
     */
    public PodcastsFeedPodcastCarouselLambda(PodcastCarousel carousel, int index, String title, int itemCount, ActionCallback actionCallback, Function1 onItemClick, Function1 onPlayClick, Function2 onAction, Function0 onSeeAllClick, Modifier modifier, boolean showTitle, int changed, int changed1, int defaults, int classId) {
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
                // The first mask gets bit 0 set before updateChangedFlags. The second is updated
                // as stored, and defaults goes through untouched.
                PodcastCarouselKt.PodcastsFeedPodcastCarousel_ydan7bI(this.carousel, this.index, this.title, this.itemCount, this.actionCallback, this.onItemClick, this.onPlayClick, this.onAction, this.onSeeAllClick, this.modifier, this.showTitle, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PodcastCarouselKt.PodcastsFeedPodcastCarousel_ydan7bI(this.carousel, this.index, this.title, this.itemCount, this.actionCallback, this.onItemClick, this.onPlayClick, this.onAction, this.onSeeAllClick, this.modifier, this.showTitle, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
