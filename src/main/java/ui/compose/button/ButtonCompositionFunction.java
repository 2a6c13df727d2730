/*
 * Turns a two-argument call into one of two composables that share the same scope, sheet state,
 * label and text scale. index picks which composable runs. The first argument must be a Composer
 * and the second an Integer.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;

import app.lambdas2.BottomSheetState;
import kotlinx.coroutines.CoroutineScope;
import text.TextScale;

import kotlin.jvm.functions.Function2;

public final class ButtonCompositionFunction implements Function2 {
    public final String label;
    public final int index;
    public final CoroutineScope scope;
    public final BottomSheetState sheetState;
    public final TextScale textScale;

    public ButtonCompositionFunction(CoroutineScope coroutineScope, BottomSheetState bottomSheetState, String str, TextScale textScale, int i) {
        this.index = i;
        this.scope = coroutineScope;
        this.sheetState = bottomSheetState;
        this.label = str;
        this.textScale = textScale;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Index 0 renders sheetContent; every other value, not only 1, falls through to
        // buttonContent.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException when obj2 is null, and a value that is not
                // an Integer throws ClassCastException.
                int intValue = (Integer) obj2;
                return AiGeneratedButtonHelpers.sheetContent(this.scope, this.sheetState, this.label, this.textScale, composer, intValue);
            }
            default: {
                Composer composer = (Composer) obj;
                int intValue = (Integer) obj2;
                return AiGeneratedButtonHelpers.buttonContent(this.scope, this.sheetState, this.label, this.textScale, composer, intValue);
            }
        }
    }
}
