/*
 * Handles values emitted by a flow on behalf of an UpdateSyncFlagsContinuation, with the branch
 * picked by kind. Kind 0 takes ChoiceState values: it marks the owner valid when the state
 * contains the configured field name and copies the state's enabled flag onto the owner's view.
 * Any other kind takes Boolean values: it pushes a state update only for true, then dispatches
 * FORM_INPUT if the group's items hold a form-input trigger. Each emission returns Unit straight
 * away.
 */
package app.coroutines9;

import java.util.ArrayList;

import kotlin.Unit;
import document.SwitchConfig;
import kotlinx.coroutines.flow.FlowCollector;
import formmodel.FormTrigger;
import formstate.ChoiceState;
import kotlin.coroutines.Continuation;
import app.util12.MiscUtils;

public final class AnswerCollector implements FlowCollector {
    /**
     * Only 0 selects the ChoiceState branch; every other value, negative ones included, takes the
     * Boolean branch.
     */
    public final int kind;
    public final UpdateSyncFlagsContinuation owner;

    public AnswerCollector(UpdateSyncFlagsContinuation updateSyncFlagsContinuation, int i) {
        this.kind = i;
        this.owner = updateSyncFlagsContinuation;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0: {
                ChoiceState state = (ChoiceState) obj;
                UpdateSyncFlagsContinuation component = this.owner;
                component.setValid(ChoiceState.containsItem(state, ((SwitchConfig) component.config).field.name, null, 2));
                CrashSession crashSession = component.view;
                // With no view attached, only validity is updated and the enabled flag is dropped.
                if (crashSession != null) {
                    crashSession.setEnabled(state.enabled);
                    return unit;
                }
                return unit;
            }
            default: {
                Boolean bool = (Boolean) obj;
                boolean booleanValue = bool.booleanValue();
                UpdateSyncFlagsContinuation component = this.owner;
                // A false value skips the state update but still goes on to the trigger check, so
                // FORM_INPUT is dispatched for both true and false.
                if (booleanValue) {
                    component.stateHolder.update(new ButtonComposables(component, 6));
                }
                if (MiscUtils.hasFormInputTrigger((ArrayList) ((SwitchConfig) component.config).group.items)) {
                    component.dispatch(FormTrigger.FORM_INPUT, bool);
                    return unit;
                }
                return unit;
            }
        }
    }
}
