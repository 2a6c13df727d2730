/*
 * Computes per-component velocities from a VelocityDecaySpec and returns them in one vector that
 * is created lazily and then reused. Two constructors fill the fields differently: one from an
 * optional Context, one from a decay spec that also supplies the damping value.
 */
package app.misc

import android.content.Context
import motion.MotionVector
import motion.MotionVectors
import motion.VelocityDecaySpec

internal class MotionTracker {
    var cache: Any? = null
    // Holds the application context or the decay spec, depending on the constructor used.
    private val appContext: Any?
    private var velocityVector: Any? = null
    var fallback: Any? = null
    private val damping: Float

    constructor(context: Context?) {
        appContext = context?.applicationContext
        velocityVector = ArticleTeaserToolbarReadTeaser.initialState
        // fallback is assigned only when this constructor gets a null context; otherwise it keeps
        // its null default.
        if (context == null) {
            fallback = ArticleCardFlyTitleKt.fallback
        }
        damping = 8.0f
    }

    constructor(decaySpec: VelocityDecaySpec) {
        appContext = decaySpec
        // Damping here is the spec's absolute velocity threshold, whereas the Context constructor
        // fixes it at 8.0f.
        damping = decaySpec.absVelocityThreshold()
    }

    fun updateVelocity(frameTimeNanos: Long, initialValue: MotionVector, targetValue: MotionVector): MotionVector {
        // initialValue only sets the vector's shape on the first call. Later calls overwrite the
        // same object in place, so every caller holds the same returned instance.
        if (velocityVector == null) {
            velocityVector = MotionVectors.createLike(initialValue)
        }
        val velocity = velocityVector as MotionVector
        for (i in 0 until velocity.size()) {
            // Each component i is computed from targetValue's i-th entry and the frame time.
            velocity.setAt((appContext as VelocityDecaySpec).velocityFromNanos(targetValue.getAt(i), frameTimeNanos), i)
        }
        return velocity
    }
}
