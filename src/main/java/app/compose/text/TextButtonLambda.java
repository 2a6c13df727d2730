/*
 * Stores the arguments of one button call so that call can be made again later. invoke receives a
 * Composer and an unused boxed integer, then calls a button composable with the saved click
 * handler, modifier, content, flags and defaults. The variant field picks the target: 0 calls
 * LondonStyledTextButton and any other value calls NavigationBarTextButton, so one class serves
 * both buttons.
 */
package app.compose.text;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class TextButtonLambda implements Function2 {
    public final Function0 onClick;
    public final Modifier modifier;
    public final Function3 content;
    /**
     * Flags captured from the first call; each invoke reuses them and ignores the integer passed
     * in obj2.
     */
    public final int changed;
    public final int defaults;
    public final int variant;

    public TextButtonLambda(Function0 onClick, Modifier modifier, Function3 content, int changed, int defaults, int variant) {
        this.variant = variant;
        this.onClick = onClick;
        this.modifier = modifier;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Sets the lowest bit of the saved flags and passes them through
                // updateChangedFlags before the call; both branches do this the same way.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                LondonStyledTextButtonKtKt.LondonStyledTextButton(this.onClick, this.modifier, this.content, composer, iUpdateChangedFlags, this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                NavigationBarTextButtonKtKt.NavigationBarTextButton(this.onClick, this.modifier, this.content, composer2, iUpdateChangedFlags2, this.defaults);
                return Unit.INSTANCE;
        }
    }
}
