/*
 * Collects a flow of Boolean values and latches a visible flag: an emitted true switches
 * visibleState on unless valueState already holds true. Nothing here ever sets visibleState back
 * to false, and both kinds behave the same.
 */
package app.videoplayer.chapters;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class VisibilityCollector implements FlowCollector {
    public final int kind;
    public final MutableState valueState;
    public final MutableState visibleState;

    public VisibilityCollector(MutableState valueState, MutableState visibleState, int kind) {
        this.kind = kind;
        this.valueState = valueState;
        this.visibleState = visibleState;
    }

    @Override
    public final Object emit(Object value, Continuation $completion) {
        switch (this.kind) {
            case 0:
                // Emitting true while valueState is false sets visibleState to true; emitting
                // false, or true while valueState is true, leaves it untouched. A non-Boolean
                // value or state throws ClassCastException.
                if (((Boolean) value).booleanValue() && !((Boolean) this.valueState.getValue()).booleanValue()) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                if (((Boolean) value).booleanValue() && !((Boolean) this.valueState.getValue()).booleanValue()) {
                    this.visibleState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
