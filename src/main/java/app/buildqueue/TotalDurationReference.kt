/*
 * Wraps BuildQueueState.totalDuration as a one-argument property reference; get casts the receiver
 * to BuildQueueState and returns the String.
 */
package app.buildqueue

import kotlin.jvm.internal.PropertyReference1Impl

class TotalDurationReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(instance: Any): Any = (instance as BuildQueueState).totalDuration
    companion object {
        /**
         * The descriptor records a java.lang.String return, which must match the getter.
         */
        val totalDurationProperty: TotalDurationReference =
            TotalDurationReference(BuildQueueState::class.java, "totalDuration", "getTotalDuration()Ljava/lang/String;", 0)
    }
}
