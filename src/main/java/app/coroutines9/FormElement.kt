/*
 * Wraps an inner form view and holds a validity flag, shown to others as a read-only StateFlow
 * that starts false until setValid changes it. Binding a view first runs the base binding, then
 * launches jobs in the lifecycle scope; the tap job starts only when the element's event handlers
 * include a tap handler.
 */
package app.coroutines9

import android.view.View
import environment.ModelEnvironment
import form.FormState
import info.FormElementInfo
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import util.EventHandlerChecks

abstract class FormElement(
    viewInfo: FormElementInfo,
    view: BaseFormView,
    formState: FormState,
    environment: ModelEnvironment,
    properties: ModelProperties,
) : BaseFormView(viewInfo, environment, properties) {

    val innerView: BaseFormView = view

    val formState: FormState = formState

    val validState: MutableStateFlow<Boolean> = MutableStateFlow(false)

    val validFlow: StateFlow<Boolean> = validState.asStateFlow()

    override fun onBind(view: View) {
        super.onBind(view)
        val hasTapHandler = EventHandlerChecks.hasTapHandler((info as FormElementInfo).viewProperties.eventHandlers)
        val scope = lifecycleScope
        if (hasTapHandler) {
            scope.launch(block = FormElementJob(this, null, 0))
        }
        // These two jobs start on every bind, so binding again launches them again in the same
        // scope.
        scope.launch(block = FormElementJob(this, null, 1))
        scope.launch(block = FormElementJob(this, null, 2))
    }

    /** Sets the value held by [validState]. */
    fun setValid(valid: Boolean) {
        // Sets the flag without looking at the current value; collectors of validFlow see a change
        // only when the value differs, since StateFlow drops equal values.
        validState.update { valid }
    }
}
