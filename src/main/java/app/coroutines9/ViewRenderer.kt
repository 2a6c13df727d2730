/*
 * Creates and binds one of two views, chosen by variant. Variant 0 builds a container for custom
 * content: it saves the passed properties in state and derives auto width and height flags from
 * dimension type 1. When no factory is registered for the info's name, it adds an empty
 * placeholder view and logs an error. Any other variant builds a label view, and both paths give
 * the created view viewId. Binding adds a tap job only for variant 1.
 */
package app.coroutines9

import android.content.Context
import android.view.View
import com.urbanairship.UALog
import custom.CustomViewRegistry
import custom.SizeInfo
import display.ViewEnvironment
import environment.ModelEnvironment
import info.CustomInfo
import info.LabelInfo
import info.ViewInfo
import kotlinx.coroutines.launch
import logging.LogMessage
import property.Dimension
import util.EventHandlerChecks
import view.ContainerLayout
import view.LabelView
import view.ViewHandle

/** Renders either a custom view ([variant] 0) or a label (any other [variant]). */
class ViewRenderer(
    info: ViewInfo,
    environment: ModelEnvironment,
    properties: ModelProperties,
    val variant: Int,
) : BaseFormView(info, environment, properties) {

    /** The item properties handed to the last [createView] call. */
    var state: Any? = null

    override fun createView(
        context: Context,
        viewEnvironment: ViewEnvironment,
        formState: ItemProperties?,
    ): View =
        when (variant) {
            // Custom view
            0 -> {
                state = formState
                val container = ContainerLayout(context)
                // The container is recorded as the view handle before any child is added.
                viewHandle = ViewHandle(container, 1)
                val viewInfo = info as CustomInfo
                val itemProperties = state as ItemProperties?
                val isWidthAuto = (itemProperties?.size?.width as Dimension?)?.type == 1
                val isHeightAuto = (itemProperties?.size?.height as Dimension?)?.type == 1
                // The height flag is passed before the width flag.
                val sizeInfo = SizeInfo(0, isHeightAuto, isWidthAuto)

                // A registered factory for this name cannot be used here.
                if (CustomViewRegistry.factories[viewInfo.name] != null) {
                    throw ClassCastException()
                }

                // An empty view takes the place of the custom content.
                container.addView(View(context))
                UALog.e(null, LogMessage(this, 21))
                container.id = viewId
                container
            }
            // Label
            else -> {
                val view: View = LabelView(context, this, viewEnvironment)
                view.id = viewId
                view
            }
        }

    override fun onBind(view: View) {
        when (variant) {
            // Label
            1 -> {
                val labelView = view as LabelView
                if (EventHandlerChecks.hasTapHandler((info as LabelInfo).viewProperties.eventHandlers)) {
                    // The tap job is launched only when the label's event handlers include a tap
                    // handler.
                    lifecycleScope.launch(block = ModelJob(3, labelView, this, null))
                }
            }
            else -> super.onBind(view)
        }
    }
}
