/*
 * Routes a two-argument function call to one of thirty icon preview composables, chosen by a
 * selector fixed at construction. invoke receives a Composer and an Integer of changed bits. It
 * does not use that Integer's value and passes on the stored flags instead, in most cases with bit
 * 0 ORed in before updateChangedFlags. Selectors 1 and 2 differ: they pass the flags unchanged and
 * return whatever the PdfViewerMenuIcons method returns, while every other case returns
 * Unit.INSTANCE. Both fields are final, so one instance can be invoked any number of times with
 * the same routing.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Implements the raw Function2, so arguments arrive as Object and each case casts them; an
 * argument of the wrong type surfaces as a ClassCastException when invoke runs.
 */
public final class IconPreviewRecomposer implements Function2 {
    /**
     * Changed bits captured at construction; they are reused on every invoke in place of the
     * Integer passed in.
     */
    public final int flags;
    /**
     * Picks the preview to run: 0 through 28 have explicit cases, and any other value, negative
     * ones included, falls to the default case.
     */
    public final int selector;

    /**
     * The first argument becomes flags and the second becomes selector, so new
     * IconPreviewRecomposer(0, 12) runs SearchIconPreview with flags 0.
     */
    public IconPreviewRecomposer(int i, int i2) {
        this.selector = i2;
        this.flags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Each case casts obj to Composer and obj2 to Integer; obj2 is only read or type-checked
        // and its value is then discarded.
        switch (this.selector) {
            case 0:
                ((Integer) obj2).intValue();
                // ORs bit 0, the force bit, into the stored flags and lets updateChangedFlags
                // adjust the mask before the preview receives it; in InfoIcons' previews bit 0
                // reaches shouldExecute as changed & 1.
                PauseLargeIconKt.PauseLargeIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 1:
                ((Integer) obj2).getClass();
                return PdfViewerMenuIcons.hideMenuIconPreview((Composer) obj, this.flags);
            case 2:
                ((Integer) obj2).getClass();
                // Same shape as selector 1: flags pass straight through and the callee's return
                // value is returned as is.
                return PdfViewerMenuIcons.showMenuIconPreview((Composer) obj, this.flags);
            case 3:
                ((Integer) obj2).intValue();
                // From selector 3 onward each case follows the same pattern of casting, forwarding
                // flags with bit 0 set and returning Unit, differing only in the preview called.
                PipIcons.PipRoundedIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 4:
                ((Integer) obj2).intValue();
                PlayKt.PlayRoundedIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) obj2).intValue();
                PlayKt.PlayFilledIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) obj2).intValue();
                PlayLargeFilledIconKt.PlayLargeFilledIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) obj2).intValue();
                PlayPauseIcons.PauseCircleIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) obj2).intValue();
                PlayPauseIcons.PlayCircleIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) obj2).intValue();
                QueueIcons.NextInQueueIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) obj2).intValue();
                QueueIcons.EndOfQueueIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) obj2).intValue();
                SavedBadgeIcons.SavedBadgeIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 12:
                ((Integer) obj2).intValue();
                SearchIcons.SearchIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) obj2).intValue();
                SettingsKt.SettingsIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) obj2).intValue();
                ShareIconsKt.ShareFilledIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 15:
                ((Integer) obj2).intValue();
                ShareIconsKt.ShareRoundedIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 16:
                ((Integer) obj2).intValue();
                // Selectors 16 through 23 all call PlaybackIconsKt previews, mapped purely by
                // position in this switch, e.g. 17 is Forward10IconPreview and 22 is
                // Forward10LargeIconPreview.
                PlaybackIconsKt.SkipPreviousIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 17:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.Forward10IconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.Replay10IconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.Replay10LargeIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 20:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.SkipNextIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 21:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.SkipNextLargeIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 22:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.Forward10LargeIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 23:
                ((Integer) obj2).intValue();
                PlaybackIconsKt.SkipPreviousLargeIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 24:
                ((Integer) obj2).intValue();
                SleepTimerIcons.SleepTimerOutlinedIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 25:
                ((Integer) obj2).intValue();
                SleepTimerIcons.SleepTimerFilledIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 26:
                ((Integer) obj2).intValue();
                SlideshowIcons.SlideshowRoundedIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 27:
                ((Integer) obj2).intValue();
                SlideshowIcons.SlideshowFilledIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            case 28:
                ((Integer) obj2).intValue();
                TextSettingsIconsKt.TextSettingsIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
            // Catch-all: selector 29 and any value outside 0 through 28 render
            // TextSizeSmallIconPreview, so an unexpected selector shows this preview rather than
            // failing.
            default:
                ((Integer) obj2).intValue();
                TextSettingsIconsKt.TextSizeSmallIconPreview((Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
