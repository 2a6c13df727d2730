/*
 * Supplies Airship-backed objects through six shared zero-argument function instances that differ
 * only in selector. invoke builds a new object on each call from UAirship.i(), so nothing is
 * cached between calls.
 */
package app.tags3

import app.core2.AudioRelationLoader
import app.core2.CrashSession
import com.urbanairship.UAirship
import kotlin.jvm.internal.Lambda

class DependencyProvider(arity: Int, val selector: Int) : Lambda<Any?>(arity), () -> Any? {

    companion object {
        @JvmField
        val tagsPrimaryProvider = DependencyProvider(0, 0)

        @JvmField
        val channelProvider = DependencyProvider(0, 1)

        @JvmField
        val contactProvider = DependencyProvider(0, 2)

        @JvmField
        val tagsSecondaryProvider = DependencyProvider(0, 3)

        @JvmField
        val channelProviderAlt = DependencyProvider(0, 4)

        @JvmField
        val contactProviderAlt = DependencyProvider(0, 5)
    }

    // Each selector builds an editor bound to Airship's channel (j) or contact (t).
    override fun invoke(): Any? = when (selector) {
        0 -> AudioRelationLoader(UAirship.i().j)
        // Selectors 3 to 5 repeat 0 to 2. Any selector outside 0 to 4, negatives included, takes
        // the else branch.
        1 -> CrashSession(UAirship.i().j, 0)
        2 -> CrashSession(UAirship.i().t, 1)
        3 -> AudioRelationLoader(UAirship.i().j)
        4 -> CrashSession(UAirship.i().j, 0)
        else -> CrashSession(UAirship.i().t, 1)
    }
}
