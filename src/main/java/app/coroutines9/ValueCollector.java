/*
 * Handles flow values for a slider-style owner, with the branch picked by kind. Kind 0 takes a
 * Number: it sends the field's new value to the applier, dispatches FORM_INPUT if a form-input
 * trigger is configured, and then stores the value in the owner's state flow. Kind 1 takes a Unit
 * signal and refreshes the owner. Any other kind takes SessionMetadata and copies its enabled flag
 * onto the control view. The state flow is written last, after the applier and the trigger.
 */
package app.coroutines9;

import java.util.ArrayList;
import java.util.Map;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import document.SliderConfig;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import formmodel.FormTrigger;
import app.dispatch3.SessionMetadata;
import com.urbanairship.json.JsonValue;
import app.remoteconfig4.AppConfigApplier;
import kotlin.coroutines.Continuation;
import triggers.FormTriggerCompanion;
import androidx.compose.runtime.Anchor;
import updates.Detail;
import updates.Payload;
import updates.Update;
import app.util12.MiscUtils;
import widgets.ControlView;

public final class ValueCollector implements FlowCollector {
    public final int kind;
    public final FilledIconContentB owner;

    public ValueCollector(FilledIconContentB filledIconContentB, int i) {
        this.kind = i;
        this.owner = filledIconContentB;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        Object unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // A non-integer Number is truncated by intValue, so 3.7 is handled as 3.
                int intValue = ((Number) obj).intValue();
                AppConfigApplier applier = (AppConfigApplier) this.owner.applier;
                SliderConfig config = (SliderConfig) this.owner.config;
                String name = config.field.name;
                Integer value = new Integer(intValue);
                Integer checkedValue = new Integer(intValue);
                ButtonComposables validator = new ButtonComposables(this.owner, 10);
                Anchor anchor = config.anchor;
                JsonValue jsonValue = JsonValue.fromInt(intValue);
                // The anchor map is built only when both the anchor and the JSON value are
                // non-null. Example: anchor set and value 42 gives a one-entry map of anchor to
                // 42; with no anchor the map is null.
                Map map = anchor != null && jsonValue != null ? MapsKt.mapOf(TuplesKt.to(anchor, jsonValue)) : null;
                Payload payload;
                // When the validator rejects the value, the payload carries null and the anchor
                // map is dropped, but the raw value still goes into the Update.
                if ((Boolean) validator.invoke(checkedValue)) {
                    payload = new Payload(new Detail(checkedValue, null, map));
                } else {
                    payload = new Payload(null);
                }
                // The Update is keyed by the config's field name, and the owner's own field name
                // is passed as a separate argument.
                applier.updateField(new Update(name, value, payload), this.owner.field.name);
                if (MiscUtils.hasFormInputTrigger((ArrayList) config.group.items)) {
                    this.owner.dispatch(FormTrigger.FORM_INPUT, new Integer(intValue));
                }
                // retry until the new value is stored atomically
                MutableStateFlow stateFlow = (MutableStateFlow) this.owner.stateFlow;
                Object current;
                do {
                    current = stateFlow.getValue();
                    ((Number) current).intValue();
                } while (!stateFlow.compareAndSet(current, new Integer(intValue)));
                return unit;
            case 1:
                // The signal carries no data; each emission triggers one refresh.
                Unit signal = (Unit) obj;
                FormTriggerCompanion companion = FormTrigger.Companion;
                BaseFormView.refresh(this.owner);
                return unit;
            default:
                SessionMetadata sessionMetadata = (SessionMetadata) obj;
                ControlView controlView = (ControlView) this.owner.view;
                if (controlView != null) {
                    controlView.setEnabled(sessionMetadata.enabled);
                    return unit;
                }
                return unit;
        }
    }
}
