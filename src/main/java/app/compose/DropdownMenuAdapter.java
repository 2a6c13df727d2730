/*
 * Holds the arguments for one of two composable calls and runs that call when given a Composer and
 * an Integer: variant 0 renders the dropdown menu, and variant 1 renders the ad loading content.
 * Each constructor fixes the variant and fills the shared fields with the types that its case
 * casts back.
 */
package app.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import ads.compose.AdSlotComposableKt;

import app.typography.TextScale;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class DropdownMenuAdapter implements Function2 {
    public final int variant;
    public final boolean flag;
    /**
     * Holds a Function2 in variant 0 and a String in variant 1; secondary and tertiary likewise
     * change type with the variant.
     */
    public final Object label;
    public final Object tertiary;
    public final Object secondary;
    public final Modifier modifier;
    public final float value;
    public final int changed;
    public final int defaults;

    public DropdownMenuAdapter(Function2 function2, List list, Modifier modifier, Function2 function22, boolean z, float f, int i, int i2) {
        this.variant = 0;
        this.label = function2;
        this.tertiary = list;
        this.modifier = modifier;
        this.secondary = function22;
        this.flag = z;
        this.value = f;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The three untyped fields are read once, before the switch, and then each case casts
        // them.
        int i = this.variant;
        Object obj3 = this.tertiary;
        Object obj5 = this.secondary;
        Object obj6 = this.label;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Bit 1 is set on the change flags, which then pass through updateChangedFlags
                // before the call; variant 1 passes its flags unchanged.
                DropdownMenuKt.LiskovDropdownMenu_HYR8e34((Function2) obj6, (List) obj3, this.modifier, (Function2) obj5, this.flag, this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                return AdSlotComposableKt.recomposeAdLoadingContent((String) obj6, this.value, this.flag, (TextScale) obj5, (oo.h_2) obj3, this.modifier, composer2, this.changed, this.defaults);
        }
    }

    /**
     * Variant 1 puts the TextScale in secondary and the oo.h_2 value in tertiary, which is the
     * order in which the default case casts them back.
     */
    public DropdownMenuAdapter(String str, float f, boolean z, TextScale textScale, oo.h_2 size, Modifier modifier, int i, int i2) {
        this.variant = 1;
        this.label = str;
        this.value = f;
        this.flag = z;
        this.secondary = textScale;
        this.tertiary = size;
        this.modifier = modifier;
        this.changed = i;
        this.defaults = i2;
    }
}
