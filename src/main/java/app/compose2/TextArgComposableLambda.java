/*
 * Holds one string and a case number and, when invoked with a layout scope, a Composer and a boxed
 * change mask, passes the string to one of twenty-one label-style composables. Both fields are
 * final, so an instance always renders the same target with the same text. The three call
 * arguments supply the scope and the composition state on each call, and every branch returns the
 * target's result directly.
 */
package app.compose2;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.k0_2;
import androidx.compose.foundation.layout.t0_2;
import androidx.compose.runtime.Composer;

import app.compose.ui.ComposableWrappers;
import app.compose3.VersionUpdateBodyKt;
import app.consent.compose.GroupedBottomButtons;
import app.content.MiveViaCoversKt;
import insider.event.ChapterPreviewSection;
import app.navigationbar.compose.AppNavigationBarKt;
import app.player.queue.PlayerQueueEmptyStateKt2;
import app.player.queue.PlayerQueueHeaderKt;
import app.player.ui.PlayerScreenKt;
import app.settings.compose2.ButtonSettingKt;
import app.ui.bottomsheet.GenericBottomSheetKt;
import tooltip.TooltipKt;
import ui.compose.emptystate.EmptyStateKt;

import kotlin.jvm.functions.Function3;

/**
 * Shared lambda for composables that capture only one non-scope argument, usually text.
 */
public final class TextArgComposableLambda implements Function3 {
    /**
     * Values 0 to 19 select named branches. 20 and every other value, negatives included, take the
     * default Material3TooltipText call.
     */
    public final int caseIndex;
    /**
     * Passed unchanged as the first argument to every target; nothing here checks it for null.
     */
    public final String text;

    /**
     * caseIndex has no range check, so an unexpected number reaches the default branch instead of
     * failing at construction.
     */
    public TextArgComposableLambda(String text, int caseIndex) {
        this.caseIndex = caseIndex;
        this.text = text;
    }

    @Override
    public final Object invoke(Object scopeOrArg, Object composerOrState, Object changed) {
        // scopeOrArg is cast to RowScope in most branches, so the caller must supply the scope
        // type the chosen branch expects or the cast throws ClassCastException. changed arrives
        // boxed and is unboxed with intValue: a null throws NullPointerException, and a
        // non-Integer fails the cast.
        switch (caseIndex) {
            case 0:
                return MidaVexScreenKt.FollowButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 1:
                return VersionUpdateBodyKt.PrimaryButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 2:
                return VersionUpdateBodyKt.BulletPointText(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 3:
                return EmptyStateKt.PrimaryActionLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 4:
                return ComposableWrappers.PrimaryButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 5:
                return PlayerScreenKt.PlayerQueueEmptyStateLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 6:
                return PlayerScreenKt.HeaderQueueActionLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 7:
                return GenericBottomSheetKt.StyledTextButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 8:
                return GenericBottomSheetKt.BaseTextButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 9:
                return GroupedBottomButtons.FirstButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 10:
                return GroupedBottomButtons.SecondButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 11:
                // Cases 11 and 12 cast the scope to t0_2 instead of RowScope, so a RowScope passed
                // here would be rejected.
                return MiveViaCoversKt.ViewPdfLabel(text, (t0_2) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 12:
                return MiveViaCoversKt.InfoActionLabel(text, (t0_2) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 13:
                return PlayerQueueEmptyStateKt2.EmptyStateButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 14:
                return PlayerQueueHeaderKt.HeaderQueueActionLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 15:
                return ChapterPreviewSection.LinkButtonLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 16:
                return AppNavigationBarKt.TabBadgeLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 17:
                // Only branch that casts the scope to k0_2; every other branch expects RowScope or
                // t0_2.
                return AppNavigationBarKt.TabBadgeContent(text, (k0_2) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 18:
                return ButtonSettingKt.ButtonSettingLabel(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            case 19:
                return TooltipKt.A11yTooltipText(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
            default:
                // Reached by index 20 and by any value outside 0 to 19.
                return TooltipKt.Material3TooltipText(text, (RowScope) scopeOrArg, (Composer) composerOrState, ((Integer) changed).intValue());
        }
    }
}
