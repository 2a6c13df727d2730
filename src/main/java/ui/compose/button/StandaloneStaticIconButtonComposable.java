/*
 * Re-invokes StandaloneStaticIconButton with the onClick, modifier, colour, sizes, enabled flag
 * and content captured at construction. invoke takes the Composer from its first argument and
 * discards the Integer in its second. It then passes the stored flags, with the lowest bit set,
 * through updateChangedFlags, and hands defaults over unchanged.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class StandaloneStaticIconButtonComposable implements Function2 {
    public final Function0 onClick;
    public final rm.t modifier;
    public final long backgroundColor;
    public final float size;
    public final float iconSize;
    public final boolean enabled;
    public final Function3 content;
    public final int changed;
    public final int defaults;

    public StandaloneStaticIconButtonComposable(Function0 onClick, rm.t modifier, long backgroundColor, float size, float iconSize, boolean enabled, Function3 content, int changed, int defaults) {
        this.onClick = onClick;
        this.modifier = modifier;
        this.backgroundColor = backgroundColor;
        this.size = size;
        this.iconSize = iconSize;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 an Integer, or a ClassCastException follows; the unboxed
        // value is unused because the flags come from changed.
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        StandaloneStaticIconButtonKt.StandaloneStaticIconButton_NRI76As(this.onClick, this.modifier, this.backgroundColor, this.size, this.iconSize, this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
