/*
 * Stateless function object whose each call returns whatever ServiceLocator.locate() yields, typed
 * Any?.
 */
package app.tasks

import app.factory2.ServiceLocator

internal object StateLambda : () -> Any? {
    override operator fun invoke(): Any? = ServiceLocator.locate()
}
