/*
 * Replays one PodcastsFeedQuickLinks call with its captured quick links, one-argument link
 * callback, modifier and masks whenever invoke receives a Composer, returning Unit. Both classId
 * branches make the same call.
 */
package app.podcasts.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.podcasts.feed.QuickLinks;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class PodcastsFeedQuickLinksLambda implements Function2 {
    public final int changed;
    public final int defaults;
    public final int classId;
    /**
     * Stored as given with no null check and passed straight to the composable.
     */
    public final QuickLinks quickLinks;
    public final Function1 onLinkClick;
    public final Modifier modifier;

    /**
     * classId is only used to choose the branch in invoke; it is not passed to the composable.
     */
    public PodcastsFeedQuickLinksLambda(QuickLinks quickLinks, Function1 onLinkClick, Modifier modifier, int changed, int defaults, int classId) {
        this.classId = classId;
        this.quickLinks = quickLinks;
        this.onLinkClick = onLinkClick;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                // Bit 0 is set on the stored mask before updateChangedFlags; defaults passes
                // unchanged.
                PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks(this.quickLinks, this.onLinkClick, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Number) changedArg).intValue();
                PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks(this.quickLinks, this.onLinkClick, this.modifier, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }
}
