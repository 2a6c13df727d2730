/*
 * Wraps BuildQueueState.buildQueueItems as a one-argument property reference; get casts the
 * receiver to BuildQueueState, so any other receiver type throws.
 */
package app.buildqueue

import kotlin.jvm.internal.PropertyReference1Impl

class BuildQueueItemsReference(owner: Class<*>, name: String, signature: String, flags: Int) : PropertyReference1Impl(owner, name, signature, flags) {
    override fun get(instance: Any): Any = (instance as BuildQueueState).buildQueueItems
    companion object {
        /**
         * The descriptor declares a java.util.List return.
         */
        val buildQueueItemsProperty: BuildQueueItemsReference =
            BuildQueueItemsReference(BuildQueueState::class.java, "buildQueueItems", "getBuildQueueItems()Ljava/util/List;", 0)
    }
}
