/*
 * Carries a typename, a component type and an optional image teaser fragment. Its toString uses
 * the LeadComponent label.
 */
package app.content2

import app.schema.ComponentType

data class LeadComponent2(
    val __typename: String,
    val type: ComponentType,
    val imageTeaserFragment: ImageTeaserFragment?,
) {
    override fun toString(): String =
        "LeadComponent(__typename=$__typename, type=$type, imageTeaserFragment=$imageTeaserFragment)"
}
