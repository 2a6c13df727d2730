/*
 * Captures the arguments of one StickyBottomBar call, namely the index, the total, the unread
 * count, the click action, the label and the modifier, so the call can be repeated later with just
 * a Composer supplied.
 */
package app.onboarding.compose3;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class StickyBottomBarLambda implements Function2 {
    public final int selectedIndex;
    public final int totalCount;
    public final int unreadCount;
    public final Function0 onClick;
    public final String label;
    public final Modifier state;
    public final int changedFlags;
    public final int defaultFlags;

    public StickyBottomBarLambda(int selectedIndex, int totalCount, int unreadCount, Function0 onClick, String label, Modifier state, int changedFlags, int defaultFlags) {
        this.selectedIndex = selectedIndex;
        this.totalCount = totalCount;
        this.unreadCount = unreadCount;
        this.onClick = onClick;
        this.label = label;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The changed value from the caller is unboxed but ignored, and the flags come from the
     * captured changedFlags instead.
     */
    @Override
    public final Object invoke(Object composerArg, Object changedValue) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedValue).intValue();
        // Bit 0 is set before updateChangedFlags so the repeated call runs its body instead of
        // skipping, and defaultFlags carries over untouched so the same defaulted parameters
        // apply.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        InsiderOnboardingAcquisitionShellKt.StickyBottomBar_OpgX4A8(selectedIndex, totalCount, unreadCount, onClick, label, state, composer, updateChangedFlags, defaultFlags);
        return Unit.INSTANCE;
    }
}
