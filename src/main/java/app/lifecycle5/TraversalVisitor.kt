/*
 * One visitor class whose kind chooses among five search callbacks. Each callback writes its
 * chosen node into the shared holder, and the caller reads the result after the traversal ends.
 * The return value tells the traversal whether to continue: true or false, Unit, or a d2_2 signal.
 */
package app.lifecycle5

import kotlin.jvm.internal.Ref
import app.ui.node.d2_2
import app.ui.node.e2_2
import tracking.TrackedNode

class TraversalVisitor(
    val holder: Ref.ObjectRef<Any?>,
    val kind: Int,
) : Function1<Any, Any?> {
    override fun invoke(p1: Any): Any? {
        when (kind) {
            // Ties keep the newly visited node, because only a strictly larger existing
            // activatedAt wins. For example, with a holder at 100 and p1 at 100, p1 is kept.
            0 -> {
                p1 as ScreenNode
                // Keep the node with the latest activatedAt timestamp.
                holder.element =
                    (holder.element as ScreenNode?)
                        ?.let {
                            if (it.activatedAt > p1.activatedAt) it else p1
                        }
                        ?: p1
                return Unit
            }

            1 -> {
                p1 as e2_2
                // Returns false to stop once an attached node is found. Unattached nodes return
                // true and leave the holder unchanged.
                return if (p1.node.isAttached) {
                    holder.element = p1
                    false
                } else {
                    true
                }
            }

            // The first screen node is taken whatever its terminal flag, and after that only
            // terminal screens replace it. A tree with no terminal screen therefore yields its
            // first screen.
            2 -> {
                p1 as TrackedNode
                val fSoFar = holder.element

                if (fSoFar == null) {
                    if (p1.isScreen) {
                        // This is the first matching node, so it becomes the current one
                        holder.element = p1
                    }
                } else if (p1.isTerminal && p1.isScreen) {
                    holder.element = p1
                }
                return true
            }

            3 -> {
                p1 as TrackedNode
                if (p1.isScreen) {
                    // Keep the most specific matching node.
                    holder.element = p1
                    // Terminal nodes are not descended into.
                    if (p1.isTerminal) {
                        // Skipping the subtree stops any descendant screens from overwriting the
                        // terminal node that was just stored.
                        return d2_2.SkipSubtreeAndContinueTraversal
                    }
                }
                return d2_2.ContinueTraversal
            }

            else -> {
                p1 as TrackedNode
                if (p1.isTerminal && p1.isScreen) {
                    // Update the current node on every match, so it ends up
                    // being the innermost one.
                    holder.element = p1
                }
                return true
            }
        }
    }
}
