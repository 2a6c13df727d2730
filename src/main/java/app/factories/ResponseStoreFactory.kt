/*
 * Each call creates and returns a new ActionCallback instance.
 */
package app.factories

import di.ActionCallback

object ResponseStoreFactory : () -> Any {
    override fun invoke() = ActionCallback()
}
