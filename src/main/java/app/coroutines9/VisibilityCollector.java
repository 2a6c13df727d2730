/*
 * Handles flow values for a FormElement, with the branch picked by kind. Kind 0 takes a Boolean,
 * null-checks it and refreshes the element. Kind 1 takes SessionMetadata and copies its enabled
 * flag onto the element's view when one is attached. Any other kind takes a Boolean that selects
 * the config's trueValue or falseValue holder and applies the holder's payload as a list. Each
 * branch returns Unit.
 */
package app.coroutines9;

import java.util.List;

import kotlin.Unit;
import app.document.Element;
import document.FormConfig;
import kotlinx.coroutines.flow.FlowCollector;
import formmodel.FormTrigger;
import app.dispatch3.SessionMetadata;
import app.result.IllegalInitException;
import kotlin.coroutines.Continuation;
import triggers.FormTriggerCompanion;
import common.TypedDelegate;

public final class VisibilityCollector implements FlowCollector {
    public final int kind;
    public final FormElement owner;

    public VisibilityCollector(FormElement formElement, int i) {
        this.kind = i;
        this.owner = formElement;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.kind;
        FormElement formElement = this.owner;
        switch (i) {
            case 0:
                ((Boolean) obj).getClass();
                FormTriggerCompanion companion = FormTrigger.Companion;
                BaseFormView.refresh(formElement);
                break;
            case 1:
                SessionMetadata sessionMetadata = (SessionMetadata) obj;
                CrashSession crashSession = formElement.view;
                if (crashSession != null) {
                    crashSession.setEnabled(sessionMetadata.enabled);
                    break;
                }
                break;
            default:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                // The element's config must be a FormConfig for the casts below to succeed.
                Element config = formElement.config;
                TypedDelegate valueHolder;
                if (booleanValue) {
                    valueHolder = ((FormConfig) config).trueValue;
                } else {
                    if (booleanValue) {
                        throw new IllegalInitException(0);
                    }
                    valueHolder = ((FormConfig) config).falseValue;
                }
                // The holder's payload must be a List, or this cast fails; the first argument is
                // always null here.
                formElement.applyList(null, (List) valueHolder.payload);
                break;
        }
        return Unit.INSTANCE;
    }
}
