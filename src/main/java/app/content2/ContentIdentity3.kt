/*
 * Pairs a __typename with a ContentIdentityFragment, and toString prints it as ContentIdentity.
 */
package app.content2

data class ContentIdentity3(
    val typename: String,
    val contentIdentityFragment: ContentIdentityFragment,
) {
    override fun toString(): String =
        "ContentIdentity(__typename=$typename, contentIdentityFragment=$contentIdentityFragment)"
}
