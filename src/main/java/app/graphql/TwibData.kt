/*
 * Query response data holding optional content and audio parts; toString labels it Data.
 */
package app.graphql

import app.billing3.ReadableStore

data class TwibData(
    val twibContent: TwibContent2?,
    val twibAudio: TwibAudio2?,
) : ReadableStore, com.apollographql.apollo.api.Query.Data {
  override fun toString(): String = "Data(twibContent=$twibContent, twibAudio=$twibAudio)"
}
