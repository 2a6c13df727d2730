/*
 * Runs one deferred step of a fragment operation against its manager, and kind selects the step.
 */
package fragment

import android.view.View

class OperationRunnable(
    @JvmField val manager: AudioRelationLoader,
    @JvmField val operation: FragmentOperation,
    @JvmField val kind: Int
) : Runnable {
    override fun run() {
        // kind 0 applies the operation, 1 applies its effect to the fragment view, anything else drops it
        when (kind) {
            0 -> {
                manager.applyOperation(operation)
            }
            1 -> {
                // The effect is applied only while the operation is still in manager.operations,
                // so a run after its removal does nothing.
                if (manager.operations.contains(operation)) {
                    val effect = operation.effect
                    val view: View = operation.fragment.mView
                    effect.applyTo(manager.state, view)
                }
            }
            else -> {
                // The operation is cleared from both operations and removing.
                manager.operations.remove(operation)
                manager.removing.remove(operation)
            }
        }
    }
}
