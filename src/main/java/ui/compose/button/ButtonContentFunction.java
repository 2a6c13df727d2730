/*
 * Routes a three-argument call to one of nine composables chosen by index, passing the stored
 * enabled flag together with the first argument, a Composer and an Integer. Each case casts the
 * first argument to its own type (Dp, String, one of two scope types, or LazyItemScope). A caller
 * must therefore pair each index with the matching argument type, or the cast throws
 * ClassCastException.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import app.density.Dp;
import androidx.compose.foundation.lazy.LazyItemScope;
import app.podcast.detail.PodcastDetailComponents;
import app.settings.compose.SettingsScreenKt;
import app.ui.stickybar.StickyBottomBarKt;
import foryou.topics.compose.ForYouCollectionsKt;
import kotlin.jvm.functions.Function3;
import solvetia.SolvetiaEngagementContentKt;

public final class ButtonContentFunction implements Function3 {
    public final boolean enabled;
    public final int index;

    /**
     * index is fixed at construction, so one instance always calls the same composable.
     */
    public ButtonContentFunction(boolean z, int i) {
        this.index = i;
        this.enabled = z;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Indices 0 to 7 each map to one case; any other value, including a negative one, runs
        // loadingItemContent.
        switch (this.index) {
            case 0: {
                Dp dp = (Dp) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return CaptionIconButtonKt.captionStaticIconPrimaryOuterContent(this.enabled, dp, composer, intValue);
            }
            case 1: {
                // Index 1 is the only case that passes the first argument before enabled; every
                // other case passes enabled first.
                String str = (String) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return InsiderButtonKt.insiderLiveDotContent(str, this.enabled, composer, intValue);
            }
            case 2: {
                // Index 2 alone casts to t0_2; a caller passing any other scope type here throws
                // ClassCastException.
                androidx.compose.foundation.layout.t0_2 scope = (androidx.compose.foundation.layout.t0_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return StickyBottomBarKt.previewButtonsContent(this.enabled, scope, composer, intValue);
            }
            case 3: {
                // Indices 3, 4 and 7 all cast to the same a4_2 type, so one argument of that type
                // fits any of the three.
                androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return SolvetiaEngagementContentKt.invokePrimaryButtonContent(this.enabled, scope, composer, intValue);
            }
            case 4: {
                androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return SettingsScreenKt.navigationBarTextButtonContent(this.enabled, scope, composer, intValue);
            }
            case 5: {
                // Indices 5, 6 and the default case take a LazyItemScope, which suits item lambdas
                // of a lazy list.
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return PodcastDetailComponents.EpisodesSectionHeader(this.enabled, lazyItemScope, composer, intValue);
            }
            case 6: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return PodcastDetailComponents.PodcastEmptyStateItem(this.enabled, lazyItemScope, composer, intValue);
            }
            case 7: {
                androidx.compose.foundation.layout.a4_2 scope = (androidx.compose.foundation.layout.a4_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return ForYouCollectionsKt.topicsHeaderButtonContent(this.enabled, scope, composer, intValue);
            }
            default: {
                LazyItemScope lazyItemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = (Integer) obj3;
                return ForYouCollectionsKt.loadingItemContent(this.enabled, lazyItemScope, composer, intValue);
            }
        }
    }
}
