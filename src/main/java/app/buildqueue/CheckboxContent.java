/*
 * Stores one call to one of two checkbox composables, and the constructor used decides which. The
 * modifier-first constructor sets kind 0 and invokes BuildQueueScreenKt.CheckboxWithCustomOutline.
 * The label-first constructor sets kind 1 and invokes PaywallDebugCheckbox. Both calls use the
 * stored label, checked value, callback, modifier and default flags, so each invoke repeats the
 * same call with the same arguments.
 */
package app.buildqueue;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.compose5.PaywallDebugCheckboxKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class CheckboxContent implements Function2 {

    public final int kind;

    public final String label;

    public final boolean checked;

    public final Function1 onCheckedChange;

    public final Modifier modifier;

    public final int changed;

    public final int defaultFlags;

    public CheckboxContent(String label, boolean checked, Function1 onCheckedChange, Modifier modifier, int changed, int defaultFlags) {
        this.kind = 1;
        this.label = label;
        this.checked = checked;
        this.onCheckedChange = onCheckedChange;
        this.modifier = modifier;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    public CheckboxContent(Modifier modifier, boolean checked, String label, Function1 onCheckedChange, int changed, int defaultFlags) {
        this.kind = 0;
        this.modifier = modifier;
        this.checked = checked;
        this.label = label;
        this.onCheckedChange = onCheckedChange;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        int kind = this.kind;

        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();

        switch (kind) {

            case 0: {

                // Bit 0 of the stored mask is set before updateChangedFlags adjusts it for this
                // repeated call; both branches do the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                BuildQueueScreenKt.CheckboxWithCustomOutline(this.modifier, this.checked, this.label, this.onCheckedChange, composer, updateChangedFlags, this.defaultFlags);

                return Unit.INSTANCE;
            }

            // Any kind other than 0 lands here, and only the label-first constructor produces such
            // a kind.
            default: {

                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                PaywallDebugCheckboxKt.PaywallDebugCheckbox(this.label, this.checked, this.onCheckedChange, this.modifier, composer, updateChangedFlags, this.defaultFlags);

                return Unit.INSTANCE;
            }
        }
    }
}
