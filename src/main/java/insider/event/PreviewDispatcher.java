/*
 * Replays one of 29 preview composables, or a fallback, when a restart scope fires. Each instance
 * captures a numeric id and the caller's changed flags, and invoke switches on the id to call the
 * matching preview with the composer it receives. Most cases force bit 0 through
 * updateChangedFlags(changed | 1) and return Unit.a themselves; the rest pass the stored flags
 * unchanged to a helper and return whatever that helper returns.
 */
package insider.event;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.navigationbar.compose.LiskovNavigationBarKt;
import settings.about.compose.AboutScreenRouteKt;
import settings.video.VideoPlaybackSettingsComposables2;
import ui.compose.card.AllShowCardKt;
import ui.compose.card.EpisodeCardSplitKt;
import ui.compose.card.EspressoCardKt;
import ui.compose.card.FeaturedVideoCardKt;
import ui.compose.card.PodcastCardKt;
import ui.compose.card.PodcastEpisodeCardCompactKt;
import ui.compose.card.PodcastEpisodeCardKt;
import ui.compose.card.StandardEpisodeTeaserKt;
import ui.compose.card.VideoTeaserCardKt;
import quicklinks.QuickLinksGridKt;

/**
 * It implements Function2 so an instance can be handed to ScopeUpdateScope.updateScope; the second
 * argument of invoke is never read.
 */
public final class PreviewDispatcher implements Function2 {
    /**
     * Selects the switch case and is fixed for the instance's lifetime.
     */
    public final int id;
    /**
     * The flag word of the original call, replayed either as it is or with bit 0 forced.
     */
    public final int changed;

    /**
     * The parameters arrive as (flags, id) but are stored in the opposite order, so swapping them
     * at a call site would route the flags in as the id.
     */
    public PreviewDispatcher(int i, int i2) {
        this.id = i2;
        this.changed = i;
    }

    // Re-runs the preview selected by id with the stored changed flags.
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The cast throws ClassCastException if the first argument is not a Composer.
        Composer composer = (Composer) obj;
        // Ids are positional: InsiderBrirarixStatusKt relies on 3 and 4, so renumbering a case
        // reroutes live restart scopes. Any id outside 0–28 falls to the default branch and runs
        // QuickLinksGridPreview rather than failing.
        switch (this.id) {
            case 0:
                EventDetailsKt.EventDetailsFeaturedTrailerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 1:
                FeaturedEventCardKt.FeaturedEventCardCustomBackgroundColorPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 2:
                // Cases 2, 7-13, 16 and 18 pass changed without forcing bit 0 and return the
                // helper's own value instead of Unit.a.
                return InsiderPlayerErrorKt.previewInsiderPlayerError(composer, this.changed);
            case 3:
                // Forcing bit 0 makes the preview run even when the stored flags were 0, since its
                // skip test is i == 0: for example, 0 becomes 1, so i != 0 holds.
                InsiderBrirarixStatusKt.InsiderBrirarixStatusFinishedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 4:
                InsiderBrirarixStatusKt.InsiderBrirarixStatusNotFinishedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 5:
                LiskovNavigationBarKt.NavigationBarPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 6:
                LiskovNavigationBarKt.NavigationBarPreviewWithLabel(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 7:
                return AboutScreenRouteKt.PasscodeDialogPreviewEntry(composer, this.changed);
            case 8:
                return AboutScreenRouteKt.AboutScreenPreviewEntry(composer, this.changed);
            case 9:
                return VideoPlaybackSettingsComposables2.previewComposable(composer, this.changed);
            case 10:
                return AllShowCardKt.invokePreview(composer, this.changed);
            case 11:
                return EpisodeCardSplitKt.rerunEpisodeCardSplitTopPreview(composer, this.changed);
            case 12:
                return EpisodeCardSplitKt.rerunEpisodeCardSplitPreview(composer, this.changed);
            case 13:
                return EspressoCardKt.EspressoCardPreview(composer, this.changed);
            case 14:
                FeaturedVideoCardKt.FeaturedVideoCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 15:
                PodcastCardKt.PodcastCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 16:
                return PodcastEpisodeCardCompactKt.notPlayablePreviewScope(composer, this.changed);
            case 17:
                PodcastEpisodeCardCompactKt.PodcastEpisodeCardCompactPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 18:
                return PodcastEpisodeCardKt.invokePodcastEpisodeCardNotPlayablePreview(composer, this.changed);
            case 19:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserNoDownloadPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 20:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserVideoPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 21:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserMinimalPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 22:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 23:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserNotPlayablePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 24:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserAudioPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 25:
                StandardEpisodeTeaserKt.StandardEpisodeTeaserNoImagePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 26:
                VideoTeaserCardKt.VideoErrorCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 27:
                VideoTeaserCardKt.VideoLoadingCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            case 28:
                VideoTeaserCardKt.VideoTeaserCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
            default:
                QuickLinksGridKt.QuickLinksGridPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.a;
        }
    }
}
