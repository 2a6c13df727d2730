package app.compose.dispatch

import component.ComponentType
import controller.ComponentController
import controller.ComponentControllerProvider

/**
 * Default [ComponentControllerProvider] for when none is supplied: [getController]
 * returns `null` and [requireController] fails.
 */
object NullComponentControllerProvider : ComponentControllerProvider {
    /**
     * Ignores type and id and always reports that there is no controller.
     */
    override fun getController(type: ComponentType, id: String): ComponentController? = null
    /**
     * Every call throws IllegalStateException, so only use this where a missing provider should
     * fail loudly.
     */
    override fun requireController(type: ComponentType, id: String): ComponentController =
        error("No ComponentControllerProvider provided.")
}
