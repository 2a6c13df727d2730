/*
 * Defines an Apollo GraphQL query that fetches one episode by its ref. It reads the server's
 * canonical field, aliased to section, and spreads EpisodeFragment over it. Apollo takes the
 * operation name, id and text from this object and writes ref through the variables adapter. It
 * then parses the reply via the response adapter into Data, with a null section when nothing
 * matches.
 */
package com.priraro.lamarr.core.networks.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.priraro.lamarr.core.networks.graphql.model.adapter.GetEpisodeByIdQuery_ResponseAdapter
import com.priraro.lamarr.core.networks.graphql.model.adapter.GetEpisodeByIdQuery_VariablesAdapter
import com.priraro.lamarr.core.networks.graphql.model.fragment.EpisodeFragment
import com.priraro.lamarr.core.networks.graphql.model.selections.GetEpisodeByIdQuerySelections

/**
 * ref fills the non-null $ref variable of the document.
 */
data class GetEpisodeByIdQuery(
  val ref: String
) : Query<GetEpisodeByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The selection tree must match the document text, since Apollo walks it, rooted at data of type
   * Query, when handling the reply.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.priraro.lamarr.core.networks.graphql.model.type.Query.type
  ).selections(GetEpisodeByIdQuerySelections.__root).build()

  /**
   * The response adapter reads the whole data object into Data.
   */
  override fun adapter(): Adapter<Data> = GetEpisodeByIdQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetEpisodeByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  data class Data(
    val section: Section?
  ) : Query.Data

  /**
   * __typename keeps the concrete content type next to the EpisodeFragment fields.
   */
  data class Section(
    val __typename: String,
    val episodeFragment: EpisodeFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "2d695688e3478913c1ad3231e3d125423297db1940281df4e95036d0f1511b17"

    /**
     * EpisodeFragment spreads only ImageMainFragment, so that is the one image fragment defined
     * here. The inner quotes of duration(format: "seconds") are escaped so the argument arrives as
     * a string literal.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetEpisodeByIdQuery(${'$'}ref: String!) { section: canonical(ref: ${'$'}ref) { __typename ...EpisodeFragment } }  fragment ImageMainFragment on Media { main { url { canonical } width height } }  fragment EpisodeFragment on Content { id tegID title: headline audio { main { id duration(format: \"seconds\") url { canonical } } } image { __typename ...ImageMainFragment } }"

    const val OPERATION_NAME: String = "GetEpisodeByIdQuery"
  }
}
