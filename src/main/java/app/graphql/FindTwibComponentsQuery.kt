/*
 * Describes the FindTwibComponents GraphQL request through the ProductSource members.
 * pricingPlanType gives the query text, getProductType writes the single ids variable,
 * getProductDetails gives the response adapter from FindTwibComponentsQueryAdapter, and states
 * gives the root field whose selections are GobbetFragment.gobbetSelections. The query fetches
 * components by id and, for each concrete type, expands gobbet collections, chunks or zingers with
 * their images, narration and text. The class is a data class with no overrides, so equality and
 * hashing depend on ids alone.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.GobbetFragment
import app.graphql.adapter.FindTwibComponentsQueryAdapter
import app.json.JsonWriter
import app.schema.QueryType
import app.util.AppendUtil
import com.android.billingclient.api.m0_2

/**
 * ids feeds the document's [String!]! variable; Kotlin's non-null element type keeps null entries
 * out.
 */
data class FindTwibComponentsQuery(
    val ids: ArrayList<String>,
) : ProductSource {
  override fun getProductDetails(): m0_2 =
      Adapters.obj(FindTwibComponentsQueryAdapter, false)

  /**
   * Each fragment applies only when a result's __typename matches its type condition. A component
   * that is not a GobbetCollection, Chunk or Zinger therefore returns only __typename, id,
   * sourceId and type.
   */
  override val pricingPlanType: String
    get() = "query FindTwibComponents(\$ids: [String!]!) { findTwibComponents(ids: \$ids) { __typename id sourceId type ...GobbetFragment ...ChunkFragment ...ZingerFragment } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment ParagraphComponentFragment on ParagraphComponent { text textJson }  fragment GobbetFragment on GobbetCollection { id sourceId dateModified headline teaserHeadline leadImage { __typename ...ImageComponentFragment } teaserImage { __typename ...ImageComponentFragment } audio { __typename ...NarrationFragment } gobbets { __typename ...ParagraphComponentFragment } }  fragment ChunkFragment on Chunk { id sourceId dateModified headline teaserHeadline leadImage { __typename ...ImageComponentFragment } teaserImage { __typename ...ImageComponentFragment } audio { __typename ...NarrationFragment } components { __typename type ...ParagraphComponentFragment ...ImageComponentFragment } }  fragment ZingerFragment on Zinger { id sourceId headline teaserImage { __typename ...ImageComponentFragment } teaserHeadline author quote { __typename ...AnnotatedTextFragment } audio { __typename ...NarrationFragment } }"

  /**
   * Builds a new root field on each read, named data and typed by QueryType.typename, with
   * conditions from AppendUtil.checkedList.
   */
  override val states: ResponseField
    get() {
      val type = QueryType.typename
      val conditions = AppendUtil.checkedList("data", "name", type, "type")
      return ResponseField("data", type, null, conditions, emptyList(), GobbetFragment.gobbetSelections)
    }

  override fun getProductType(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, indent: Boolean) {
    writer.name("ids")
    // Writes ids through a list adapter that wraps StringAdapter, one string per element in list
    // order.
    Adapters.list(Adapters.StringAdapter).writeList(writer, customScalarAdapters, ids)
  }

  override fun id(): String = "692103e80fa266d17871dbf9cde70670ad685b387e2b5c5e8fe896f3ed0d96df"

  override fun name(): String = "FindTwibComponents"
}
