/*
 * Replays one of two composables with the arguments captured at construction, so a Compose restart
 * can call the same composable again with the same values. The constructor chosen fixes mode: the
 * (Function1, Function2, Modifier, ...) order gives mode 0 and InsiderOnboardingUpgradeShell, and
 * the (Modifier, Function1, Function2, ...) order gives mode 1 and
 * ProvidePlatformTextContextMenuToolbar. Every field is final, so each replay starts from the same
 * captured values.
 */
package app.paywall.shell;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.textmenu2.ContextMenuToolbarKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class UpgradeShellContent implements Function2 {
    // Selects which composable this restart lambda calls again
    public final int mode;
    public final Function1 onDismiss;
    public final Function2 content;
    /**
     * Holds the Modifier, which mode 0 passes third and mode 1 passes first.
     */
    public final Modifier state;
    /**
     * Changed mask of the original call; it is reworked on each invoke rather than taken from the
     * invoke arguments.
     */
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Parameter order, not a flag, selects mode 0; a call with the Modifier first resolves to the
     * other constructor and the other target.
     */
    public UpgradeShellContent(Function1 onDismiss, Function2 content, Modifier state, int changedFlags, int defaultFlags) {
        this.mode = 0;
        this.onDismiss = onDismiss;
        this.content = content;
        this.state = state;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    public UpgradeShellContent(Modifier state, Function1 onDismiss, Function2 content, int changedFlags, int defaultFlags) {
        this.mode = 1;
        this.state = state;
        this.onDismiss = onDismiss;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        switch (this.mode) {
            case 0:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o2).intValue();
                    // ORing in 1 sets the lowest bit of the mask before updateChangedFlags
                    // rewrites it for the replayed call; for example, changedFlags 6 goes in as 7.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    InsiderOnboardingUpgradeShellKt.InsiderOnboardingUpgradeShell(this.onDismiss, this.content, this.state, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) o;
                    ((Integer) o2).intValue();
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                    ContextMenuToolbarKt.ProvidePlatformTextContextMenuToolbar(this.state, this.onDismiss, this.content, composer, updateChangedFlags, this.defaultFlags);
                    return Unit.INSTANCE;
                }
        }
    }
}
