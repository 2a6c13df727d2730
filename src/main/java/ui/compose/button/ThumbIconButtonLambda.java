/*
 * Replays a thumb-down or thumb-up icon button call with the click handler, modifier, enabled
 * flag, size and flags captured at construction. classId picks which of the two buttons is called,
 * and both receive the same stored values plus the Composer given to invoke.
 */
package ui.compose.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

public final class ThumbIconButtonLambda implements Function2 {
    // 0 invokes the thumb-down button, any other value the thumb-up button
    public final int classId;
    public final int changed;
    public final int defaultFlags;
    public final boolean enabled;
    public final Function0 onClick;
    public final Modifier modifier;
    public final float size;

    /**
     * classId is the last constructor argument, after changed and defaultFlags, which is easy to
     * misplace when adding parameters.
     */
    public ThumbIconButtonLambda(Function0 function0, Modifier modifier2, boolean z, float f, int i, int i2, int i3) {
        this.classId = i3;
        this.onClick = function0;
        this.modifier = modifier2;
        this.enabled = z;
        this.size = f;
        this.changed = i;
        this.defaultFlags = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Function0 function0 = this.onClick;
        Modifier modifier2 = this.modifier;
        boolean z = this.enabled;
        float f = this.size;
        int i = this.changed;
        int i2 = this.defaultFlags;
        // The captured fields are copied into locals before the switch so both branches pass
        // identical values. Only the target function differs.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the low bit before updateChangedFlags, so the replayed button
                // is forced to run. With changed 4, for example, it becomes 5.
                ThumbDownIconButtonKt.ThumbDownIconButton__jt2gSs(function0, modifier2, z, f, composer, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ThumbUpIconButtonKt.ThumbUpIconButton__jt2gSs(function0, modifier2, z, f, composer2, RecomposeScopeImplKt.updateChangedFlags(i | 1), i2);
                break;
        }
        return Unit.INSTANCE;
    }
}
