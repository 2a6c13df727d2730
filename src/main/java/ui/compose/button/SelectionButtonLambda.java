/*
 * Captures every argument of a SelectionButton call so the call can be replayed later as a
 * Composer-taking Function2. The constructor stores the values in their parameter order, and
 * invoke passes them back unchanged with the Composer it receives.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.textscale.TextScale;
import androidx.compose.material3.ColorScheme;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class SelectionButtonLambda implements Function2 {
    public final int changed;
    public final int defaultFlags;
    public final boolean enabled;
    public final ColorScheme forceColors;
    public final String label;
    public final Function0 onClick;
    public final TextScale textScale;
    public final boolean selected;
    public final boolean selectedForceColor;
    public final Modifier modifier;

    /**
     * The parameter order differs from the field order, so a new argument must be matched by
     * position, not by field declaration.
     */
    public SelectionButtonLambda(boolean z, Function0 function0, Modifier modifier2, boolean z2, String str, ColorScheme colorScheme, boolean z3, TextScale textScale, int i, int i2) {
        this.selected = z;
        this.onClick = function0;
        this.modifier = modifier2;
        this.enabled = z2;
        this.label = str;
        this.forceColors = colorScheme;
        this.selectedForceColor = z3;
        this.textScale = textScale;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // updateChangedFlags is applied to changed with bit 1 set, marking the replayed call as
        // forced, while defaultFlags passes through unchanged.
        SelectionButtonKt.SelectionButton(this.selected, this.onClick, this.modifier, this.enabled, this.label, this.forceColors, this.selectedForceColor, this.textScale, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaultFlags);
        return Unit.INSTANCE;
    }
}
