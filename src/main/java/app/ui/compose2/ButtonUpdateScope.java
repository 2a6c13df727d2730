/*
 * Restart callback for the Secondary button: it stores the owner and every argument of one
 * Secondary_pWqTlbw call, and invoke repeats that call on the Composer it is given, so the same
 * inputs are composed again.
 */
package app.ui.compose2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class ButtonUpdateScope implements Function2 {
    public final LiskovIconButtons owner;
    public final Function2 content;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;
    public final float buttonHeight;
    public final float iconSize;
    public final long colorPreview;
    public final int changed;
    public final int defaults;

    public ButtonUpdateScope(LiskovIconButtons owner, Function2 content, Function0 onClick, Modifier modifier, boolean enabled, float buttonHeight, float iconSize, long colorPreview, int changed, int defaults) {
        this.owner = owner;
        this.content = content;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.buttonHeight = buttonHeight;
        this.iconSize = iconSize;
        this.colorPreview = colorPreview;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The second argument is unboxed but not used; the captured changed value gets bit 0 set
        // before RecomposeScopeImplKt.updateChangedFlags adjusts it, while defaults passes
        // untouched. For example changed 4 becomes 5 before the update.
        this.owner.Secondary_pWqTlbw(this.content, this.onClick, this.modifier, this.enabled, this.buttonHeight, this.iconSize, this.colorPreview, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
