/*
 * Pairs a GraphQL typename with its content fragment data.
 */
package app.graphql

import app.content2.TwibContentFragment

data class TwibContent(
    val __typename: String,
    val twibContentFragment: TwibContentFragment
)
