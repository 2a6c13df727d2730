/*
 * Bundles the captured arguments of four composable slot contents into one Function2 and picks the
 * target by kind, which each constructor fixes: 0 for the audio info icon, 1 for the compact video
 * controls, 2 for the hero carousel teaser toolbar and 3 for the podcast episode toolbar. The
 * three Object fields are typed only by the constructor that set them. invoke casts them back
 * according to kind, passes them with the Composer and the caller's int to the matching function,
 * and returns that function's result unchanged.
 */
package app.player2;

import androidx.compose.runtime.Composer;

import app.content.feed.ArticleTeaser;
import app.content.feed.PodcastEpisodeCardUiModel;
import app.lambdas2.BottomSheetState;
import app.video.player.CompactVideoPlayerControlsKt;
import app.video.player.PlayerControlCallbacks;
import app.video.player.VideoUiState;
import app.audio.teaser.TeaserAudioState;
import app.audio.teaser.TeaserBookmarkState;
import ui.compose.card.HeroCarouselCardKt;
import ui.compose.card.PodcastEpisodeCardKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    /**
     * Chooses the branch in invoke; it is final and set only by the constructors, so the casts in
     * each branch match the types stored with that kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean enabled;

    public ComposableContentLambda(boolean enabled, ki1.b0_2 first, BottomSheetState second, Function0 third) {
        this.kind = 0;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public ComposableContentLambda(VideoUiState first, PlayerControlCallbacks second, rm.t third, boolean enabled) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.third = third;
        this.enabled = enabled;
    }

    public ComposableContentLambda(ArticleTeaser first, boolean enabled, TeaserAudioState second, TeaserBookmarkState third) {
        this.kind = 2;
        this.first = first;
        this.enabled = enabled;
        this.second = second;
        this.third = third;
    }

    /**
     * The parameters arrive as first, third, second, so the first Function0 is stored in third and
     * the second in second; invoke passes third then second, which restores the order the caller
     * gave.
     */
    public ComposableContentLambda(PodcastEpisodeCardUiModel first, Function0 third, Function0 second, boolean enabled) {
        this.kind = 3;
        this.first = first;
        this.third = third;
        this.second = second;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                ki1.b0_2 first = (ki1.b0_2) this.first;
                BottomSheetState second = (BottomSheetState) this.second;
                Function0 third = (Function0) this.third;
                Composer composer = (Composer) o;
                // Unlike the restart wrappers in this package, this forwards the caller's changed
                // int as is rather than recomputing it from stored flags.
                int intValue = (Integer) o1;
                return VideoPlayerControlsKt.audioInfoIconContent(
                        enabled, first, second, third, composer, intValue);
            case 1:
                VideoUiState first1 = (VideoUiState) this.first;
                PlayerControlCallbacks second1 = (PlayerControlCallbacks) this.second;
                rm.t third1 = (rm.t) this.third;
                Composer composer1 = (Composer) o;
                int intValue1 = (Integer) o1;
                return CompactVideoPlayerControlsKt.invokeControlsLambda(first1, second1, third1, enabled, composer1, intValue1);
            case 2:
                ArticleTeaser first2 = (ArticleTeaser) this.first;
                TeaserAudioState second2 = (TeaserAudioState) this.second;
                TeaserBookmarkState third2 = (TeaserBookmarkState) this.third;
                Composer composer2 = (Composer) o;
                int intValue2 = (Integer) o1;
                return HeroCarouselCardKt.heroCarouselTeaserToolbar(first2, enabled, second2, third2, composer2, intValue2);
            // Any kind outside 0 to 2 lands here; among the constructors only the podcast one
            // produces such a kind, namely 3.
            default:
                PodcastEpisodeCardUiModel first3 = (PodcastEpisodeCardUiModel) this.first;
                Function0 third3 = (Function0) this.third;
                Function0 second3 = (Function0) this.second;
                Composer composer3 = (Composer) o;
                int intValue3 = (Integer) o1;
                return PodcastEpisodeCardKt.invokePodcastEpisodeToolbarContent(first3, third3, second3, enabled, composer3, intValue3);
        }
    }
}
