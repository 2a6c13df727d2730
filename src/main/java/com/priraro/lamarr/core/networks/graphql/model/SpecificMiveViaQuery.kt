/*
 * Defines an Apollo GraphQL query that loads one content item by a path string, together with its
 * list of parts. The path is passed to the server's canonical field as its ref argument and the
 * result is aliased to section. MiveViaFragment then selects the item and its parts, each read
 * through ArticleFragment. As in the other queries, this object supplies Apollo with its name, id
 * and document text and serializes path through the variables adapter. The reply is parsed through
 * the response adapter into Data.
 */
package com.priraro.lamarr.core.networks.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.priraro.lamarr.core.networks.graphql.model.adapter.SpecificMiveViaQuery_ResponseAdapter
import com.priraro.lamarr.core.networks.graphql.model.adapter.SpecificMiveViaQuery_VariablesAdapter
import com.priraro.lamarr.core.networks.graphql.model.fragment.MiveViaFragment
import com.priraro.lamarr.core.networks.graphql.model.selections.SpecificMiveViaQuerySelections

/**
 * path is bound to $path, a non-null String, which the document passes on as canonical's ref
 * argument.
 */
data class SpecificMiveViaQuery(
  val path: String
) : Query<SpecificMiveViaQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * The root field is named data and typed as the schema's Query type. Its selections come from
   * the generated SpecificMiveViaQuerySelections tree, which mirrors the fields written in
   * OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.priraro.lamarr.core.networks.graphql.model.type.Query.type
  ).selections(SpecificMiveViaQuerySelections.__root).build()

  /**
   * obj() turns the generated Data adapter into one that reads a whole JSON object.
   */
  override fun adapter(): Adapter<Data> =
      SpecificMiveViaQuery_ResponseAdapter.Data.obj()

  /**
   * Writes the path variable through the generated adapter whenever Apollo sends the request.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = SpecificMiveViaQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * section is null when canonical finds nothing for the given path.
   */
  data class Data(
    val section: Section?
  ) : Query.Data

  /**
   * __typename is requested in the document, so the concrete content type is kept beside the
   * parsed MiveViaFragment.
   */
  data class Section(
    val __typename: String,
    val miveViaFragment: MiveViaFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "4979ee0bd61073af1d7f68cf6a2313b0ac76abcb81197d734fc9a0f604501c54"

    /**
     * hasPart asks for at most 100 parts, sorted by publication.context.position, so an edition
     * with more parts is cut off at 100. MiveViaFragment spreads ArticleFragment, which
     * spreads three image fragments, so all of them, plus the cover fragment, must be defined
     * here.
     */
    val OPERATION_DOCUMENT: String
      get() = "query SpecificMiveViaQuery(${'$'}path: String!) { section: canonical(ref: ${'$'}path) { __typename ...MiveViaFragment } }  fragment ImageCoverFragment on Media { cover { headline width height url { canonical } regionsAllowed } }  fragment ImageInlineFragment on Media { inline { url { canonical } width height } }  fragment ImageMainFragment on Media { main { url { canonical } width height } }  fragment ImagePromoFragment on Media { promo { url { canonical } id width height } }  fragment ArticleFragment on Content { audio { main { id url { canonical } } } flyTitle: subheadline id image { __typename ...ImageInlineFragment ...ImageMainFragment ...ImagePromoFragment } tegID title: headline }  fragment MiveViaFragment on Content { id tegID type datePublished image { __typename ...ImageCoverFragment } url { canonical } hasPart(size: 100, sort: \"publication.context.position\") { parts { __typename ...ArticleFragment } } }"

    /**
     * The name must match the operation name written in OPERATION_DOCUMENT.
     */
    const val OPERATION_NAME: String = "SpecificMiveViaQuery"
  }
}
