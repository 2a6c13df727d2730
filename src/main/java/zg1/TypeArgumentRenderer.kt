/*
 * Renders type projections and plain types to text through a shared TypeRenderer.
 */
package zg1

import oh1.KotlinType
import oh1.TypeProjection
import oh1.Variance

/**
 * Type argument renderer
 */
internal class TypeArgumentRenderer(private val renderer: TypeRenderer) : (TypeProjection) -> String {
    /**
     * A star projection gives "*", an invariant one gives the bare type, and any other prefixes
     * the variance's string form and a space.
     */
    override fun invoke(typeProjection: TypeProjection): String {
        if (typeProjection.isStarProjection) return "*"
        val typeString = renderer.render(typeProjection.type)
        if (typeProjection.variance == Variance.INVARIANT) return typeString
        return "${typeProjection.variance} $typeString"
    }
}

/**
 * Renders a type that is required to be non-null.
 */
internal class TypeTextRenderer(private val renderer: TypeRenderer) : (KotlinType?) -> String {
    /**
     * Null input throws NullPointerException at !! before rendering starts.
     */
    override fun invoke(type: KotlinType?): String = renderer.render(type!!)
}
