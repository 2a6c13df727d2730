/*
 * Holds a modifier chain split into two parts: the size-and-corner modifiers and all the rest.
 * Either part is EmptyModifier when it is not given. Equality, hashing and the text form all use
 * both parts, so two instances match only when each pair of parts is equal.
 */
package app.layout5

import app.glance.EmptyModifier
import app.glance.Modifier2

public class ExtractedSizeAndCornerModifiers(sizeAndCornerModifiers: Modifier2 = EmptyModifier, nonSizeOrCornerModifiers: Modifier2 = EmptyModifier) {
    public final val nonSizeOrCornerModifiers: Modifier2
    public final val sizeAndCornerModifiers: Modifier2

    init {
        this.sizeAndCornerModifiers = sizeAndCornerModifiers
        this.nonSizeOrCornerModifiers = nonSizeOrCornerModifiers
    }

    public override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is ExtractedSizeAndCornerModifiers) {
            return false
        }
        if (this.sizeAndCornerModifiers != (obj as ExtractedSizeAndCornerModifiers).sizeAndCornerModifiers) {
            return false
        }
        return this.nonSizeOrCornerModifiers == (obj as ExtractedSizeAndCornerModifiers).nonSizeOrCornerModifiers
    }

    public override fun hashCode(): Int {
        // The sizeAndCorner hash is weighted by 31, so swapping the parts usually changes the
        // result; for example, hashes 2 and 5 give 5*31+2 = 157, and swapped they give 2*31+5 =
        // 67.
        return this.nonSizeOrCornerModifiers.hashCode() + (this.sizeAndCornerModifiers.hashCode() * 31)
    }

    public override fun toString(): String {
        return "ExtractedSizeAndCornerModifiers(sizeAndCornerModifiers=" + this.sizeAndCornerModifiers + ", nonSizeOrCornerModifiers=" + this.nonSizeOrCornerModifiers + ")"
    }

}
