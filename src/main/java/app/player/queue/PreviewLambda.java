/*
 * Single Function2 class that sends a Composer to one of many preview composables, chosen by the
 * variant fixed at construction. Each instance always renders the same preview and forwards the
 * change flags captured in its constructor; the flags argument given to invoke is not read. Some
 * cases call a helper that produces the result itself, while others call the composable directly
 * and return Unit.
 */
package app.player.queue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose.text.BaseStyledTextButtonKt;
import app.compose.text.LondonStyledTextButtonKt;
import app.compose.text.NavigationBarTextButtonKt;
import app.compose.text.TextOnlyTextButtonContentKt;
import app.video.player.CompactVideoPlayerControlsKt;
import feed.compose.AddJobTitleCollectionKt;
import feed.compose.AddJobTitleModalKt;
import feed.compose.FeedHeaderKt;
import insider.event.EventDetailBackgroundKt;
import insider.event.EventDetailPositionKt;
import ui.progress.AudioProgressIndicatorPreviewKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    // Selects which preview this instance renders
    public final int variant;
    /**
     * Flags captured at creation and forwarded on every invoke, whatever flags the caller passes.
     */
    public final int changed;

    /**
     * Takes changed first and variant second, so callers must supply the arguments in that order.
     */
    public PreviewLambda(int changed, int variant) {
        this.variant = variant;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Variants 0-28 map to specific previews; any other value, including negatives, falls to
        // the default.
        switch (variant) {
            case 0:
                // A non-Composer first argument throws ClassCastException in every case.
                return PlayerModals.previewPlayerSpeedSheet((Composer) composerArg, changed);
            case 1:
                // Variants 1-3 all reach progress panel previews and differ only in which helper
                // runs.
                return PlayerProgressPanelKt2.previewChapterSeek((Composer) composerArg, changed);
            case 2:
                return PlayerProgressPanelKt2.previewWithChapters((Composer) composerArg, changed);
            case 3:
                return PlayerProgressPanelKt2.previewPanel((Composer) composerArg, changed);
            case 4:
                return PlayerQueueEmptyStateKt2.invokePreview((Composer) composerArg, changed);
            case 5:
                // Direct composable calls set bit 0 of the stored flags and pass the result
                // through updateChangedFlags, e.g. a stored 0 is sent as updateChangedFlags(1).
                PlayerQueueHeaderKt.FixedQueueHeaderPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 6:
                PlayerQueueHeaderKt.CustomQueueHeaderPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 7:
                // Helper calls pass the stored flags unchanged and return whatever the helper
                // returns.
                return PlayerQueueHeaderKt.invokePlayerQueueHeaderPreview((Composer) composerArg, changed);
            case 8:
                return PlayerQueueComponents.previewPlayerItemQueueSheet((Composer) composerArg, changed);
            case 9:
                return PlayerQueueComponents.previewDownloadWidget((Composer) composerArg, changed);
            case 10:
                PlayerQueueComponents.PlayerEditQueueItemPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 11:
                PlayerQueueComponents.PlayerQueueItemPreviewRead((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 12:
                PlayerQueueComponents.PlayerQueueItemPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 13:
                SelectionFixedDisplays.SelectionFixedDisplayPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 14:
                return SelectWidgets.invokeEditQueueSelectAllCheckboxPreview((Composer) composerArg, changed);
            case 15:
                return SelectWidgets.invokeEditQueueCheckboxPreview((Composer) composerArg, changed);
            case 16:
                // From here on the previews come from outside the player queue package: shared
                // text buttons, audio progress, video controls, feed and event screens.
                return BaseStyledTextButtonKt.invokePreview((Composer) composerArg, changed);
            case 17:
                return LondonStyledTextButtonKt.showLondonStyledTextButtonPreview((Composer) composerArg, changed);
            case 18:
                return NavigationBarTextButtonKt.showNavigationBarTextButtonPreview((Composer) composerArg, changed);
            case 19:
                return TextOnlyTextButtonContentKt.showTextOnlyTextButtonContentPreviews((Composer) composerArg, changed);
            case 20:
                AudioProgressIndicatorPreviewKt.AudioProgressIndicatorPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            case 21:
                return CompactVideoPlayerControlsKt.runTrailerPreview((Composer) composerArg, changed);
            case 22:
                return CompactVideoPlayerControlsKt.runPreview((Composer) composerArg, changed);
            case 23:
                return AddJobTitleCollectionKt.previewAddJobTitleCollection((Composer) composerArg, changed);
            case 24:
                return AddJobTitleModalKt.previewJobTitlePickerContent((Composer) composerArg, changed);
            case 25:
                return FeedHeaderKt.previewB2BNoOrg((Composer) composerArg, changed);
            case 26:
                return FeedHeaderKt.previewB2C((Composer) composerArg, changed);
            case 27:
                return FeedHeaderKt.previewB2BWithOrg((Composer) composerArg, changed);
            case 28:
                EventDetailBackgroundKt.EventDetailBodyPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
            // Renders the event overview preview for variant 29 and for every other value not
            // listed above.
            default:
                EventDetailPositionKt.EventOverviewPreview((Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return Unit.INSTANCE;
        }
    }
}
