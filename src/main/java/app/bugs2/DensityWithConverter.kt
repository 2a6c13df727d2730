/*
 * Keeps a screen density, a font scale and a converter together and uses the converter to turn
 * font sizes into packed Long values tagged with the Sp unit code, and back again. Equality and
 * hashing cover all three fields, so two instances match only when all three match.
 */
package app.bugs2

import vq.u0

class DensityWithConverter(
    @JvmField val density: Float,
    @JvmField val fontScale: Float,
    @JvmField val converter: po.a_2
) : d_2 {

    override fun getDensity(): Float = density

    override fun j0(): Float = fontScale

    // 4294967296L is the type code of Sp units
    override fun toSp_0xMU5do(f: Float): Long =
        z_2.d(converter.a(f), 4294967296L)

    override fun toDp_GaN1DYA(l: Long): Float {
        // Any packed value whose unit part, read by y.b, is not the Sp code is rejected: check
        // throws IllegalStateException with this message before the converter runs.
        check(a0_2.a(y.b(l), 4294967296L)) { "Only Sp can convert to Px" }
        return converter.b(y.c(l))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityWithConverter) return false

        if (density.compareTo(other.density) != 0) return false
        if (fontScale.compareTo(other.fontScale) != 0) return false

        return converter == other.converter
    }

    override fun hashCode(): Int {
        val result = u0.a(density.hashCode() * 31, fontScale, 31)
        return converter.hashCode() + result
    }

    override fun toString(): String =
        "DensityWithConverter(density=$density, fontScale=$fontScale, converter=$converter)"
}
