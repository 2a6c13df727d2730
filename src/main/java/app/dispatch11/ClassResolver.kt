/*
 * Returns the runtime Kotlin class of a nullable AdTracker, or null when given null, through a
 * shared instance built with arity 1.
 */
package app.dispatch11

import app.dispatch12.AdTracker
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

class ClassResolver(i: Int) : Lambda<KClass<*>?>(i), Function1<AdTracker?, KClass<*>?> {
    override fun invoke(data: AdTracker?): KClass<*>? {
        return data?.let { it::class }
    }

    companion object {
        @JvmField
        val `INSTANCE` = ClassResolver(1)
    }
}
