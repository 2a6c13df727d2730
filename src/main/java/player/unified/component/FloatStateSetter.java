/*
 * Function2 that writes its first argument, cast to Float, into the given MutableFloatState and
 * returns Unit. The second argument is also cast and unboxed, so both must be non-null Float
 * values, or the call throws.
 */
package player.unified.component;

import androidx.compose.runtime.MutableFloatState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FloatStateSetter implements Function2 {
    public final MutableFloatState state;
    public final int variant;

    public FloatStateSetter(MutableFloatState mutableFloatState, int variant) {
        this.variant = variant;
        this.state = mutableFloatState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        float f = (Float) obj;
        ((Float) obj2).floatValue();
        switch (this.variant) {
            case 0:
                this.state.setFloatValue(f);
                return Unit.INSTANCE;
            case 1:
                this.state.setFloatValue(f);
                return Unit.INSTANCE;
            default:
                this.state.setFloatValue(f);
                return Unit.INSTANCE;
        }
    }
}
