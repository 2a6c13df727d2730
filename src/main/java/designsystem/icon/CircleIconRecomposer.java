/*
 * Replays one of two play/pause circle composables when Compose restarts a recompose scope. The
 * constructor captures the arguments of the earlier call, and invoke passes them back together
 * with the composer Compose supplies. The kind field is fixed at construction and picks the target
 * on every call. The state, modifier and description pass through unchanged.
 */
package designsystem.icon;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

public final class CircleIconRecomposer implements Function2 {
    // 0 restarts the pause circle icon, any other value the play circle icon.
    public final int kind;
    public final PlayIconSize state;
    public final Modifier modifier;
    public final String contentDescription;
    public final int changed;
    public final int flags;

    public CircleIconRecomposer(PlayIconSize playIconSize, Modifier modifier, String contentDescription, int changed, int flags, int kind) {
        this.kind = kind;
        this.state = playIconSize;
        this.modifier = modifier;
        this.contentDescription = contentDescription;
        this.changed = changed;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // Setting bit 0 of the saved changed flags before updateChangedFlags means the
                    // callee sees bit 0 set. The icon functions in this package pass that bit to
                    // shouldExecute as its force argument. The second invoke argument is unboxed,
                    // but its value is not used.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    PlayPauseIcons.PauseCircleIcon(this.state, this.modifier, this.contentDescription, composer, updateChangedFlags, this.flags);
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer composer = (Composer) obj;
                    ((Integer) obj2).intValue();
                    // This is the same replay as case 0 and only the target function differs, so
                    // both branches must keep the same argument order.
                    int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                    PlayPauseIcons.PlayCircleIcon(this.state, this.modifier, this.contentDescription, composer, updateChangedFlags, this.flags);
                    return Unit.INSTANCE;
                }
        }
    }
}
