/*
 * Handles flow values for a switch-style owner, with the branch picked by kind. Kind 0 takes
 * ChoiceState values: it sets the switch as checked when the state contains the configured items,
 * and copies the state's enabled flag onto the view. Kind 1 takes a Boolean and pushes a state
 * update whatever the value is. Any other kind takes a Boolean and refreshes the owner.
 */
package app.coroutines9;

import kotlin.Unit;
import document.ChoiceConfig;
import kotlinx.coroutines.flow.FlowCollector;
import formmodel.FormTrigger;
import formstate.ChoiceState;
import app.dispatch3.UpdatableState;
import kotlin.coroutines.Continuation;
import triggers.FormTriggerCompanion;
import widgets.SwitchView;

public final class SubmitStateCollector implements FlowCollector {
    public final int kind;
    public final CrossheadBodyItemKt owner;

    public SubmitStateCollector(CrossheadBodyItemKt crossheadBodyItemKt, int i) {
        this.kind = i;
        this.owner = crossheadBodyItemKt;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit;
        switch (this.kind) {
            case 0:
                ChoiceState state = (ChoiceState) obj;
                // The checked flag depends on the configured item list; unlike the enabled flag,
                // it ignores the field name.
                boolean containsItem = ChoiceState.containsItem(state, null, ((ChoiceConfig) this.owner.config).items, 1);
                SwitchView switchView = (SwitchView) this.owner.view;
                if (switchView != null) {
                    switchView.setChecked(containsItem);
                    unit = Unit.INSTANCE;
                }
                boolean enabled = state.enabled;
                // The view is read again here, and the enabled flag is set even when the checked
                // step found no view.
                CrashSession crashSession = (SwitchView) this.owner.view;
                if (crashSession != null) {
                    crashSession.setEnabled(enabled);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).getClass();
                ((UpdatableState) this.owner.stateHolder).update(new ButtonComposables(this.owner, 5));
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                FormTriggerCompanion companion = FormTrigger.Companion;
                // As in kind 1, the value is only checked for null before the refresh.
                BaseFormView.refresh(this.owner);
                return Unit.INSTANCE;
        }
    }
}
