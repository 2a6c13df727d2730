/*
 * Exposes DefaultImpl creation as a no-argument function object typed as Any.
 */
package app.factories2

import kotlin.jvm.functions.Function0

object InstanceFactory : Function0<Any> {
    override fun invoke() = DefaultImpl()
}
