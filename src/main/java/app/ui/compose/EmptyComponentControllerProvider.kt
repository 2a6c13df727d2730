/*
 * Fallback provider: it never finds a controller, and it throws IllegalStateException on any
 * request to create one, so a real provider must be supplied before controllers are created.
 */
package app.ui.compose

import app.component.ComponentType
import app.video2.ComponentController
import app.video2.ComponentControllerProvider

internal object EmptyComponentControllerProvider: ComponentControllerProvider {
  override fun createController(type: ComponentType, id: String): ComponentController<out Any> {
    throw IllegalStateException("No ComponentControllerProvider provided.")
  }
  override fun findController(type: ComponentType, id: String): ComponentController<out Any>? = null
}
