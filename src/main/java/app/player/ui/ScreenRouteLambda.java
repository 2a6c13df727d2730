/*
 * Stores two Object slots, a boolean and two flag integers for one of three composables, picked by
 * kind: PlayerScreenRoute for 0, ComponentCard for 1 and LiskovNavigationBarSnapshotContent for
 * any other kind. Every branch casts onClick and content to its callee's types, sets bit 0 on
 * changedFlags before updateChangedFlags, passes defaultFlags untouched and returns Unit.
 */
package app.player.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.navigationbar.compose.LiskovNavigationBarKt;
import component.ComponentCardKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;
import weltatec.browser.BrowserComponent;

public final class ScreenRouteLambda implements Function2 {
    public final int kind;
    public final Object content;
    public final Object onClick;
    public final boolean enabled;
    public final int changedFlags;
    public final int defaultFlags;

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        switch (this.kind) {
            case 0:
                // With the six-argument constructor, its first object goes into onClick and
                // becomes PlayerScreenRoute's first argument, and the second object becomes the
                // second argument.
                Function0 viewModel = (Function0) this.onClick;
                Function0 layoutState = (Function0) this.content;
                Composer composer = (Composer) arg1;
                ((Integer) arg2).intValue();
                // Example: changedFlags 0x10 becomes 0x11 before updateChangedFlags, which sets
                // the force bit.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PlayerScreenComposables.PlayerScreenRoute(viewModel, layoutState, this.enabled, composer, changed, this.defaultFlags);
                return Unit.INSTANCE;
            case 1:
                BrowserComponent config = (BrowserComponent) this.content;
                Function0 expandedState = (Function0) this.onClick;
                Composer composer2 = (Composer) arg1;
                ((Integer) arg2).intValue();
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ComponentCardKt.ComponentCard(config, expandedState, this.enabled, composer2, changed2, this.defaultFlags);
                return Unit.INSTANCE;
            // Any kind other than 0 or 1 lands here, with onClick a List and content a Modifier.
            default:
                List items = (List) this.onClick;
                Modifier modifier = (Modifier) this.content;
                Composer composer3 = (Composer) arg1;
                ((Integer) arg2).intValue();
                int changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LiskovNavigationBarKt.LiskovNavigationBarSnapshotContent(items, modifier, this.enabled, composer3, changed3, this.defaultFlags);
                return Unit.INSTANCE;
        }
    }

    /**
     * Always builds kind 1; holder goes into content and lambdaState into onClick, matching the
     * casts ComponentCard's branch makes.
     */
    public ScreenRouteLambda(BrowserComponent holder, Function0 lambdaState, boolean isExpanded, int flags, int flags2) {
        this.kind = 1;
        this.content = holder;
        this.onClick = lambdaState;
        this.enabled = isExpanded;
        this.changedFlags = flags;
        this.defaultFlags = flags2;
    }

    /**
     * Kind comes last. obj fills onClick and obj2 fills content, so for kind 1 the arguments go in
     * the opposite order to the five-argument constructor.
     */
    public ScreenRouteLambda(Object obj, Object obj2, boolean z, int i, int i2, int i3) {
        this.kind = i3;
        this.onClick = obj;
        this.content = obj2;
        this.enabled = z;
        this.changedFlags = i;
        this.defaultFlags = i2;
    }
}
