/*
 * One class carries two unrelated function bodies, picked by kind, behind a private constructor
 * that only the two secondary constructors reach. Each secondary constructor fixes kind and
 * decides what goes into captured and payload.
 */
package app.outbox

import app.density.LayoutDirection
import app.transition.AppComponent
import pn.LayoutPainter
import pn.Placeable

// Two lambdas sharing one class:
//   • kind 0 — (OutboxEntry) -> Boolean: true for another entry that is due and evictable.
//   • kind 1 — (LayoutPainter) -> Unit: places the captured Placeable at its computed position.
internal class OutboxLambda private constructor(
    private val kind: Int,
    private val captured: Any,
    private val nanoTime: Long,
    private val payload: Any,
) : (Any?) -> Any? {
    /**
     * Kind 0 keeps the entry as captured and the id set as payload; cutoff becomes nanoTime.
     */
    internal constructor(entry: OutboxEntry, store: OutboxStore, cutoff: Long, ids: java.util.HashSet<String>) : this(0, entry, cutoff, ids)
    internal constructor(component: AppComponent, placeable: Placeable, cutoff: Long) : this(1, component, cutoff, placeable)

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val entry = arg as OutboxEntry
                // The captured entry itself never matches, compared by id.
                if (entry.id == (captured as OutboxEntry).id) return false
                val expiry = entry.expiry
                val isDue = expiry == null || expiry <= nanoTime
                return isDue && OutboxStore.isEvictable(entry, payload as java.util.HashSet<String>)
            }
            else -> {
                val placer = arg as LayoutPainter
                val comp = captured as AppComponent
                val motion = comp.transitions.motion
                val placeable = payload as Placeable
                // x goes in the high 32 bits and y in the low 32 bits; masking stops a negative y
                // from filling the high half. For example, x=3 and y=5 pack to 0x0000000300000005.
                val pos = motion.calculate(
                    (placeable.y.toLong() and 0xffffffffL) or (placeable.x.toLong() shl 32),
                    nanoTime,
                    LayoutDirection.Ltr,
                )
                placer.place(placeable, pos)
                return Unit
            }
        }
    }
}
