/*
 * Defines an Apollo GraphQL query that looks up one piece of content by its ref string. It asks
 * the server's canonical field under the alias section and spreads ArticleFragment over the
 * result. The query object hands Apollo its name, id and text, and writes its single variable
 * through the generated variables adapter. Apollo then reads the reply through the response
 * adapter into Data, where a missing section stays null.
 */
package com.priraro.lamarr.core.networks.graphql.model

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.priraro.lamarr.core.networks.graphql.model.adapter.GetArticleByIdQuery_ResponseAdapter
import com.priraro.lamarr.core.networks.graphql.model.adapter.GetArticleByIdQuery_VariablesAdapter
import com.priraro.lamarr.core.networks.graphql.model.fragment.ArticleFragment
import com.priraro.lamarr.core.networks.graphql.model.selections.GetArticleByIdQuerySelections

/**
 * ref is sent as $ref, declared String! in the document, so it is always present. The data class
 * gives equal queries equal values.
 */
data class GetArticleByIdQuery(
  val ref: String
) : Query<GetArticleByIdQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Gives Apollo the compiled selection tree for the reply, rooted at a field named data of the
   * schema's Query type, and so matching the text of OPERATION_DOCUMENT.
   */
  override fun rootField(): CompiledField = CompiledField.Builder(
    name = "data",
    type = com.priraro.lamarr.core.networks.graphql.model.type.Query.type
  ).selections(GetArticleByIdQuerySelections.__root).build()

  /**
   * obj() wraps the generated object adapter so the top-level JSON object is read into Data.
   */
  override fun adapter(): Adapter<Data> = GetArticleByIdQuery_ResponseAdapter.Data.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = GetArticleByIdQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)

  /**
   * section is nullable because canonical may resolve to nothing for an unknown ref.
   */
  data class Data(
    val section: Section?
  ) : Query.Data

  /**
   * __typename is selected next to the spread, so the concrete server type of the content is kept
   * alongside the parsed ArticleFragment fields.
   */
  data class Section(
    val __typename: String,
    val articleFragment: ArticleFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "9df4b88d14030585c6ed6423e44f70f82d01dd193fcb8f261de9ceb1b2291254"

    /**
     * A computed getter builds the string on each access. ${'$'} yields a literal dollar sign, so
     * the server sees $ref. Every fragment reached through ArticleFragment is defined inline: the
     * three image fragments and ArticleFragment itself.
     */
    val OPERATION_DOCUMENT: String
      get() = "query GetArticleByIdQuery(${'$'}ref: String!) { section: canonical(ref: ${'$'}ref) { __typename ...ArticleFragment } }  fragment ImageInlineFragment on Media { inline { url { canonical } width height } }  fragment ImageMainFragment on Media { main { url { canonical } width height } }  fragment ImagePromoFragment on Media { promo { url { canonical } id width height } }  fragment ArticleFragment on Content { audio { main { id url { canonical } } } flyTitle: subheadline id image { __typename ...ImageInlineFragment ...ImageMainFragment ...ImagePromoFragment } tegID title: headline }"

    const val OPERATION_NAME: String = "GetArticleByIdQuery"
  }
}
