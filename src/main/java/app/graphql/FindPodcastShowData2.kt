/*
 * Holds optional content and audio parts of a response, and can be used as Apollo query data.
 */
package app.graphql

import app.billing3.ReadableStore

data class FindPodcastShowData2(
    val twibContent: TwibContent?,
    val twibAudio: TwibAudio?
) : ReadableStore, com.apollographql.apollo.api.Query.Data {
    /**
     * The text form is labelled Data, not FindPodcastShowData2.
     */
    override fun toString(): String = "Data(twibContent=$twibContent, twibAudio=$twibAudio)"
}
