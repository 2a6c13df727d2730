/*
 * Unboxes an Integer, stores it in a MutableIntState and forwards the original Integer to the
 * wrapped callback, with classId, fixed at construction, selecting the behaviour. Every branch
 * returns Unit.
 */
package app.settings.display2;

import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class IntSettingChangeListener implements Function1
{
    public final int classId;
    public final Function1 onValueChanged;
    public final MutableIntState valueState;
    
    public IntSettingChangeListener(final Function1 onValueChanged, final MutableIntState valueState, final int classId) {
        this.classId = classId;
        this.onValueChanged = onValueChanged;
        this.valueState = valueState;
    }

    // Variants 0 to 2 always report the value; the default one only reports a changed value.
    @Override
    public final Object invoke(final Object value) {
        final int classId = this.classId;
        final Integer newValue = (Integer) value;
        // Example: with the state at 5, invoke(5) under classId 0 writes 5 again and calls the
        // callback, while any classId above 2 does nothing; a null value fails when unboxed.
        switch (classId) {
            case 0: {
                final int intValue = newValue;
                this.valueState.setIntValue(intValue);
                this.onValueChanged.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 1: {
                final int intValue = newValue;
                this.valueState.setIntValue(intValue);
                this.onValueChanged.invoke(newValue);
                return Unit.INSTANCE;
            }
            case 2: {
                final int intValue = newValue;
                this.valueState.setIntValue(intValue);
                this.onValueChanged.invoke(newValue);
                return Unit.INSTANCE;
            }
            default: {
                final int intValue = newValue;
                final MutableIntState valueState = this.valueState;
                if (valueState.getIntValue() != intValue) {
                    // The state is written before the callback runs, so the callback reads the new
                    // value from it.
                    valueState.setIntValue(intValue);
                    this.onValueChanged.invoke(newValue);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
