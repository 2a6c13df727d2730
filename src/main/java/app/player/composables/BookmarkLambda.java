/*
 * Serves as a single restart callback for a set of preview composables, selected by kind. When the
 * composer re-runs a scope, it calls invoke with the composer and a changed value. That value is
 * only checked for null; the flags captured at construction are what reach the preview. Two call
 * shapes occur: restart helpers receive the stored flags unchanged, while direct preview calls
 * receive updateChangedFlags(flags | 1).
 */
package app.player.composables;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import navigationbar.NavigationBarKt;
import app.settings.about.AboutScreenRouteKt;
import settings.video.VideoPlaybackSettingsKt;
import ui.compose.card.AllShowCardKt;
import ui.compose.card.EpisodeCardSplitKt;
import ui.compose.card.EspressoCardKt;
import ui.compose.card.FeaturedVideoCardKt;
import ui.compose.card.PodcastCardKt;
import ui.compose.card.PodcastEpisodeCardCompactKt;
import ui.compose.card.PodcastEpisodeCardKt;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.VideoCards;
import uf0.QuickLinksGridKt;

public final class BookmarkLambda implements Function2 {
    /**
     * Cases 0 to 28 are handled explicitly; any other value, negative or above 28, falls through
     * to restartQuickLinksEmptyPreview.
     */
    public final int kind;
    /**
     * The changed mask from the call being restarted, reused on every restart instead of the value
     * passed to invoke.
     */
    public final int flags;

    /**
     * flags comes first in the parameter list but kind is stored first, and callers must follow
     * this order. For example, BookmarkLambda(0, 5) restarts restartAboutRoutePreview with flags
     * 0.
     */
    public BookmarkLambda(int flags, int kind) {
        this.kind = kind;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composer = (Composer) obj;
        // Because the cast happens before the switch, a non-Integer second argument throws
        // ClassCastException for every kind. A null argument passes the cast and is caught by the
        // getClass or intValue call in each case, which throws NullPointerException.
        Integer changed = (Integer) obj2;
        switch (kind) {
            case 0:
                // Whatever restartCheckedPreview returns is handed back unchanged as the result of
                // invoke.
                changed.getClass();
                return SelectWidgetsKt.restartCheckedPreview(composer, flags);
            case 1:
                changed.getClass();
                return SelectWidgetsKt.restartUncheckedPreview(composer, flags);
            case 2:
                changed.intValue();
                // Setting bit 1 forces the preview to run rather than skip; with flags = 0, the
                // preview receives updateChangedFlags(1).
                NavigationBarKt.NavigationBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 3:
                changed.intValue();
                NavigationBarKt.NavigationBarPreviewWithLabel(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 4:
                changed.getClass();
                return AboutScreenRouteKt.restartAboutScreenPreview(composer, flags);
            case 5:
                changed.getClass();
                return AboutScreenRouteKt.restartAboutRoutePreview(composer, flags);
            case 6:
                changed.getClass();
                return VideoPlaybackSettingsKt.restartVideoPlaybackPreview(composer, flags);
            case 7:
                changed.getClass();
                return AllShowCardKt.restartAllShowCardPreview(composer, flags);
            case 8:
                changed.getClass();
                return EpisodeCardSplitKt.restartSplitCardPreview(composer, flags);
            case 9:
                changed.getClass();
                return EpisodeCardSplitKt.restartSplitCardCompactPreview(composer, flags);
            case 10:
                changed.getClass();
                return EpisodeCardSplitKt.restartSplitCardWidePreview(composer, flags);
            case 11:
                changed.getClass();
                return EspressoCardKt.restartEspressoCardPreview(composer, flags);
            case 12:
                changed.intValue();
                // Unlike the restart helpers, this path discards any result and returns Unit
                // itself.
                FeaturedVideoCardKt.FeaturedVideoCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 13:
                changed.intValue();
                PodcastCardKt.PodcastCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 14:
                changed.getClass();
                // Cases 14 and 15 both call PodcastEpisodeCardCompactKt but use different shapes.
                // Moving a case's body to the other shape therefore also means switching between
                // raw flags and updateChangedFlags(flags | 1).
                return PodcastEpisodeCardCompactKt.restartCompactCardPreview(composer, flags);
            case 15:
                changed.intValue();
                PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompactPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 16:
                changed.getClass();
                return PodcastEpisodeCardKt.restartEpisodeCardPreview(composer, flags);
            case 17:
                // Cases 17 to 23 each restart one StandardEpisodeTeaserKt preview with the forced
                // flag. Adding a variant means adding a new case number, which the constructing
                // side must then pass as kind.
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserNoDownloadPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 18:
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserVideoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 19:
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserMinimalPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 20:
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 21:
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserNotPlayablePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 22:
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserAudioPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 23:
                changed.intValue();
                StandardEpisodeTeaserKt.StandardEpisodeTeaserNoImagePreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 24:
                changed.intValue();
                VideoCards.VideoErrorCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 25:
                changed.intValue();
                VideoCards.VideoLoadingCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 26:
                changed.intValue();
                VideoCards.VideoTeaserCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 27:
                changed.intValue();
                QuickLinksGridKt.QuickLinksGridPreview(composer, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
                return Unit.INSTANCE;
            case 28:
                changed.getClass();
                return QuickLinksGridKt.restartQuickLinksItemPreview(composer, flags);
            default:
                // Reached for kind 29 and for any unlisted value, so a wrong kind renders the
                // empty quick-links preview instead of failing.
                changed.getClass();
                return QuickLinksGridKt.restartQuickLinksEmptyPreview(composer, flags);
        }
    }
}
