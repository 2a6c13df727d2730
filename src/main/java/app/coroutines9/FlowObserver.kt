/*
 * Reacts to flow values for a checkable radio input, with variant choosing how each value is read.
 * Variant 0 reads values as the radio group state: it marks the input valid when the selected item
 * carries this input's identifier, and it copies the group's enabled flag to the view. Any other
 * variant reads values as the checked flag: when checked, the input becomes the group's selection
 * through ConditionalLambda variant 8, and the flag is then sent as a form input event if handlers
 * ask for one.
 */
package app.coroutines9

import environment.RadioState
import info.RadioInfo
import kotlinx.coroutines.flow.FlowCollector
import property.EventHandlerType
import util.EventHandlerChecks

/** Collects state updates for a [CheckableModel]; [variant] selects which updates are handled. */
class FlowObserver(val parentView: CheckableModel, val variant: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (variant) {
            0 -> {
                val radioState = value as RadioState
                val identifier = (parentView.info as RadioInfo).inputProperties.identifier
                val selectedItem = radioState.selectedItem
                // A null selected item counts as not selected.
                parentView.setValid(selectedItem?.identifier == identifier)
                parentView.checkableView?.isEnabled = radioState.isEnabled
            }
            else -> {
                val isChecked = value as Boolean
                if (isChecked) {
                    // Unchecking leaves the group's selection as it was.
                    parentView.stateHolder.update(ConditionalLambda(parentView, 8))
                }
                if (EventHandlerChecks.hasFormInputHandler((parentView.info as RadioInfo).viewProperties.eventHandlers)) {
                    parentView.handleViewEvent(EventHandlerType.FORM_INPUT, isChecked)
                }
            }
        }
    }
}
