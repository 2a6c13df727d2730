/*
 * Dispatches on kind to one of thirty preview composables, covering the player, bottom sheets,
 * download icons, banners, preference headers and bookmark screens. Each call gets the composer
 * and a flag derived from the captured changed value. The Integer argument is only checked or
 * unboxed, never used. The branches take two shapes: some call a preview with
 * updateChangedFlags(changed | 1) and return Unit themselves, while others pass changed untouched
 * and return whatever the callee returns.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.banner.BannerAlertKt;
import app.banner.BannerComponents;
import app.ui.bottomsheet.LanneRixBottomSheetKt;
import app.ui.bottomsheet.DeleteActionBottomSheetKt;
import app.ui.bottomsheet.ErrorBottomSheetKt;
import app.ui.bottomsheet.GenericBottomSheetKt;
import app.ui.bottomsheet.LoadingBottomSheetKt;
import app.ui.bottomsheet.PlayerQueueBottomSheet;
import app.ui.downloads.DownloadStatusIconKt;
import app.ui.expandable.ExpandableSectionKt;
import bookmark.compose.BookmarkListShimmerKt;
import bookmark.compose.BookmarkScreenKt;
import feature.player.composables.ChaptersListOptionsModalKt;
import feature.player.composables.PlayerSelectionFixedDisplayKt;
import feature.player.composables.SelectWidgets;
import torlalia.collections.PreferenceHeaderKt;

public final class PreviewLambda implements Function2 {
    public final int kind;
    /**
     * The flags captured for the preview call; each case below fixes whether they are passed raw
     * or adjusted.
     */
    public final int changed;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        // Both casts happen before the switch, so a non-Composer arg1 or a non-Integer arg2 fails
        // for every kind.
        int kind = this.kind;
        Composer composer = (Composer) arg1;
        Integer intValue = (Integer) arg2;

        switch (kind) {
            case 0:
                // Unboxing here only fails on null. Bit 0 is then set on changed before
                // updateChangedFlags, so changed 0 reaches the preview as updateChangedFlags(1).
                intValue.intValue();
                // Kinds 0 to 2 are the player screen, speed sheet and sleep timer sheet previews.
                PlayerScreenComposables.PlayerScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                intValue.intValue();
                PlayerSpeedBottomSheetKt.PlayerSpeedBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                intValue.intValue();
                SleepTimerBottomSheetKt.SleepTimerBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                // getClass only rejects a null arg2. changed goes to the callee unmodified, and
                // the callee's return value becomes this lambda's result.
                intValue.getClass();
                return PreferenceHeaderKt.invokePreferenceSectionHeaderPreview(composer, this.changed);
            case 4:
                intValue.getClass();
                return PreferenceHeaderKt.invokePreferenceHeaderPreview(composer, this.changed);
            case 5:
                intValue.intValue();
                ExpandableSectionKt.ExpandableSectionPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                intValue.getClass();
                // Kinds 6 and 7 are the banner previews, and both pass changed raw.
                return BannerAlertKt.BannerAlertPreview(composer, this.changed);
            case 7:
                intValue.getClass();
                return BannerComponents.BannerComponentsPreview(composer, this.changed);
            case 8:
                intValue.intValue();
                // Kinds 8 through 17 are the ten download status icon previews in primary and
                // secondary variants, each with the adjusted flags.
                DownloadStatusIconKt.DownloadCompletedSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                intValue.intValue();
                DownloadStatusIconKt.DownloadErrorSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 10:
                intValue.intValue();
                DownloadStatusIconKt.DownloadingIndeterminateSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 11:
                intValue.intValue();
                DownloadStatusIconKt.DownloadingPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 12:
                intValue.intValue();
                DownloadStatusIconKt.DefaultDownloadSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 13:
                intValue.intValue();
                DownloadStatusIconKt.DownloadErrorPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                intValue.intValue();
                DownloadStatusIconKt.DefaultDownloadPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                intValue.intValue();
                DownloadStatusIconKt.DownloadingSecondaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 16:
                intValue.intValue();
                DownloadStatusIconKt.DownloadCompletedPrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                intValue.intValue();
                DownloadStatusIconKt.DownloadingIndeterminatePrimaryIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                intValue.intValue();
                // Kinds 18 to 20 are player feature previews; only 20 passes changed raw and
                // returns its callee's result.
                ChaptersListOptionsModalKt.ChaptersListOptionsModalPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                intValue.intValue();
                PlayerSelectionFixedDisplayKt.SelectionFixedDisplayPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                intValue.getClass();
                return SelectWidgets.previewEditQueueSelectAllCheckbox(composer, this.changed);
            case 21:
                intValue.intValue();
                // Kinds 21 to 25 are bottom sheet previews with the adjusted-flag, Unit-returning
                // shape; kind 26 goes back to the raw shape.
                LanneRixBottomSheetKt.LanneRixBottomSheetContentPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                intValue.intValue();
                DeleteActionBottomSheetKt.DeleteActionBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                intValue.intValue();
                ErrorBottomSheetKt.ErrorBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                intValue.intValue();
                GenericBottomSheetKt.GenericBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                intValue.intValue();
                LoadingBottomSheetKt.LoadingBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                intValue.getClass();
                return PlayerQueueBottomSheet.renderPreview(composer, this.changed);
            case 27:
                intValue.getClass();
                // Kinds 27 and 28 are bookmark previews that pass changed unmodified.
                return BookmarkListShimmerKt.BookmarkListShimmerPreview(composer, this.changed);
            case 28:
                intValue.getClass();
                return BookmarkScreenKt.pagingLoadedPreview(composer, this.changed);
            // Any kind outside 0 to 28, negatives included, falls through to the empty paging
            // preview, so a kind out of range still renders something.
            default:
                intValue.getClass();
                return BookmarkScreenKt.pagingEmptyPreview(composer, this.changed);
        }
    }

    /**
     * Takes changed first and kind second, the reverse of the field order, so swapping them at a
     * call site selects a different preview. Example: new PreviewLambda(0, 8) shows the completed
     * secondary download icon with changed 0.
     */
    public PreviewLambda(int i, int i2) {
        this.kind = i2;
        this.changed = i;
    }
}
