/*
 * Wraps a MutableState in a no-argument action whose effect is chosen by variant: set the state to
 * TRUE or FALSE, flip a Boolean, reset it to 0.0f or to an empty String, or read a PackedValue.
 * Every case except 10 writes the state and returns Unit, while case 10 only reads it. The stored
 * state must hold the value type that the chosen case expects.
 */
package app.compose;

import androidx.compose.runtime.MutableState;

import app.density.PackedValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateToggler implements Function0 {
    public final int variant;
    /**
     * Each instance holds one state; several togglers built on the same state can set it and flip
     * it in turn.
     */
    public final MutableState $this_toggleState;

    public StateToggler(MutableState mutableState, int i) {
        this.variant = i;
        this.$this_toggleState = mutableState;
    }

    @Override
    public final Object invoke() {
        // Variant numbers outside 0 to 27 reach the default case, which writes FALSE.
        switch (this.variant) {
            case 0:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 1:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 2:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 4:
                MutableState mutableState = this.$this_toggleState;
                // Reads the current value and writes its negation, so TRUE becomes FALSE; a null
                // value throws NullPointerException and any non-Boolean value throws
                // ClassCastException.
                mutableState.setValue(Boolean.valueOf(!((Boolean) mutableState.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 5:
                // Writes the Float 0.0f, so anything that reads this state must accept a Float
                // rather than a Boolean.
                this.$this_toggleState.setValue(Float.valueOf(0.0f));
                return Unit.INSTANCE;
            case 6:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 8:
                MutableState mutableState2 = this.$this_toggleState;
                // Cases 4, 8, 19 and 27 all flip the Boolean in place in the same way.
                mutableState2.setValue(Boolean.valueOf(!((Boolean) mutableState2.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 9:
                // Cases 9 and 18 write a String, so the state they target holds text.
                this.$this_toggleState.setValue("");
                return Unit.INSTANCE;
            case 10:
                // Returns a new PackedValue wrapping the same packed number as the current one and
                // leaves the state unchanged; it is the only case that returns something other
                // than Unit.
                return new PackedValue(((PackedValue) this.$this_toggleState.getValue()).packedValue);
            case 11:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 12:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 13:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 14:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 15:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 16:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 17:
                // Cases 16 and 17 both write FALSE, and so do cases 22 to 24.
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 18:
                this.$this_toggleState.setValue("");
                return Unit.INSTANCE;
            case 19:
                MutableState mutableState3 = this.$this_toggleState;
                mutableState3.setValue(Boolean.valueOf(!((Boolean) mutableState3.getValue()).booleanValue()));
                return Unit.INSTANCE;
            case 20:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 21:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 22:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 23:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 24:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 25:
                this.$this_toggleState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 26:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
            case 27:
                MutableState mutableState4 = this.$this_toggleState;
                mutableState4.setValue(Boolean.valueOf(!((Boolean) mutableState4.getValue()).booleanValue()));
                return Unit.INSTANCE;
            default:
                this.$this_toggleState.setValue(Boolean.FALSE);
                return Unit.INSTANCE;
        }
    }
}
