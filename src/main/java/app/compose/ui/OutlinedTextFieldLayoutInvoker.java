/*
 * Stores every argument of an outlined text field layout call and replays the call as a Function2
 * that receives a composer. Values reach the layout function by position, in the order the
 * constructor lists them. Each invoke recomputes the change flags from the stored ones and ignores
 * the flags it receives.
 */
package app.compose.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import androidx.compose.ui.Modifier;

public final class OutlinedTextFieldLayoutInvoker implements Function2 {
    public final Modifier colors;
    public final Function2 label;
    public final Function3 placeholder;
    public final Function2 leading;
    public final Function2 trailing;
    public final Function2 prefix;
    public final boolean enabled;
    public final float width;
    public final Function1 textFieldLayout;
    public final Function2 suffix;
    public final androidx.compose.foundation.layout.o3_2 paddingValues;
    public final int changedFlags;
    public final int changedFlagsB;

    public OutlinedTextFieldLayoutInvoker(Modifier colors, Function2 label, Function3 placeholder,
            Function2 leading, Function2 trailing, Function2 prefix, boolean enabled, float width,
            Function1 textFieldLayout, Function2 suffix, androidx.compose.foundation.layout.o3_2 paddingValues,
            int changedFlags, int changedFlagsB) {
        this.colors = colors;
        this.label = label;
        this.placeholder = placeholder;
        this.leading = leading;
        this.trailing = trailing;
        this.prefix = prefix;
        this.enabled = enabled;
        this.width = width;
        this.textFieldLayout = textFieldLayout;
        this.suffix = suffix;
        this.paddingValues = paddingValues;
        this.changedFlags = changedFlags;
        this.changedFlagsB = changedFlagsB;
    }

    @Override
    public final Object invoke(Object composerValue, Object changedValue) {
        Composer composer = (Composer) composerValue;
        ((Integer) changedValue).intValue();
        // The first flags get bit 1 set before updateChangedFlags. The second flags pass through
        // updateChangedFlags unchanged.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(changedFlagsB);
        // The composer is the only value taken from the call, and every other input comes from the
        // captured fields.
        ContentRendererA.OutlinedTextFieldLayout(colors, label, placeholder, leading, trailing, prefix, enabled, width,
                textFieldLayout, suffix, paddingValues, composer, updateChangedFlags, updateChangedFlags1);
        return Unit.INSTANCE;
    }
}
