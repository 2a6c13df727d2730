/*
 * Holds one registered hit handler for a modifier node and delivers pointer events to it. dispatch
 * builds a PointerEventData and calls onHit, converting the position into the target coordinator's
 * space when the layout node's coordinator differs from it, and delivers nothing when
 * nmCoordinatorNode.F() is false. detach removes this node from the chain kept under key in
 * hitTable.keyedHandlers, or else from the unkeyed list starting at hitTable.unkeyedHead, and
 * always clears next on the node it removes.
 */
package ui.pointer

import app.density.ConvivaConnector
import app.mediasource.ContextMenuItems
import modifier.ModifierNode
import rn.EntityConverters
import rn.NodeChainUtils
import rn.j1
import uk.z_2

/**
 * Node in the hit chain for a single modifier node.
 * Intrusive linked list: nodes sharing a key are chained through [next], supporting multiple handlers.
 */
internal class PointerHitNode(
    val hitTable: ContextMenuItems,
    val key: Int,
    val originX: Long,
    val originY: Long,
    val node: ModifierNode,
    val onHit: (PointerEventData) -> Unit
) {
    /**
     * This is the link to the following handler, in either the keyed chain or the unkeyed list,
     * and it is set to null once this node is removed.
     */
    var next: PointerHitNode? = null

    var lastX: Long = 0L
    var lastY: Long = 0L

    var downTime: Long = Long.MIN_VALUE
    var pointerId: Long = -1L

    fun dispatch(
        x: Long,
        y: Long,
        size: Long,
        extent: Long,
        transform: FloatArray?
    ) {
        // The event time is read once, so every event built in this call carries the same
        // timestamp.
        val timestamp = hitTable.eventTime

        // Determine if we need to convert coordinates to the handler's space
        val nm = node
        val targetCoordinates = NodeChainUtils.requireCoordinator(nm, 2)
        val nmCoordinatorNode = NodeChainUtils.requireLayoutNode(nm)
        // When F() is false, eventData stays null and the check below returns without calling
        // onHit.
        val eventData = if (!nmCoordinatorNode.F()) {
            null
        } else {
            val sourceCoordinates = nmCoordinatorNode.H
            // When conversion is needed, each 32-bit half of x becomes a float and its raw bits
            // are packed back into a Long. For example, halves 3 and 5 become the bit patterns of
            // 3.0f and 5.0f.
            if (sourceCoordinates.e !== targetCoordinates) {
                // Needs transformation: turn the integer position into a float offset
                val positionInNode = ((x shr 32).toInt().toFloat().toRawBits().toLong() shl 32) or
                    (x.toInt().toFloat().toRawBits().toLong() and 0xffffffffL)

                // Convert to target coordinates and round back to integers
                val innerCoordinator = sourceCoordinates.e as j1
                val coordinatorOffset = targetCoordinates.c
                val localPos = ConvivaConnector.round_k_4lQ0M(innerCoordinator.v(targetCoordinates, positionInNode))

                // Add the coordinator's own position to the local position
                val mappedX = (localPos shr 32).toInt() + (coordinatorOffset shr 32).toInt()
                // The halves are added separately, so localPos (10, 20) plus coordinatorOffset
                // (100, 200) gives (110, 220).
                val mappedY = localPos.toInt() + coordinatorOffset.toInt()
                // Masking the low half with 0xffffffffL stops a negative mappedY from
                // sign-extending over mappedX in the upper 32 bits.
                val mappedPos = (mappedX.toLong() shl 32) or (mappedY.toLong() and 0xffffffffL)

                PointerEventData(
                    position = localPos,
                    rawPosition = mappedPos,
                    size = size,
                    extent = extent,
                    timestamp = timestamp,
                    transform = transform,
                    node = nm
                )
            } else {
                // No transformation needed
                PointerEventData(
                    position = x,
                    rawPosition = y,
                    size = size,
                    extent = extent,
                    timestamp = timestamp,
                    transform = transform,
                    node = nm
                )
            }
        }

        if (eventData == null) return


        onHit(eventData)
    }

    fun detach() {
        val table = hitTable
        val map = table.keyedHandlers as z_2
        val eVal = key

        val head = map.g(eVal) as PointerHitNode?

        if (head != null) {
            // When this node heads the chain and has a successor, the successor is written into
            // the keyed table at map.d(key), so the rest of the chain stays reachable under key.
            if (head == this) {
                val next = this.next
                this.next = null

                if (next != null) {
                    val index = map.d(eVal)
                    map.b[index] = eVal
                    map.c[index] = next
                    return
                }

                // This node was the only entry for key, so nothing is written back, and when
                // parentCoord.g_2 is true the owner's rectManager is called with false.
                val parentCoord = NodeChainUtils.requireLayoutNode(node.node)
                if (parentCoord.g_2) {
                    EntityConverters.requireOwner(parentCoord).rectManager.b.P(parentCoord.b, false)
                }
                return
            }

            // Put the head back under its key
            val index = map.d(eVal)
            map.b[index] = eVal
            map.c[index] = head

            var current = head
            // Walk the chain
            while (true) {
                val nextNode = current.next ?: break

                if (nextNode == this) {
                    // The predecessor is spliced past this node, which keeps the rest of the chain
                    // intact.
                    current.next = this.next
                    this.next = null
                    return
                }
                current = nextNode
            }
        }

        // Not found under its key: unlink it from the unkeyed handler list
        val handler = table.unkeyedHead as PointerHitNode?
        if (handler == this) {
            // This node headed the unkeyed list, so its successor becomes the new head.
            table.unkeyedHead = this.next
            this.next = null
            return
        }

        // The walk keeps the previous node so it can splice around this one, and if this node is
        // never found the list is left unchanged.
        var prevHandler: PointerHitNode? = handler
        var currHandler: PointerHitNode? = handler?.next

        while (currHandler != null) {
            if (currHandler == this) {
                if (prevHandler != null) {
                    prevHandler.next = currHandler.next
                }
                this.next = null
                return
            }
            prevHandler = currHandler
            currHandler = currHandler.next
        }
    }

    
    
}
