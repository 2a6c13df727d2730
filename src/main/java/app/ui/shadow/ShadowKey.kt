/*
 * Mutable cache key for shape shadow painters, built from the shape, the packed draw size, the
 * layout direction, the density and the shadow. Painters refill one shared instance on every draw
 * to do lookups and store copies of it, so stored keys stay fixed while the lookup key keeps
 * changing.
 */
package app.ui.shadow

import app.density.LayoutDirection
import app.geometry.Sizes
import app.graphics.ComposeShape
import app.transition.HashUtils

class ShadowKey(
    var shape: ComposeShape, var size: Long, var layoutDirection: LayoutDirection,
    var density: Float, var shadow: Shadow?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ShadowKey && shape == other.shape &&
                Sizes.equal(size, other.size) &&
                layoutDirection == other.layoutDirection &&
                density.compareTo(other.density) == 0 &&
                shadow == other.shadow
    }

    override fun hashCode(): Int {
        var result = HashUtils.mixLong(shape.hashCode() * 31, 31, size)
        result = HashUtils.mixFloat((layoutDirection.hashCode() + result) * 31, density, 31)
        // A null shadow contributes 0, which matches equals treating two null shadows as equal.
        return result + (shadow?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ShadowKey(" +
                "shape=$shape, " +
                "size=${Sizes.format(size)}, " +
                "layoutDirection=$layoutDirection, " +
                "density=$density, " +
                "shadow=$shadow" +
                ")"
    }

    companion object {
        @JvmStatic
        fun copy(key: ShadowKey): ShadowKey {
            return ShadowKey(key.shape, key.size, key.layoutDirection, key.density, key.shadow)
        }
    }
}
