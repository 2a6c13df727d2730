/*
 * Acts as the restart function for preview composables. Each instance stores a changed-flags value
 * and a variant, and on invoke it calls the preview chosen by the variant with the given Composer.
 * The Integer passed to invoke is only unboxed or null-checked, and the stored changedFlags value
 * is what reaches the preview. Variants 0, 1 and 5 pass changedFlags unchanged to a helper and
 * return that helper's result. Every other variant adds the lowest flag bit, runs it through
 * RecomposeScopeImplKt.updateChangedFlags, calls the preview and returns Unit.
 */
package bookmark.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import feature.insider.ui.ShowHeader;

import app.buildqueue.BuildQueueScreenKt;
import app.settings.downloads.DownloadPreferencesSettingComposables;

import ui.compose.button.AiButtonKt;
import ui.compose.button.AudioModeButtonComposables;
import ui.compose.button.BackIconButtonKt;
import ui.compose.button.BookmarkIconButtonKt;
import ui.compose.button.CalendarIconButtonKt;
import ui.compose.button.CaptionIconButtonKt;
import ui.compose.button.CastIconButtonKt;
import ui.compose.button.ChevronIconButtonKt;
import ui.compose.button.CloseIconButtons;
import ui.compose.button.DownloadButtons;
import ui.compose.button.FollowButtonKt;
import ui.compose.button.GiftIconButtonKt;
import ui.compose.button.HandleIconButtonKt;
import ui.compose.button.InfoIconButtonKt;
import ui.compose.button.InsiderButtonKt;
import ui.compose.button.JumpToLiveButtonKt;
import ui.compose.button.MenuButtonKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewRunner implements Function2 {
    /**
     * The changed mask given to the preview on every call; invoke never updates it from its own
     * arguments.
     */
    public final int changedFlags;
    public final int variant;

    /**
     * The first argument is the flags and the second is the variant, the reverse of the other
     * classes here, which take their payload first and the variant second. Swapping them selects a
     * different preview.
     */
    public PreviewRunner(int i, int i2) {
        this.variant = i2;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        Composer composer = (Composer) obj;
        Integer num = (Integer) obj2;
        switch (variant) {
            case 0:
                // getClass is called only to throw NullPointerException when the Integer is null;
                // its value is not used.
                num.getClass();
                // The helper receives changedFlags exactly as stored, and its return value is what
                // invoke returns.
                return BookmarkScreenKt.errorScreenPreview(composer, this.changedFlags);
            case 1:
                num.getClass();
                return BookmarkScreenKt.pagingInitialLoadingPreview(composer, this.changedFlags);
            case 2:
                // Unboxing also fails on a null Integer, so every variant rejects a null second
                // argument before anything is drawn.
                num.intValue();
                // OR with 1 sets the lowest bit, the same bit the render bodies in LambdaHolder
                // pass on as i & 1. For example, stored flags 6 become 7 before updateChangedFlags
                // processes them.
                BookmarkPreviews.BookmarkSyncedCardPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                num.intValue();
                BookmarkPreviews.BookmarkCreateAccountPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                num.intValue();
                // Calls ShowHeader's preview from feature.insider.ui, so this runner is not
                // limited to bookmark screens.
                ShowHeader.ShowHeaderPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                num.getClass();
                // Like variants 0 and 1, this path returns the helper's result directly and passes
                // the flags without setting the lowest bit.
                return BuildQueueScreenKt.renderAppBarPreview(composer, this.changedFlags);
            case 6:
                num.intValue();
                // Calls the download preferences settings screen preview with the same flag
                // handling as the other Unit-returning variants.
                DownloadPreferencesSettingComposables.DownloadPreferencesSettingScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                num.intValue();
                // Variants 7 through 28 and the default each call a single button preview from
                // ui.compose.button, all with the same flag handling.
                AiButtonKt.AiIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                num.intValue();
                AudioModeButtonComposables.AudioModeButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                num.intValue();
                BackIconButtonKt.BackIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                num.intValue();
                BookmarkIconButtonKt.BookmarkIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                num.intValue();
                // This preview's name says it covers every calendar button state in one call; the
                // runner treats it like the others.
                CalendarIconButtonKt.CalendarButtonIconPreview_AllStates(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                num.intValue();
                CaptionIconButtonKt.CaptionIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                num.intValue();
                // CaptionIconButtonKt supplies two variants, 12 and 13, each calling a different
                // preview.
                CaptionIconButtonKt.CaptionStandaloneStaticIconPrimaryButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                num.intValue();
                CastIconButtonKt.CastIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                num.intValue();
                // Variants 15 and 16 split the chevron previews into down and up.
                ChevronIconButtonKt.ChevronDownIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                num.intValue();
                ChevronIconButtonKt.ChevronUpIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                num.intValue();
                // CloseIconButtons supplies three consecutive variants, 17 to 19: plain, circle
                // and inverse.
                CloseIconButtons.CloseIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                num.intValue();
                CloseIconButtons.CloseIconButtonCirclePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                num.intValue();
                CloseIconButtons.CloseIconButtonInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                num.intValue();
                // Variant 20 calls the secondary download preview and 21 the primary one.
                DownloadButtons.DownloadSecondaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                num.intValue();
                DownloadButtons.DownloadPrimaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                num.intValue();
                // Variant 22 calls FollowingButtonPreview and 23 FollowButtonPreview.
                FollowButtonKt.FollowingButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                num.intValue();
                FollowButtonKt.FollowButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                num.intValue();
                GiftIconButtonKt.GiftIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                num.intValue();
                HandleIconButtonKt.HandleIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                num.intValue();
                InfoIconButtonKt.InfoIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                num.intValue();
                InsiderButtonKt.InsiderButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 28:
                num.intValue();
                JumpToLiveButtonKt.JumpToLiveButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            // Any variant above 28 or below 0 ends up here and calls MenuButtonCompactPreview.
            default:
                num.intValue();
                MenuButtonKt.MenuButtonCompactPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
