/*
 * Handles flow values for a radio-style owner, with the branch picked by kind. Kind 0 takes
 * CheckboxState values: validity follows whether the state contains the configured field name, and
 * the view is enabled only while the state is enabled and either the selection is below its limit
 * or this field is already selected. Any other kind takes Boolean values: it always pushes a
 * StateUpdate carrying the value, then dispatches FORM_INPUT if a form-input trigger is
 * configured.
 */
package app.coroutines9;

import java.util.ArrayList;

import kotlin.Unit;
import document.RadioConfig;
import kotlinx.coroutines.flow.FlowCollector;
import formmodel.FormTrigger;
import app.dispatch3.CheckboxState;
import formstate.StateUpdate;
import kotlin.coroutines.Continuation;
import app.util12.MiscUtils;

public final class EnabledStateCollector implements FlowCollector {
    public final int kind;
    public final UpdateSyncFlagsContinuation owner;

    public EnabledStateCollector(UpdateSyncFlagsContinuation updateSyncFlagsContinuation, int i) {
        this.kind = i;
        this.owner = updateSyncFlagsContinuation;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                CheckboxState state = (CheckboxState) obj;
                UpdateSyncFlagsContinuation component = this.owner;
                boolean containsItem = CheckboxState.containsItem(state, ((RadioConfig) component.config).field.name, null, 2);
                component.setValid(containsItem);
                CrashSession crashSession = component.view;
                if (crashSession != null) {
                    // Example: maxSelection 3 with 3 items selected gives false for an unselected
                    // field, but true if this field is one of the three.
                    crashSession.setEnabled(state.isEnabled && (state.selectedItems.size() < state.maxSelection || containsItem));
                    return unit;
                }
                return unit;
            }
            default: {
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                UpdateSyncFlagsContinuation component = this.owner;
                // Unlike a true-only update, both true and false are pushed here.
                component.stateHolder.update(new StateUpdate(booleanValue, component));
                if (MiscUtils.hasFormInputTrigger((ArrayList) ((RadioConfig) component.config).group.items)) {
                    component.dispatch(FormTrigger.FORM_INPUT, bool);
                }
                return unit;
            }
        }
    }
}
