/*
 * Holds the two nullable result parts, twibContent and twibAudio, of a GraphQL response; toString
 * labels them Data.
 */
package app.graphql2

import app.context.GraphQLData

public data class TwibData(
    public val twibContent: TwibContent?,
    public val twibAudio: TwibAudio?,
) : GraphQLData {
    public override fun toString(): String = "Data(twibContent=$twibContent, twibAudio=$twibAudio)"
}
