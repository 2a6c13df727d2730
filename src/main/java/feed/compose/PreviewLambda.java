/*
 * Dispatches to one of thirty preview composables that take no arguments of their own, picking the
 * callee by classId. Each callee gets the Composer passed as the first argument together with the
 * stored changedFlags. An instance holds only the id and the mask, both fixed at construction, so
 * one class serves every preview listed here. Two call shapes appear. Some cases null-check the
 * Integer argument, pass changedFlags unchanged and return the callee's own result. The others
 * unbox the Integer, call with updateChangedFlags(changedFlags | 1) and return Unit.INSTANCE.
 */
package feed.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.insider.event.EventDetailBackgroundKt;
import app.insider.event.EventDetailHost;
import app.insider.event.EventDetailsFeaturedTrailer;
import app.insider.event.InsiderBrirarixStatusKt;
import app.insider.event.PreviewSpec;
import app.insider.event.SkipNextIconButtonLargePreviewParams;

import app.player.composables.LargePlayerNestedTabsKt;
import app.player.composables.PlaceholderSlot;
import app.player.composables.PlayerControlPanelKt;
import app.player.composables.PlayerModals;
import app.player.composables.PlayerProgressPanels;
import app.player.composables.PlayerQueueEmptyStateKt;
import app.player.composables.PlayerQueueItemKt;
import app.player.composables.PlayerSelectionFixedDisplayKt;
import app.player.composables.CustomQueueKt;

// Lambda implementation for Preview composables
public final class PreviewLambda implements Function2 {

    /**
     * Ids 0 to 28 each map to one case; every other value, negative ones included, falls through
     * to SelectionFixedDisplayPreview.
     */
    public final int classId;
    /**
     * Change mask forwarded to the preview; whether bit 0 is added first depends on the case.
     */
    public final int changedFlags;

    public PreviewLambda(int changedFlags, int id) {
        this.classId = id;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object composer2) {
        // Both casts run before the switch, so a first argument that is not a Composer, or a
        // second that is not an Integer, throws ClassCastException for every id; a null Integer
        // passes the cast and fails later in the case.
        Composer composer1 = (Composer) composer;
        Integer num = (Integer) composer2;
        switch (classId) {
            case 0:
                // getClass() throws NullPointerException on a null Integer and its result is
                // unused. Cases of this shape pass changedFlags exactly as stored and hand back
                // the callee's return value, so id 0 with mask 4 sends 4.
                num.getClass();
                return JobTitleCollectionKt.previewAddJobTitleCollection(composer1, changedFlags);
            case 1:
                num.getClass();
                return AddJobTitleModalKt.previewJobTitlePickerContent(composer1, changedFlags);
            case 2:
                num.getClass();
                // Cases 2 to 4 reach three different functions in FeedHeaderKt; only the id tells
                // them apart.
                return FeedHeaderKt.B2BNoOrgPreview(composer1, changedFlags);
            case 3:
                num.getClass();
                return FeedHeaderKt.B2CPreview(composer1, changedFlags);
            case 4:
                num.getClass();
                return FeedHeaderKt.B2BWithOrgPreview(composer1, changedFlags);
            case 5:
                // intValue() likewise throws on null and its value is discarded. Here bit 0 is
                // added first, so with changedFlags 0 the callee receives updateChangedFlags(1),
                // and the case always returns Unit.INSTANCE whatever the callee does.
                num.intValue();
                EventDetailBackgroundKt.EventDetailBodyPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                num.intValue();
                EventDetailHost.EventOverviewPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                EventDetailsFeaturedTrailer.EventDetailsFeaturedTrailerPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                PreviewSpec.FeaturedEventCardCustomBackgroundColorPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                num.getClass();
                // Case 9 calls content on SkipNextIconButtonLargePreviewParams and returns its
                // result, the same shape as cases 0 to 4.
                return SkipNextIconButtonLargePreviewParams.content(composer1, changedFlags);
            case 10:
                num.intValue();
                InsiderBrirarixStatusKt.InsiderBrirarixStatusFinishedPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                InsiderBrirarixStatusKt.InsiderBrirarixStatusNotFinishedPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                num.getClass();
                // Cases 12 to 20 all use the shape that passes the mask raw and returns the
                // callee's result.
                return CustomQueueKt.CustomQueuePreview(composer1, changedFlags);
            case 13:
                num.getClass();
                return LargePlayerNestedTabsKt.LargePlayerNestedTabsPreview(composer1, changedFlags);
            case 14:
                num.getClass();
                return PlayerControlPanelKt.PlayerControlPanelPreview(composer1, changedFlags);
            case 15:
                num.getClass();
                return PlayerModals.SleepTimerSheetPreview(composer1, changedFlags);
            case 16:
                num.getClass();
                return PlayerModals.PlayerSpeedSheetPreview(composer1, changedFlags);
            case 17:
                num.getClass();
                return PlayerProgressPanels.PlayerProgressPanelPreview(composer1, changedFlags);
            case 18:
                num.getClass();
                return PlayerProgressPanels.PlayerProgressBarPreview(composer1, changedFlags);
            case 19:
                num.getClass();
                return PlayerProgressPanels.PlayerProgressContentPreview(composer1, changedFlags);
            case 20:
                num.getClass();
                return PlayerQueueEmptyStateKt.PlayerQueueEmptyStatePreview(composer1, changedFlags);
            case 21:
                num.intValue();
                // Cases 21 and 22 use the Unit-returning shape, while case 23 in the same
                // PlaceholderSlot class returns its callee's result, so the shape follows the
                // function, not the class.
                PlaceholderSlot.FixedQueueHeaderPreview(composer1,
            RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                PlaceholderSlot.CustomQueueHeaderPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                num.getClass();
                return PlaceholderSlot.PlaceholderSlotPreview(composer1, changedFlags);
            case 24:
                num.getClass();
                // Cases 24 and 25 return the callee's result, while 26 to 28 in the same
                // PlayerQueueItemKt use the Unit shape with bit 0 added.
                return PlayerQueueItemKt.PlayerQueueItemSheetPreview(composer1, changedFlags);
            case 25:
                num.getClass();
                return PlayerQueueItemKt.DownloadWidgetPreview(composer1, changedFlags);
            case 26:
                num.intValue();
                PlayerQueueItemKt.PlayerEditQueueItemPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                PlayerQueueItemKt.PlayerQueueItemPreviewRead(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                PlayerQueueItemKt.PlayerQueueItemPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            default:
                // Reached for id 29 and for any id outside 0 to 28, so an unexpected id shows this
                // preview instead of failing.
                num.intValue();
                PlayerSelectionFixedDisplayKt.SelectionFixedDisplayPreview(composer1,
                        RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
