/*
 * Handles flow values for a checkbox-style owner, with the branch picked by kind. Kind 0 takes
 * CheckboxState values: it sets the switch as checked when the state contains the configured
 * items, and enables it under the selection limit. Kind 1 takes a Boolean and pushes a StateUpdate
 * carrying that value. Any other kind takes a Boolean, null-checks it and refreshes the owner.
 * Each branch returns Unit without suspending.
 */
package app.coroutines9;

import kotlin.Unit;
import document.CheckboxConfig;
import kotlinx.coroutines.flow.FlowCollector;
import formmodel.FormTrigger;
import app.dispatch3.CheckboxState;
import formstate.StateUpdate;
import app.dispatch3.UpdatableState;
import kotlin.coroutines.Continuation;
import triggers.FormTriggerCompanion;
import widgets.SwitchView;

public final class ValidityCollector implements FlowCollector {
    public final int kind;
    public final CrossheadBodyItemKt owner;

    public ValidityCollector(CrossheadBodyItemKt crossheadBodyItemKt, int i) {
        this.kind = i;
        this.owner = crossheadBodyItemKt;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        Object unit;
        switch (this.kind) {
            case 0:
                CheckboxState state = (CheckboxState) obj;
                // Membership is tested against the configured item list, not a field name.
                boolean containsItem = CheckboxState.containsItem(state, null, ((CheckboxConfig) this.owner.config).items, 1);
                SwitchView switchView = (SwitchView) this.owner.view;
                if (switchView != null) {
                    switchView.setChecked(containsItem);
                    unit = Unit.INSTANCE;
                }
                // selectable while enabled and either below the limit or already selected
                boolean enabled = state.isEnabled && (state.selectedItems.size() < state.maxSelection || containsItem);
                CrashSession crashSession = (SwitchView) this.owner.view;
                if (crashSession != null) {
                    crashSession.setEnabled(enabled);
                    return Unit.INSTANCE;
                }
                return Unit.INSTANCE;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                ((UpdatableState) this.owner.stateHolder).update(new StateUpdate(this.owner, booleanValue, 1));
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).getClass();
                FormTriggerCompanion companion = FormTrigger.Companion;
                BaseFormView.refresh(this.owner);
                return Unit.INSTANCE;
        }
    }
}
