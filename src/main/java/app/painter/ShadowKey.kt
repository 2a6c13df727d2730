/*
 * Holds the inputs that identify one cached shadow outline: shape, packed size, layout direction,
 * density and shadow. The painter reuses one mutable instance as a lookup probe and stores an
 * independent copy from copy() as the map key, so later changes to the probe never alter a stored
 * key. equals and hashCode cover all five fields, so keys built from equal inputs reach the same
 * entry.
 */
package app.painter

import geometry.DurationBox
import graphics.ButtonContent
import hashing.HashHelper
import app.bugs2.LayoutDirection

class ShadowKey(
    var shape: ButtonContent,
    var size: Long,
    var layoutDirection: LayoutDirection,
    var density: Float,
    var shadow: Shadow?
) {

    companion object {
        @JvmStatic
        fun copy(key: ShadowKey): ShadowKey {
            return ShadowKey(
                key.shape,
                key.size,
                key.layoutDirection,
                key.density,
                key.shadow
            )
        }
    }

    /**
     * Size is compared through DurationBox, layout direction by identity, and density with
     * compareTo, so two NaN densities count as equal while 0.0 and -0.0 do not.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ShadowKey) return false
        return shape == other.shape &&
                DurationBox.areEqual(size, other.size) &&
                layoutDirection === other.layoutDirection &&
                density.compareTo(other.density) == 0 &&
                shadow == other.shadow
    }

    override fun hashCode(): Int {
        // Each field is folded in with multiplier 31, and a null shadow adds 0.
        val result = HashHelper.combineLong(shape.hashCode() * 31, 31, size)
        val withDensity = HashHelper.combineFloat((layoutDirection.hashCode() + result) * 31, density, 31)
        return withDensity + (shadow?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "ShadowKey(" +
                "shape=" +
                this.shape +
                ", size=" +
                DurationBox.describe(size) +
                ", layoutDirection=" +
                this.layoutDirection +
                ", density=" +
                this.density +
                ", shadow=" +
                this.shadow +
                ')'
    }

}
