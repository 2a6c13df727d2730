/*
 * Holds the findHomepage result: its GraphQL type name and the homepage fragment.
 */
package app.graphql

data class FindHomepageResult(
    val __typename: String,
    val homepageFragment: app.content2.Homepage
) {
    override fun toString(): String {
        return "FindHomepage(__typename=$__typename, homepageFragment=$homepageFragment)"
    }
}
