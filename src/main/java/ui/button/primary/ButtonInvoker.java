/*
 * Compose callback that takes a Composer and a boxed changed-flags Integer and calls a button
 * composable again with the arguments captured at construction. Variant 0 calls PrimaryButton, and
 * every other variant calls SecondaryButton with the same argument order. The Integer argument is
 * unboxed but not used; the flags come from the stored changedFlags instead.
 */
package ui.button.primary;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

import app.compose4.SecondaryButtonKt;

public final class ButtonInvoker implements Function2 {
    public final boolean enabled;
    public final Modifier colors;
    public final Function3 content;
    public final Function0 onClick;
    public final int changedFlags;
    /**
     * Passed unchanged as the final argument, unlike changedFlags, which is adjusted on every
     * call.
     */
    public final int defaultFlags;
    public final int variant;

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObj, Object changedObj) {
        // Only 0 selects PrimaryButton, so any other value, including a negative one, falls
        // through to SecondaryButton.
        switch (variant) {
            case 0:
                Composer composer = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                // OR-ing in 1 sets the lowest changed bit, which Compose treats as a forced
                // recomposition. updateChangedFlags then prepares the flags for the re-invoked
                // call.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                PrimaryButtonKt.PrimaryButton(onClick, colors, enabled, content, composer, updateChangedFlags, defaultFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerObj;
                ((Integer) changedObj).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                SecondaryButtonKt.SecondaryButton(onClick, colors, enabled, content, composer2, updateChangedFlags2, defaultFlags);
                return Unit.INSTANCE;
        }
    }

    public ButtonInvoker(Function0 onClick, Modifier colors, boolean enabled, Function3 content, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.colors = colors;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
