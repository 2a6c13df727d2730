/*
 * Wraps BuildQueueState.allSelected as a one-argument property reference; get casts the receiver
 * to BuildQueueState and returns the Boolean.
 */
package app.buildqueue

import kotlin.jvm.internal.PropertyReference1Impl

class AllSelectedReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(instance: Any): Any = (instance as BuildQueueState).allSelected
    companion object {
        /**
         * The signature ends in Z, the JVM Boolean descriptor.
         */
        val allSelectedProperty: AllSelectedReference =
            AllSelectedReference(BuildQueueState::class.java, "allSelected", "getAllSelected()Z", 0)
    }
}
