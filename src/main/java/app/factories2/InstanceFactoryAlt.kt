/*
 * A second no-argument function object that, like InstanceFactory, yields DefaultImpl.
 */
package app.factories2

import kotlin.jvm.functions.Function0

object InstanceFactoryAlt : Function0<Any> {
    override fun invoke() = DefaultImpl()
}
