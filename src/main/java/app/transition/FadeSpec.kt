package app.transition

import animation.AnimSpec

// Alpha comes first in the primary constructor so equals/hashCode use alpha before the spec.
data class FadeSpec private constructor(
    val alpha: Float,
    val animationSpec: AnimSpec,
) {
    /**
     * Takes the spec first and hands both values to the private constructor in alpha-first order.
     */
    constructor(animationSpec: AnimSpec, alpha: Float) : this(alpha, animationSpec)

    override fun toString() = "Fade(alpha=$alpha, animationSpec=$animationSpec)"
}
