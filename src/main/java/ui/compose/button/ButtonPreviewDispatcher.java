/*
 * Routes a Compose invocation to one of thirty static preview or content functions, chosen by the
 * index given at construction. Each call casts its two arguments to Composer and Integer and
 * forwards both unchanged, returning whatever the target returns. Indexes 0 to 28 map to explicit
 * cases, and any other value, including negatives, reaches StartWatching.renderMobilePreview.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class ButtonPreviewDispatcher implements Function2 {
    /**
     * Fixed for the instance's lifetime, so one object always dispatches to the same target.
     */
    public final /* synthetic */ int index;

    public ButtonPreviewDispatcher(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // Casting before the switch means a non-Composer or non-Integer argument fails the same
        // way for every index.
        Composer composer = (Composer) p0;
        Integer value = (Integer) p1;
        switch (this.index) {
            case 0:
                return FilterByCategoryButtonContent.renderTitleButton(composer, value);
            case 1:
                return SettingsBackHeader.renderPreviews(composer, value);
            case 2:
                return NetworkObserver.previewLightMode(composer, value);
            // Cases 3 and 4 share an owner and differ only in light versus dark preview, as cases
            // 17 to 19 share BottomSheetBackPressHandler.
            case 3:
                return BottomSheetTopContent.previewLight(composer, value);
            case 4:
                return BottomSheetTopContent.previewDark(composer, value);
            case 5:
                return BottomCenterAccessibleContent.bottomCenterAccessible$lambda$4(composer, value);
            case 6:
                return MobilePreviewContent.MobilePreview(composer, value);
            case 7:
                return NotMobilePreviewContent.notMobilePreview(composer, value);
            case 8:
                return NotMobilePreviewContent.notMobileAccessiblePreview(composer, value);
            case 9:
                return NotMobilePreviewContent.mediaSettingsContentPreview(composer, value);
            case 10:
                return RowActionContent.rowActionContentPreview(composer, value);
            case 11:
                return IddPreviewContent.iddPreview(composer, value);
            case 12:
                return MenuPreviewContent.menuPreview(composer, value);
            case 13:
                return MenuPreviewContent.menuContent$lambda$9(composer, value);
            case 14:
                return ActionValueLabelFlags.PlaybackSpeedSettingsComposable(composer, value);
            case 15:
                return PlaybackSpeedSettingsPreview.PreviewPlaybackSpeedSettings(composer, value);
            case 16:
                return TopAppBarContainer.DefaultToolbar$lambda$3(composer, value);
            case 17:
                return BottomSheetBackPressHandler.LightTheme(composer, value);
            case 18:
                return BottomSheetBackPressHandler.DriveModePreview(composer, value);
            case 19:
                return BottomSheetBackPressHandler.LightThemeLarge(composer, value);
            case 20:
                return UseSheetContent._set_use_sheet_$lambda$9(composer, value);
            case 21:
                return BackInvokeDispatcher.PlaybackSpeedSelector(composer, value);
            case 22:
                return BackInvokeDispatcher.renderPreviewLight(composer, value);
            case 23:
                return RefreshHeader.previewRefreshHeaderLight(composer, value);
            case 24:
                return UpgradeTakeover.UpgradeTakeoverWithoutAcceptTerms(composer, value);
            case 25:
                return DigitalExerciseContentPreviewData.DigitalExercisePreviewFocusOnRadioButton(composer, value);
            case 26:
                return DigitalExerciseContentPreviewData.DigitalExercisePreview(composer, value);
            case 27:
                return BoostIconStrip.KeepSettingState$lambda$11(composer, value);
            case 28:
                return CopyTypeFooter.AddNoteButtonPreview(composer, value);
            // Reached for index 29 and for any index outside 0 to 28.
            default:
                return StartWatching.renderMobilePreview(composer, value);
        }
    }
}
