/*
 * Deferred action that ends or cancels an AdSession drag, passing along two shared long references
 * and choosing the call by mode.
 */
package selection

import kotlin.jvm.internal.Ref

class DeferredToolbarAction(
    private val firstRef: Ref.LongRef,
    private val secondRef: Ref.LongRef,
    private val owner: AdSession,
    private val mode: Int,
) : () -> Unit {

    override fun invoke() {
        // Mode 0 ends the drag, modes 1 and 2 cancel it, and any other mode ends it; for example,
        // mode 5 calls endDrag.
        if (mode != 0) {
            if (mode != 1) {
                if (mode != 2) {
                    AdSession.endDrag(firstRef, secondRef, owner)
                } else {
                    AdSession.cancelDrag(firstRef, secondRef, owner)
                }
            } else {
                AdSession.cancelDrag(firstRef, secondRef, owner)
            }
        } else {
            AdSession.endDrag(firstRef, secondRef, owner)
        }
    }

    /**
     * Takes the owner before the second reference but forwards the arguments in primary order, so
     * both forms build the same action.
     */
    constructor(
        firstRef: Ref.LongRef,
        owner: AdSession,
        secondRef: Ref.LongRef,
        mode: Int,
    ) : this(firstRef, secondRef, owner, mode)
}
