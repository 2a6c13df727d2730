/*
 * Collects flow values for an ArticleEvent, and variant chooses how each value is handled. Variant
 * 0 treats the value as SessionMetadata and dispatches an ActionRunnable built from it to the
 * event's listeners. Any other variant treats the value as a CheckboxState. It gathers the
 * reporting values of the selected items into a set, reports a CheckboxInputEvent through the
 * event reporter, and fires a FORM_INPUT trigger when the model's event handlers ask for one.
 */
package app.coroutines9;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import app.dispatch3.CheckboxState;
import app.dispatch3.SelectedItem;
import app.dispatch3.SessionMetadata;
import app.document.ConvivaConnector;
import app.events.EventType;
import app.reporting.CheckboxInputEvent;
import app.reporting.FieldValue;
import app.reporting.FieldValueHolder;
import app.util12.MiscUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class ListEmitter implements FlowCollector {
    public final int variant;
    public final ArticleEvent target;

    public ListEmitter(ArticleEvent articleEvent, int i) {
        this.variant = i;
        this.target = articleEvent;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {

        switch (this.variant) {
            case 0: {
                SessionMetadata sessionMetadata = (SessionMetadata) obj;

                this.target.listeners.dispatch(new ActionRunnable(sessionMetadata, 0));
                return Unit.INSTANCE;
            }
            default: {
                CheckboxState checkboxState = (CheckboxState) obj;

                // Selected items are reduced to their reporting values. Duplicates collapse in the
                // set, so the values a, b, a are reported as {a, b}.
                Iterable iterable = (Iterable) checkboxState.selectedItems;
                ArrayList arrayList = new ArrayList(CollectionsKt.k(iterable));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(((SelectedItem) it.next()).reportingValue);
                }
                Set set = CollectionsKt.toSet(arrayList);

                ArticleEvent postEvent = this.target;

                String reportingValue = checkboxState.identifier;

                // The predicate decides from the set whether the event carries a FieldValue. When
                // it returns false, the holder wraps null and only the identifier and the raw set
                // are reported.
                final ButtonComposables postPayload = new ButtonComposables(postEvent, 1);
                FieldValueHolder p;
                if (((Boolean) postPayload.invoke(set)).booleanValue()) {
                    p = new FieldValueHolder(new FieldValue(set, null, null));
                } else {
                    p = new FieldValueHolder(null);
                }

                CheckboxInputEvent checkboxInputEvent = new CheckboxInputEvent(reportingValue, set, p);

                // The report goes out before the trigger below and uses the environment's layout
                // context.
                postEvent.eventReporter.report(checkboxInputEvent, postEvent.environment.layoutContext);

                ConvivaConnector convivaConnector = (ConvivaConnector) postEvent.model;
                if (MiscUtils.hasFormInputTrigger(convivaConnector.properties.eventHandlerList())) {
                    // The trigger receives the same set, converted to a list.
                    postEvent.handleTrigger(EventType.FORM_INPUT, CollectionsKt.toList((Iterable) set));
                }

                return Unit.INSTANCE;
            }
        }
    }
}
