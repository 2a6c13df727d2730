/*
 * Adapts captured text and an enabled flag into a three-argument Compose content lambda that
 * forwards to one of three content functions, picked by kind; the third argument is unboxed from
 * Integer and passed on as the changed flags.
 */
package search.compose;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;

import app.density.Dp;

import app.ui.bottomsheet.GenericBottomSheetKt;

import ui.compose.button.VolumeIconButtonKt;

import kotlin.jvm.functions.Function3;

public final class ComposableActionLambda implements Function3 {
    public final int kind;
    public final String text;
    public final boolean enabled;

    /**
     * Always kind 0, the state-message content; the other constructor is needed for kinds 1 and
     * up.
     */
    public ComposableActionLambda(String str, boolean z) {
        this.kind = 0;
        this.text = str;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                RowScope scope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Integer) obj3).intValue();
                return SearchStatesKt.stateMessageContent(this.text, this.enabled, scope, composer, intValue);
            case 1:
                RowScope scope2 = (RowScope) obj;
                Composer composer2 = (Composer) obj2;
                int intValue2 = ((Integer) obj3).intValue();
                return GenericBottomSheetKt.bottomSheetContent(this.text, this.enabled, scope2, composer2, intValue2);
            // Any kind other than 0 and 1: the first argument must be a Dp rather than a RowScope,
            // and enabled is passed before text.
            default:
                Dp dp = (Dp) obj;
                Composer composer3 = (Composer) obj2;
                int intValue3 = ((Integer) obj3).intValue();
                return VolumeIconButtonKt.iconButtonContent(this.enabled, this.text, dp, composer3, intValue3);
        }
    }

    /**
     * Takes kind explicitly, and its parameter order (flag before text) differs from the first
     * constructor's.
     */
    public ComposableActionLambda(boolean z, String str, int i) {
        this.kind = i;
        this.enabled = z;
        this.text = str;
    }
}
