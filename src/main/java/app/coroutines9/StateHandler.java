/*
 * Collects flow values for a CrossheadBodyItemKt form field, and variant chooses the handling.
 * Variant 0 takes a Boolean toggle value, reports a ToggleInputEvent, fires a FORM_INPUT trigger
 * when the model's handlers ask for one, and finally stores the value in the field's state flow.
 * Variant 1 runs BaseFormView.handleUpdate on the field. Any other variant copies
 * SessionMetadata.enabled onto the attached ToggleControlView.
 */
package app.coroutines9;

import java.util.ArrayList;
import java.util.Map;

import app.common.EnumEntryView;
import app.deeplink2.ToggleControlView;
import app.dispatch3.SessionMetadata;
import app.document.AddIconContent;
import app.events.EventType;
import app.remoteconfig4.AppConfigApplier;
import app.reporting.AttributeName;
import app.reporting.FieldValue;
import app.reporting.FieldValueHolder;
import app.reporting.ToggleInputEvent;
import app.util12.MiscUtils;
import com.urbanairship.json.JsonValue;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateHandler implements FlowCollector {
    public final int variant;
    public final CrossheadBodyItemKt target;

    public StateHandler(CrossheadBodyItemKt updateFormFieldItem, int i) {
        this.variant = i;
        this.target = updateFormFieldItem;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.variant;
        CrossheadBodyItemKt target = this.target;
        switch (i) {
            case 0: {
                Boolean bool = (Boolean) obj;

                AppConfigApplier postEvent = target.eventReporter;
                AddIconContent postMessage = (AddIconContent) target.model;
                String reportingValue = postMessage.info.identifier;

                // A predicate over the new value that decides whether the reported event carries a
                // FieldValue or a holder wrapping null.
                final ButtonComposables postPayload = new ButtonComposables(target, 14);

                AttributeName attributeName = postMessage.attributeName;
                JsonValue attributeValue = postMessage.attributeValue;
                // The attribute map exists only when both the name and the value are set. If
                // either is null, the FieldValue gets null attributes.
                final Map attributes = (attributeName == null || attributeValue == null) ? null : MapsKt.mapOf(
                        TuplesKt.to(attributeName, attributeValue));

                FieldValueHolder p;
                if (((Boolean) postPayload.invoke(bool)).booleanValue()) {
                    p = new FieldValueHolder(new FieldValue(bool, null, attributes));
                } else {
                    p = new FieldValueHolder(null);
                }
                ToggleInputEvent toggleInputEvent = new ToggleInputEvent(reportingValue, bool, p);

                // valueState still holds the previous value while the report and the trigger run,
                // because the new value is stored only after them.
                postEvent.report(toggleInputEvent, target.environment.layoutContext);
                if (MiscUtils.hasFormInputTrigger((ArrayList) postMessage.properties.eventHandlers)) {
                    target.handleTrigger(EventType.FORM_INPUT, bool);
                }
                MutableStateFlow mutableStateFlow = (MutableStateFlow) target.valueState;
                Object value;
                // Retries compareAndSet until it succeeds, so the flow ends up holding bool
                // whatever another writer stored in the meantime. The value read here serves only
                // as the expected value.
                do {
                    value = mutableStateFlow.getValue();
                } while (!mutableStateFlow.compareAndSet(value, bool));
                return Unit.INSTANCE;
            }
            case 1: {
                // reads the static field, which initializes EventType
                EnumEntryView entries = EventType.entryList;
                BaseFormView.handleUpdate(target);
                return Unit.INSTANCE;
            }
            default: {
                boolean enabled = ((SessionMetadata) obj).enabled;
                // When no view is attached, the enabled flag is dropped for this emission.
                CrashSession control = (ToggleControlView) target.view;
                if (control != null) {
                    control.setEnabled(enabled);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
