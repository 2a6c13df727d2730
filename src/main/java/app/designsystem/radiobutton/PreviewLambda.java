/*
 * Restarts one of thirty preview composables when Compose asks a recompose scope to run again. A
 * preview registers an instance through updateScope, passing its own incoming flags and a fixed
 * kind number. When the runtime later calls invoke with a composer, the switch on kind picks that
 * preview and re-enters it. The instance holds nothing but the two ints, so this one class serves
 * every preview listed here.
 */
package app.designsystem.radiobutton;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.designsystem.icon.AddCircleIcons;
import app.designsystem.icon.AiIcons;
import app.designsystem.icon.BackIcons;
import app.designsystem.icon.BookmarkIcons;
import app.designsystem.icon.CalendarIconKt;
import app.designsystem.icon.CaptionIcons;
import app.designsystem.icon.CastIcons;
import app.designsystem.icon.ChevronIcons;
import app.designsystem.icon.CollectionIcons;
import rennofen.AdPreviews;
import app.coroutines3.ProgressContent;
import badge.BadgePreviews;
import gift.StoryGiftingBottomSheetKt;
import watchnext.WatchNextScreenKt;
import menu.MenuShimmerComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewLambda implements Function2 {
    /**
     * The flags the preview received on the call that registered this lambda. They are replayed so
     * that the restarted call starts from the same per-argument state.
     */
    public final int changed;
    // Selects which preview composable this lambda restarts.
    public final int kind;

    /**
     * The arguments arrive as flags, then kind. The primary radio button preview registers itself
     * as new PreviewLambda(i, 0).
     */
    public PreviewLambda(int changed, int kind) {
        this.kind = kind;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object $composer, Object flags) {
        // The runtime's second argument is unboxed and its value discarded, so the runtime's flags
        // for this pass never reach the preview; only the stored changed value does.
        int i = this.kind;
        Composer composer = (Composer) $composer;
        ((Integer) flags).intValue();
        switch (i) {
            // Most cases OR bit 0 into the stored flags before updateChangedFlags, which sets the
            // force bit so the body runs instead of skipping. For example, kind 0 with changed 0
            // calls the primary radio button preview with updateChangedFlags(1).
            case 0:
                LiskovRadioButtonKt.LiskovRadioButtonPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                BadgePreviews.LiskovBadgeWithTextAndImageNoOutlinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 2:
                BadgePreviews.LiskovBadgeNoOutlinePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 3:
                BadgePreviews.LiskovBadgePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 4:
                AdPreviews.Component_Weekly_Ad_Banner(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 5:
                AdPreviews.Component_Simple_Ad_Banner(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 6:
                MenuShimmerComposables.MenuShimmerPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 7:
                StoryGiftingBottomSheetKt.GenericBottomSheetPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 8:
                WatchNextScreenKt.WatchNextScreenPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 9:
                WatchNextScreenKt.WatchNextScreenAllSizePreviews(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Kinds 10, 11, 12 and 15 pass the stored flags untouched and return whatever the
            // callee returns, so any force bit for them is left to those methods. Every other case
            // returns Unit.
            case 10:
                return ProgressContent.progressPreviewOne(composer, this.changed);
            case 11:
                return ProgressContent.progressPreviewTwo(composer, this.changed);
            case 12:
                return ProgressContent.progressPreviewThree(composer, this.changed);
            case 13:
                AddCircleIcons.AddCircleIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 14:
                AiIcons.AiIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 15:
                return CollectionIcons.collectionIconPreview(composer, this.changed);
            case 16:
                BackIcons.BackIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 17:
                BookmarkIcons.BookmarkRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 18:
                BookmarkIcons.BookmarkFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 19:
                CalendarIconKt.CalendarAddRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 20:
                CalendarIconKt.CalendarMonthRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 21:
                CaptionIcons.CaptionRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 22:
                CaptionIcons.CaptionFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 23:
                CastIcons.CastFilledIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 24:
                CastIcons.CastRoundedIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 25:
                ChevronIcons.ChevronUpIconBasePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 26:
                ChevronIcons.ChevronUpIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 27:
                ChevronIcons.ChevronDownIconPrimaryPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 28:
                ChevronIcons.ChevronDownIconBasePreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind outside 0 to 28, including a negative one, lands here. An unlisted kind
            // therefore never throws and restarts the chevron-right preview.
            default:
                ChevronIcons.ChevronRightIconPreview(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
