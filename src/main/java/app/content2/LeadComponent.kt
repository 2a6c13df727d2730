/*
 * Pairs __typename and component type with an optional image component fragment.
 */
package app.content2

import app.schema.ComponentType

data class LeadComponent(
    val __typename: String,
    val type: ComponentType,
    val imageComponentFragment: ImageComponentFragment?
)
