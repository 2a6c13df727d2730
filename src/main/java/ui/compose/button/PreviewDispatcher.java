/*
 * Routes a single Function2 entry point to one of thirty button preview composables, chosen by the
 * index fixed at construction. A Compose caller invokes it with the current Composer and a boxed
 * Integer; the Integer is only unboxed or class-checked, so its value never affects which preview
 * runs. Every case except 27 forwards the stored changedFlags with bit 0 set through
 * updateChangedFlags and returns Unit.INSTANCE. Both fields are final, so one instance always
 * renders the same preview with the same bits, and a different preview needs a different instance.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewDispatcher implements Function2 {
    /**
     * Selects the switch branch: 0 to 28 pick a named preview, and every other value, including
     * negatives, falls to the default branch.
     */
    public final int previewIndex;
    /**
     * Compose changed-bit mask taken at construction and re-sent on every invoke; it is never
     * updated, so repeated invocations pass identical bits.
     */
    public final int changedFlags;

    /**
     * Takes the flags first and the index second, the reverse of field order, so swapped int
     * arguments still compile but select the wrong preview or bits.
     */
    public PreviewDispatcher(int changedFlags, int previewIndex) {
        this.previewIndex = previewIndex;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        int index = this.previewIndex;
        // These casts throw ClassCastException if the caller passes anything other than a Composer
        // and an Integer.
        Composer composer = (Composer)o;
        Integer integer = (Integer)o2;
        switch (index) {
            case 0:
                // Unboxing the otherwise unused Integer throws NullPointerException on null, so a
                // null second argument fails before any preview runs.
                integer.intValue();
                // OR-ing 1 sets the low bit that the content functions in this package pass to
                // shouldExecute as the force argument; it also makes changedFlags & 3 equal 1 or
                // 3, never 2, e.g. 2 | 1 = 3, so the skip condition on those bits cannot hold,
                // provided updateChangedFlags keeps bit 0.
                BackIconButtonPreviews.BackIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                integer.intValue();
                BookmarkIconButtonPreviews.BookmarkIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                integer.intValue();
                CalendarButtonIconPreviews.CalendarButtonIconPreview_AllStates(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 3:
                integer.intValue();
                CaptionIconButtonPreviews.CaptionIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 4:
                integer.intValue();
                CaptionIconButtonPreviews.CaptionStandaloneStaticIconPrimaryButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 5:
                integer.intValue();
                CastIconButtonPreviews.CastIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 6:
                integer.intValue();
                ChevronIconButtonPreviews.ChevronDownIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 7:
                integer.intValue();
                ChevronIconButtonPreviews.ChevronUpIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 8:
                integer.intValue();
                CloseIconButtons.CloseIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 9:
                integer.intValue();
                CloseIconButtons.CloseIconButtonCirclePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 10:
                integer.intValue();
                CloseIconButtons.CloseIconButtonInversePreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 11:
                integer.intValue();
                DownloadIconButtonPreviews.DownloadSecondaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 12:
                integer.intValue();
                DownloadIconButtonPreviews.DownloadPrimaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 13:
                integer.intValue();
                FollowButtonPreviews.FollowingButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 14:
                integer.intValue();
                FollowButtonPreviews.FollowButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 15:
                integer.intValue();
                GiftIconButtonPreviews.GiftIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 16:
                integer.intValue();
                HandleIconButtonPreviews.HandleIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 17:
                integer.intValue();
                InfoIconButtonPreviews.InfoIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 18:
                integer.intValue();
                InsiderButtonPreviews.InsiderButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 19:
                integer.intValue();
                JumpToLiveButtonPreviews.JumpToLiveButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 20:
                integer.intValue();
                MenuButtonPreviews.MenuButtonCompactPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 21:
                integer.intValue();
                MenuButtonPreviews.MenuButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 22:
                integer.intValue();
                MenuIconButtonPreviews.MenuIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 23:
                integer.intValue();
                MoreIconButtonPreviews.MoreBaseIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 24:
                integer.intValue();
                MoreIconButtonPreviews.MorePrimaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 25:
                integer.intValue();
                MoreIconButtonPreviews.MoreSecondaryIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 26:
                integer.intValue();
                PipIconButtonPreviews.PipIconButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            case 27:
                // getClass() does the same null check that intValue() does in the other branches.
                integer.getClass();
                // This branch alone passes changedFlags unchanged, without bit 0 and without
                // updateChangedFlags, and returns whatever invokePlayPauseBannerButton returns
                // instead of Unit.INSTANCE.
                return PlayPauseBannerButtonPreviews.invokePlayPauseBannerButton(composer, changedFlags);
            case 28:
                integer.intValue();
                PlayPauseBannerButtonPreviews.PlayPauseBannerButtonAiPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
            // Catches every index outside 0 to 28, so an out-of-range index shows
            // PlayPauseBannerButtonPreview rather than failing.
            default:
                integer.intValue();
                PlayPauseBannerButtonPreviews.PlayPauseBannerButtonPreview(composer, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
