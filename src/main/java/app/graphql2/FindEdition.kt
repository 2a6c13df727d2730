/*
 * Pairs the GraphQL __typename of a result with its parsed edition fragment, and toString prints
 * both.
 */
package app.graphql2

import app.content2.EditionFragment

public data class FindEdition(
    public val __typename: String,
    public val editionFragment: EditionFragment,
) {
    public override fun toString(): String = "FindEdition(__typename=$__typename, editionFragment=$editionFragment)"
}
