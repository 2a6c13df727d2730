/*
 * Holds a homepage result's GraphQL __typename and its HomepageFragment, and toString prints both.
 */
package app.graphql2

import app.adapters.HomepageFragment

data class FindHomepage(
    val __typename: String,
    val homepageFragment: HomepageFragment
) {
    override fun toString(): String {
        return "FindHomepage(__typename=$__typename, homepageFragment=$homepageFragment)"
    }
}
