/*
 * Gives each implementation a nullable controller lookup built on a throwing one. By default
 * requireController always throws, so getController returns null unless requireController is
 * overridden.
 */
package controller

import app.util6.AppUtils

interface ComponentControllerProvider {

  fun getController(type: AppUtils, id: String): Controller? {
    // runCatching catches any exception from requireController, including failures inside an
    // override, and turns it into null.
    return runCatching { requireController(type, id) }.getOrNull()
  }

  fun requireController(type: AppUtils, id: String): Controller {
    throw UnsupportedOperationException("No controller registered for type=${type::class.simpleName}, id=$id." +
      " Override getController() in your ComponentControllerProvider implementation.")
  }
}
