/*
 * Carries six padding sides as an immutable modifier element with value equality: absolute left
 * and right, relative start and end, plus top and bottom. The four-argument constructor fills left
 * and right with fresh zero dimensions, which compare equal to any other zero PaddingDimension.
 */
package glance.layout

import app.glance.ModifierElement

class PaddingModifier : ModifierElement {
    /**
     * Uses zero padding for [left] and [right].
     */
    constructor(
        start: PaddingDimension,
        top: PaddingDimension,
        end: PaddingDimension,
        bottom: PaddingDimension
    ) {
        this.left = PaddingDimension()
        this.start = start
        this.top = top
        this.right = PaddingDimension()
        this.end = end
        this.bottom = bottom
    }

    constructor(
        left: PaddingDimension,
        start: PaddingDimension,
        top: PaddingDimension,
        right: PaddingDimension,
        end: PaddingDimension,
        bottom: PaddingDimension
    ) {
        this.left = left
        this.start = start
        this.top = top
        this.right = right
        this.end = end
        this.bottom = bottom
    }

    /**
     * Each side is compared with PaddingDimension equality, so two separately built zero sides
     * match.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PaddingModifier) return false
        if (left != other.left) return false
        if (start != other.start) return false
        if (top != other.top) return false
        if (right != other.right) return false
        if (end != other.end) return false
        if (bottom != other.bottom) return false
        return true
    }

    /**
     * Sides are combined in declaration order; reordering them would change hash values but not
     * equality.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + start.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + end.hashCode()
        result = 31 * result + bottom.hashCode()
        return result
    }

    override fun toString() =
        "PaddingModifier(left=$left, start=$start, top=$top, right=$right, end=$end, bottom=$bottom)"

    val left: PaddingDimension

    val start: PaddingDimension

    val top: PaddingDimension

    val right: PaddingDimension

    val end: PaddingDimension

    val bottom: PaddingDimension
}
