package app.video2

import components.ComponentType

/**
 * Hands out the controllers of a screen's components by type and id. [getAdController] fails for
 * a component it has none for; [findAdController] gives null instead. A screen with components of
 * its own overrides both.
 */
interface ComponentControllerProvider {
    fun getAdController(type: ComponentType, id: String): ComponentController =
        throw IllegalStateException("No controller for component $type with id $id")

    fun findAdController(type: ComponentType, id: String): ComponentController? =
        runCatching { getAdController(type, id) }.getOrNull()
}
