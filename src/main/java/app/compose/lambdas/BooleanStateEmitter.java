/*
 * Flow collector that shows something once: when the emitted Boolean is true and shown holds
 * false, it sets visible to TRUE.
 */
package app.compose.lambdas;

import androidx.compose.runtime.MutableState;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

public final class BooleanStateEmitter implements FlowCollector {
	public final int kind;
	public final MutableState shown;
	
	public final MutableState visible;
	
	
	
	public BooleanStateEmitter(MutableState shown, MutableState visible, int kind) {
		this.kind = kind;
		this.shown = shown;
		this.visible = visible;
	}
	
	
	@Override
	public final Object emit(Object hasActivities, Continuation continuation) {
		// Both kinds behave the same. visible is never set back to false here, and a non-Boolean
		// value fails the cast.
		switch (kind) {
			case 0: {
				if (((Boolean) hasActivities).booleanValue() && !((Boolean) shown.getValue()).booleanValue()) {
					visible.setValue(Boolean.TRUE);
				}
				return Unit.INSTANCE;
			}
			default: {
				if (((Boolean) hasActivities).booleanValue() && !((Boolean) shown.getValue()).booleanValue()) {
					visible.setValue(Boolean.TRUE);
				}
				return Unit.INSTANCE;
			}
		}
	}
}
