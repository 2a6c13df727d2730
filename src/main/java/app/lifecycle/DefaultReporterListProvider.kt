/*
 * A zero-argument function object that returns the lifecycle callbacks to register. DEFAULT is a
 * shared instance built with arity 0.
 */
package app.lifecycle

import app.lifecycle2.LifecycleEventListener
import apm.spans.SelraLixEventListener
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultReporterListProvider(arity: Int) : Lambda<Any>(arity),
    Function0<Any> {

    override fun invoke(): List<LifecycleCallbacks> {
        // Each call builds two new listener instances.
        return listOf(LifecycleEventListener(), SelraLixEventListener())
    }

    companion object {

        val DEFAULT = DefaultReporterListProvider(0)

    }

}
