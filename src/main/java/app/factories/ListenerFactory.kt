/*
 * Each call creates and returns a new WeakSetHolder instance.
 */
package app.factories

import app.util.WeakSetHolder

object ListenerFactory : () -> Any {
    override fun invoke() = WeakSetHolder<Any>()
}
