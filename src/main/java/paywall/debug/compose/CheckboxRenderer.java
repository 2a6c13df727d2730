/*
 * A Function2 that runs one of two checkbox composables again with the arguments it captured at
 * construction, in the (Composer, Integer) form that Compose uses to restart a composable. The
 * constructor a caller picks sets kind: the label-first order builds kind 0 and the modifier-first
 * order builds kind 1. Both kinds share the same fields.
 */
package paywall.debug.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.buildqueue.BuildQueueScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import modifier.ViewModifier;

public final class CheckboxRenderer implements Function2 {
    // 0 renders the paywall debug checkbox, 1 the checkbox with a custom outline.
    public final int kind;
    public final String label;
    public final Function1 onCheckedChange;
    public final ViewModifier modifier;
    public final int changed;
    public final int defaults;
    public final boolean checked;

    public CheckboxRenderer(String label, boolean checked, Function1 onCheckedChange, ViewModifier modifier, int changed, int defaults) {
        this.kind = 0;
        this.label = label;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object p0, Object p1) {
        // The boxed second argument is unboxed and ignored; the stored changed value is used
        // instead. Its lowest bit is set, which marks the call as forced, before
        // updateChangedFlags adjusts it; for example, changed 6 becomes 7.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                PaywallDebugCheckboxKt.PaywallDebugCheckbox(this.label, this.checked, this.onCheckedChange, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) p0;
                ((Integer) p1).intValue();
                BuildQueueScreenKt.CheckboxWithCustomOutline(this.modifier, this.checked, this.label, this.onCheckedChange, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
        }
    }

    /**
     * This constructor takes the same parameter types as the first one in a different order, so
     * call sites pick the renderer by argument order alone.
     */
    public CheckboxRenderer(ViewModifier modifier, boolean checked, String label, Function1 onCheckedChange, int changed, int defaults) {
        this.kind = 1;
        this.modifier = modifier;
        this.checked = checked;
        this.label = label;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaults = defaults;
    }
}
