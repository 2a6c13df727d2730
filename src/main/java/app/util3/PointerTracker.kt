/*
 * Fills a lazily created vector, one component at a time, with values from a DecayFunction. Each
 * value comes from the matching component of an aggregated velocity and the pointer index. The
 * DecayFunction is kept in context, so updateVelocity needs a tracker built with the DecayFunction
 * constructor. The Context constructor sets a fixed threshold of 8.0f; the other takes the
 * threshold from the decay function.
 */
package app.util3

import android.content.Context
import motion.DecayFunction
import motion.PullRefreshAnimator
import motion.ValueVector

class PointerTracker {
    var state: Any? = null
    val context: Any?
    var velocityVector: Any? = null
    var cachedValue: Any? = null
    val threshold: Float

    constructor(c: Context?) {
        // Only the application context is kept, so a passed Activity is not retained; a null
        // Context leaves context null.
        context = c?.applicationContext
        velocityVector = ActionRunnable.DEFAULT
        if (c == null) {
            // cachedValue is set only when no Context is given; otherwise it stays null.
            cachedValue = AudioPlayerAction.DEFAULT
        }
        threshold = 8.0f
    }

    constructor(decay: DecayFunction) {
        this.context = decay
        threshold = decay.threshold()
    }

    fun updateVelocity(
        pointerIndex: Long,
        me: ValueVector,
        pointerAggregatedVelocity: ValueVector
    ): ValueVector {
        // The velocity vector is created on first use, shaped like the given vector.
        if ((this.velocityVector as ValueVector?) == null) {
            velocityVector = PullRefreshAnimator.newVector(me)
        }
        val vector = velocityVector as ValueVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
        // The component count of the stored vector, fixed by the first call's `me`;
        // pointerAggregatedVelocity needs at least this many components.
        val pixelsPerSecond = vector.size()

        for (j in 0 until pixelsPerSecond) {
            val vectorOrBuilder = velocityVector as ValueVector?
                ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
            // Example: with 2 components, slots 0 and 1 get velocityAt(aggregated[0],
            // pointerIndex) and velocityAt(aggregated[1], pointerIndex).
            val calculateDecayVelocity = (context as DecayFunction).velocityAt(pointerAggregatedVelocity.get(j), pointerIndex)
            vectorOrBuilder.set(calculateDecayVelocity, j)
        }
        // The same stored vector comes back on every call, and the next call overwrites it, so
        // callers keep a copy if they need old values.
        return velocityVector as ValueVector?
            ?: throw UninitializedPropertyAccessException("lateinit property velocityVector has not been initialized")
    }
}
