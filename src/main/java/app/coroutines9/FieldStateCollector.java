/*
 * Handles flow values for a BaseFormView, with the branch picked by kind. Kind 0 takes a Boolean
 * and sets the view's enabled flag. Kind 1 takes a Unit signal and refreshes the owner. Any other
 * kind takes a SelectionEvent: it passes the event to the owner, sets the view's visibility from
 * the configured rule, binds the event to the view, and then publishes an ItemSelection. Each
 * branch returns Unit.
 */
package app.coroutines9;

import kotlin.Unit;
import document.VisibilityRule;
import kotlinx.coroutines.flow.FlowCollector;
import formmodel.FormTrigger;
import formstate.ItemSelection;
import formstate.SelectionEvent;
import kotlin.coroutines.Continuation;
import triggers.FormTriggerCompanion;

public final class FieldStateCollector implements FlowCollector {
    public final int kind;
    public final BaseFormView owner;

    public FieldStateCollector(BaseFormView baseFormView, int i) {
        this.kind = i;
        this.owner = baseFormView;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                CrashSession crashSession = this.owner.getView();
                if (crashSession != null) {
                    crashSession.setEnabled(booleanValue);
                    break;
                }
                break;
            case 1:
                Unit unit = (Unit) obj;
                FormTriggerCompanion companion = FormTrigger.Companion;
                // The Unit value carries no data; each emission triggers one refresh.
                BaseFormView.refresh(this.owner);
                break;
            default:
                SelectionEvent selectionEvent = (SelectionEvent) obj;
                // The owner sees the event before visibility is worked out or the view is bound.
                this.owner.onSelection(selectionEvent);
                VisibilityRule visibility = this.owner.config.getVisibility();
                // With no visibility rule configured, the view's visibility is left as it is.
                if (visibility != null) {
                    boolean visible = visibility.visible;
                    // a matching rule inverts the default visibility
                    if (visibility.predicate.test(selectionEvent)) {
                        // Example: a rule whose visible flag is true and whose predicate matches
                        // the event hides the view; a rule that does not match leaves it visible.
                        visible = !visible;
                    }
                    CrashSession visibilityView = this.owner.getView();
                    if (visibilityView != null) {
                        visibilityView.setVisible(visible);
                    }
                }
                CrashSession boundView = this.owner.getView();
                if (boundView != null) {
                    boundView.bind(selectionEvent);
                }
                // Publishing happens even when no view is attached, so listeners still receive the
                // selection.
                this.owner.publish(new ItemSelection(selectionEvent));
                break;
        }
        return Unit.INSTANCE;
    }
}
