/*
 * Pairs a result's GraphQL __typename with its parsed content fragment; the toString override
 * prints both under the name TwibContent.
 */
package app.graphql2

import app.content2.TwibContentFragment

public data class TwibContent(
    public val __typename: String,
    public val twibContentFragment: TwibContentFragment,
) {
    public override fun toString(): String =
        "TwibContent(__typename=$__typename, twibContentFragment=$twibContentFragment)"
}
