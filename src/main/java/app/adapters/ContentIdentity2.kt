/*
 * Pairs __typename with a ComponentItem; toString labels it ContentIdentity.
 */
package app.adapters

data class ContentIdentity2(
    val __typename: String,
    val contentIdentityFragment: ComponentItem
) {
    override fun toString(): String =
        "ContentIdentity(__typename=$__typename, contentIdentityFragment=$contentIdentityFragment)"
}
