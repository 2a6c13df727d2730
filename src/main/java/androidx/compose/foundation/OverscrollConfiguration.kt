/*
 * Describes an overscroll setup as a fixed glow color and a draw padding built once per instance.
 * Equality and hashing cover those two fields, and toString prints both.
 */
package androidx.compose.foundation

import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.o3_2
import app.transition.HashUtils
import app.result.HashSeeds
import paint.Color2
import paint.Colors

class OverscrollConfiguration {
    @JvmField val glowColor: Long = Colors.Color(4284900966L)
    @JvmField val drawPadding: o3_2 = m3_2.a(0.0f, 0.0f, 3)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact class, so a subclass instance is never equal even when its fields
        // match.
        if (other?.javaClass != OverscrollConfiguration::class.java) return false
        
        val typedOther = other as OverscrollConfiguration
        // Colors are compared through Color2.sameColor rather than plain Long equality.
        if (!Color2.sameColor(this.glowColor, typedOther.glowColor)) return false
        if (this.drawPadding != typedOther.drawPadding) return false
        
        return true
    }

    override fun hashCode(): Int {
        val hashBase = Color2.hashBase
        val seed = HashSeeds.seed
        val glowColorHash = this.glowColor.hashCode()
        // The result is the padding hash plus 31 times the glow color's Long hash, so equal
        // instances hash equally.
        return this.drawPadding.hashCode() + (glowColorHash * 31)
    }

    override fun toString(): String {
        val sb = StringBuilder("OverscrollConfiguration(glowColor=")
        HashUtils.appendColorValue(this.glowColor, ", drawPadding=", sb)
        sb.append(this.drawPadding)
        sb.append(')')
        return sb.toString()
    }
}
