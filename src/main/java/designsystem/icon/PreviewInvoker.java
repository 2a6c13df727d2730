/*
 * Routes a two-argument call from the Compose runtime, a Composer and an Integer, to one of thirty
 * preview composables chosen by a fixed index. The index and the change flags are set at
 * construction and never change, so one class serves every preview in the switch. Most branches
 * set bit 0 of the stored flags and pass them through updateChangedFlags. The two search-bar
 * branches and the header branch instead hand the flags to helpers and return those helpers'
 * results.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.insider2.CymeDexScreenKt;
import app.insider2.InsiderIntroHeaderKt;
import app.compose.dispatch.LiskovSnackbarKt;
import app.ui.compose4.FenviRenKt;
import ai.summary.AiSummaryDialogKt;
import app.feed.list.HomeCollectionHeaders;
import search.compose.SearchBarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

// Runs the preview composable selected by previewIndex.
public final class PreviewInvoker implements Function2 {
    /**
     * Selects the switch branch. Values 0 to 28 name specific previews, and any other value,
     * including negatives, falls to the default snackbar preview.
     */
    public final int previewIndex;
    /**
     * Flags handed to the target preview. They are fixed per instance and are the same on every
     * invocation.
     */
    public final int changedFlags;

    /**
     * changedFlags comes first and previewIndex second, the reverse of the field order, so swapped
     * arguments would select a different preview.
     */
    public PreviewInvoker(int changedFlags, int previewIndex) {
        this.previewIndex = previewIndex;
        this.changedFlags = changedFlags;
    }

    /**
     * obj must be a Composer and obj2 an Integer. Any other type throws ClassCastException, and a
     * null obj2 throws NullPointerException when it is unboxed or when getClass is called on it.
     */
    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Most branches read obj2 only to force its type check and ignore its value. They then
        // pass changedFlags | 1 through updateChangedFlags; for example, stored flags 6 become 7
        // and 0 becomes 1 before that call.
        switch (previewIndex) {
            case 0 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TextSettingsIconsKt.TextSizeBigIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 1 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TextLogoOneLineIconKt.TheEconomistTextLogoOneLineIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 2 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); MaterialIconsKt.ThumbDownFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 3 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); MaterialIconsKt.ThumbUpFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 4 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); MaterialIconsKt.ThumbUpIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 5 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); MaterialIconsKt.ThumbDownIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 6 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TickIconKt.TickIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 7 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TickIconKt.TickIconBasePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 8 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TickIconKt.TickIconLeftAlignedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 9 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TickIconKt.TickIconBoldPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 10 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TickIconKt.TickIconEconomistRedPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 11 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TickIconKt.TickIconSecondaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 12 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); TwibIconKt.TwibIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 13 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); VolumeIcons.VolumeUpIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 14 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); VolumeIcons.VolumeOffIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 15 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); WarningIcons.WarningIconSingaporePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 16 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); WarningIcons.WarningIconTokyoNewYorkPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 17 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); FenviRenKt.LiskovFenviRenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 18 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); AiSummaryDialogKt.AiSummaryDialogPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 19 -> {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // The search-bar previews get the raw stored flags without the | 1, and the
                // helper's return value is passed back as it is.
                int i = changedFlags;
                return SearchBarKt.showPreviewSearchBarText(composer, i);
            }
            case 20 -> {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                // Same as the branch above, for the empty search-bar preview.
                int i = changedFlags;
                return SearchBarKt.showPreviewSearchBarEmpty(composer, i);
            }
            case 21 -> {
                Composer composer = (Composer) obj;
                // This is the only branch that uses obj2's value. It goes in as the third
                // argument, after the stored flags and the composer.
                int i = ((Integer) obj2).intValue();
                int i2 = changedFlags;
                return HomeCollectionHeaders.headerIconContent(i2, composer, i);
            }
            // From here on the branches return to the usual pattern of setting bit 0 and returning
            // Unit.
            case 22 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); CymeDexScreenKt.InsiderErrorStatGeneric(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 23 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); CymeDexScreenKt.InsiderErrorStateNoNetwork(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 24 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); CymeDexScreenKt.CymeDexScreenLoadingPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 25 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); CymeDexScreenKt.InsiderLoadingState(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 26 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); InsiderIntroHeaderKt.InsiderIntroHeaderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 27 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); LiskovSnackbarKt.LiskovSnackbarWithDismissPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            case 28 -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); LiskovSnackbarKt.LiskovSnackbarWithDismissAndActionPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
            // Also catches index 29 and every value outside 0 to 28.
            default -> { Composer composer = (Composer) obj; ((Integer) obj2).intValue(); LiskovSnackbarKt.LiskovSnackbarWithLongTextWithDismissAndActionPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1)); return Unit.INSTANCE; }
        }
    }
}
