/*
 * Captures one PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks call, with the quick-links state,
 * link handler and modifier, and makes it again against the composer passed to invoke. Only the
 * single changed word is refreshed, with its low bit set, and flags goes through as captured.
 */
package app.podcasts.feed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.continuelistening.QuickLinks;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class QuickLinksContent implements Function2 {
    public final int variant;
    public final QuickLinks quickLinksState;
    public final Function1 onLinkClick;
    public final Modifier modifier;
    public final int changedFlags;
    public final int flags;

    public QuickLinksContent(QuickLinks quickLinksState, Function1 onLinkClick, Modifier modifier, int changedFlags,
            int flags, int variant) {
        this.variant = variant;
        this.quickLinksState = quickLinksState;
        this.onLinkClick = onLinkClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        // Both cases run the same call. The composer must be a Composer instance.
        switch (variant) {
            case 0:
                {
                    Composer composer = (Composer) composerArg;
                    // Example: captured changedFlags 2 becomes updateChangedFlags(3). The field
                    // itself stays 2 for later replays.
                    int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks(quickLinksState, onLinkClick, modifier, composer,
                            newChanged, flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) composerArg;
                    int newChanged = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                    PodcastsFeedQuickLinksKt.PodcastsFeedQuickLinks(quickLinksState, onLinkClick, modifier, composer,
                            newChanged, flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
