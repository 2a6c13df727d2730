/*
 * Collects flow values for a PlayerHomeAction, which is used as a BaseFormView. Variant 0 copies
 * SessionMetadata.enabled onto the attached FormControlView. Any other variant ignores the value
 * and runs BaseFormView.handleUpdate on the target.
 */
package app.coroutines9;

import app.common.EnumEntryView;
import app.deeplink2.FormControlView;
import app.dispatch3.SessionMetadata;
import app.events.EventType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class StateEmitter implements FlowCollector {
    public final int variant;
    public final PlayerHomeAction target;

    public StateEmitter(PlayerHomeAction playerHomeAction, int i) {
        this.variant = i;
        this.target = playerHomeAction;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        BaseFormView baseFormView = this.target;
        switch (i) {
            case 0: {
                SessionMetadata sessionMetadata = (SessionMetadata) obj;
                FormControlView controlView = (FormControlView) baseFormView.view;
                // With no view attached, the enabled flag is dropped for this emission rather than
                // kept for later.
                if (controlView != null) {
                    controlView.setEnabled(sessionMetadata.enabled);
                }
                return Unit.INSTANCE;
            }
            default: {
                // reads the static field, which initializes EventType
                EnumEntryView entries = EventType.entryList;
                BaseFormView.handleUpdate(baseFormView);
                return Unit.INSTANCE;
            }
        }
    }
}
