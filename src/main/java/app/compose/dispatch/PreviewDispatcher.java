/*
 * Routes one Function2 call to one of many preview composables, chosen by a caseIndex fixed at
 * construction. Each invocation forwards the given composer and the stored changedFlags, and most
 * cases first unbox the second argument as an Integer and discard it. Cases that call a preview
 * directly add the force bit and adjust the flags, then return Unit. Cases that call a helper pass
 * changedFlags unchanged and return that helper's result.
 */
package app.compose.dispatch;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.explore.search.InsiderEventCardWithSnippetKt;
import app.explore.search.PodcastShowCards;
import app.explore.search.TopicCardSnippets;
import app.explore.search.VerticalVideoCardWithSnippetKt;
import app.liskov.htmltext.MarkdownTextHelperKt;
import app.ads.WeeklyAdLoaderKt;
import app.player.ui.PlayerQueueBottomSheet;
import app.player.ui.PlayerScreenKt;
import app.player2.InsiderVideoPlayerKt;
import app.player2.VideoPlayerControlsKt;
import app.preference.compose.ManageNotificationAuthBottomSheets;
import app.preference.compose.TorlaLiaScreenRouteKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ui.compose.feedback.FeedbackKt;

import video.player.compose.CompactVideoPlayerControlsKt;

public final class PreviewDispatcher implements Function2 {
    /**
     * Selects the target; 0 to 28 each have their own case, and any other value, negatives
     * included, falls to the default case.
     */
    public final int caseIndex;
    /**
     * Flags of the original call, kept so a replay can reuse them.
     */
    public final int changedFlags;

    /**
     * Takes changedFlags first and caseIndex second, the reverse of the field order, so swapped
     * arguments would silently pick another preview.
     */
    public PreviewDispatcher(int changedFlags, int caseIndex) {
        this.caseIndex = caseIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object integerValue) {
        // Every case casts the first argument to Composer, so anything else throws
        // ClassCastException.
        switch (this.caseIndex) {
            case 0: {
                ((Integer) integerValue).intValue();
                // changedFlags | 1 sets bit 0 so the preview runs rather than skips;
                // updateChangedFlags then adjusts the remaining bits for the new call.
                LiskovSnackbarKt.LiskovSnackbarWithActionPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                ((Integer) integerValue).intValue();
                LiskovSnackbarKt.LiskovSnackbarWithoutCloseAndActionPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                ((Integer) integerValue).intValue();
                // Unlike the direct calls, this helper gets changedFlags as stored, without the
                // force bit, and its return value becomes invoke's result.
                return PagerDotIndicatorKt.invokePagerDotIndicatorPreview((Composer) composer, this.changedFlags);
            }
            case 3: {
                ((Integer) integerValue).intValue();
                SectionHeaders.SectionHeaderWithPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 4: {
                ((Integer) integerValue).intValue();
                ToggleItemKt.ToggleItemPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 5: {
                ((Integer) integerValue).intValue();
                ToggleItemKt.ToggleItemDisablePreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Cases 6, 11, 12, 17, 18 and 19 skip the unboxing, so their second argument is never
            // checked.
            case 6:
                return FeedbackKt.feedbackPreviewContent((Composer) composer, this.changedFlags);
            case 7: {
                ((Integer) integerValue).intValue();
                MarkdownTextHelperKt.MarkdownTextPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 8: {
                ((Integer) integerValue).intValue();
                // Cases 2, 8 to 10, 13, 14 and 22 both unbox the argument and use the helper
                // pattern with raw changedFlags.
                return InsiderEventCardWithSnippetKt.renderInsiderEventCardWithSnippetPreview((Composer) composer, this.changedFlags);
            }
            case 9: {
                ((Integer) integerValue).intValue();
                return PodcastShowCards.showPodcastShowCardWithSnippetPreview((Composer) composer, this.changedFlags);
            }
            case 10: {
                ((Integer) integerValue).intValue();
                return TopicCardSnippets.showPreview((Composer) composer, this.changedFlags);
            }
            case 11:
                return VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippetNoPosterPreviewUpdate((Composer) composer, this.changedFlags);
            case 12:
                return VerticalVideoCardWithSnippetKt.VerticalVideoCardWithSnippetPreviewUpdate((Composer) composer, this.changedFlags);
            case 13: {
                ((Integer) integerValue).intValue();
                return InsiderVideoPlayerKt.previewPlaybackStateEnded((Composer) composer, this.changedFlags);
            }
            case 14: {
                ((Integer) integerValue).intValue();
                return InsiderVideoPlayerKt.previewPlaybackStateError((Composer) composer, this.changedFlags);
            }
            case 15: {
                ((Integer) integerValue).intValue();
                // This case passes null as the first argument ahead of the composer.
                VideoPlayerControlsKt.VideoPlayerControls(null, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 16: {
                ((Integer) integerValue).intValue();
                ManageNotificationAuthBottomSheets.ManageNotificationAuthBottomSheetContentPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 17:
                return TorlaLiaScreenRouteKt.genericErrorPagePreview((Composer) composer, this.changedFlags);
            case 18:
                return TorlaLiaScreenRouteKt.networkErrorPagePreview((Composer) composer, this.changedFlags);
            case 19:
                return TorlaLiaScreenRouteKt.loadingPagePreview((Composer) composer, this.changedFlags);
            case 20: {
                ((Integer) integerValue).intValue();
                CompactVideoPlayerControlsKt.CompactVideoPlayerControlsTrailerPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 21: {
                ((Integer) integerValue).intValue();
                CompactVideoPlayerControlsKt.CompactVideoPlayerControlsPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 22: {
                ((Integer) integerValue).intValue();
                return WeeklyAdLoaderKt.weeklyAdLoaderPreviewContent((Composer) composer, this.changedFlags);
            }
            case 23: {
                ((Integer) integerValue).intValue();
                PlayerQueueBottomSheet.PlayerFixedQueueBottomSheetPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 24: {
                ((Integer) integerValue).intValue();
                PlayerScreenKt.PlayerScreenEmptyStatePreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 25: {
                ((Integer) integerValue).intValue();
                PlayerScreenKt.PlayerQueueItemPreviewRead((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 26: {
                ((Integer) integerValue).intValue();
                PlayerScreenKt.CustomQueueHeaderPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 27: {
                ((Integer) integerValue).intValue();
                PlayerScreenKt.PlayerEditQueueItemPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 28: {
                ((Integer) integerValue).intValue();
                PlayerScreenKt.FixedQueueHeaderPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Catches 29 and every value outside 0 to 28.
            default: {
                ((Integer) integerValue).intValue();
                PlayerScreenKt.PlayerQueueItemPreview((Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
