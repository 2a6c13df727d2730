/*
 * Wraps BuildQueueState.totalSelected as a one-argument property reference; get casts the receiver
 * to BuildQueueState and returns the count.
 */
package app.buildqueue

import kotlin.jvm.internal.PropertyReference1Impl

class TotalSelectedReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(instance: Any): Any = (instance as BuildQueueState).totalSelected
    companion object {
        val totalSelectedProperty: TotalSelectedReference =
            TotalSelectedReference(BuildQueueState::class.java, "totalSelected", "getTotalSelected()I", 0)
    }
}
