/*
 * Describes the FindSection GraphQL request through the ProductSource members. pricingPlanType
 * supplies the query text, getProductType writes its variables, getProductDetails supplies the
 * response adapter built on FindSectionQueryAdapter, and states supplies the root field whose
 * selections are ArticleSelections.findSectionSelections. The query fetches one section by tegId
 * with a page of article teasers, shaped by the paging arguments. The narration selection method
 * is not a property; it is written as a constant and folded into hashCode and toString.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.billing3.Optional2
import app.billing3.ProductSource
import app.billing3.ResponseField
import app.editions4.ArticleSelections
import app.graphql.adapter.FindSectionQueryAdapter
import app.json.JsonWriter
import app.schema.NarrationPreference
import app.schema.PaginationArguments
import app.schema.QueryType
import app.util.AppendUtil
import com.android.billingclient.api.m0_2
import graphql.adapter.EnumSelectorAdapter

/**
 * tegId is a required String here, unlike in FindEditionQuery, matching the document's String!
 * variable. pagingInfo is likewise required for the non-null PaginationArguments! variable.
 */
data class FindSectionQuery(
    val pagingInfo: PaginationArguments,
    val tegId: String,
    val includeImageCredits: Optional2<Boolean?>,
) : ProductSource {
  /**
   * Parses the reply's data object with FindSectionQueryAdapter.
   */
  override fun getProductDetails(): m0_2 =
      Adapters.obj(FindSectionQueryAdapter, false)

  /**
   * Returns the query text. Its $selectionMethod variable has no default, so getProductType must
   * always write it. $includeImageCredits defaults to false and gates the image credit and caption
   * fields.
   */
  override val pricingPlanType: String
    get() = "query FindSection(\$pagingInfo: PaginationArguments!, \$tegId: String!, \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findSection(tegId: \$tegId) { id tegId name url articles(pagingInfo: \$pagingInfo) { edges { node { __typename ...ArticleTeaserFragment } } } } }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }"

  /**
   * Builds a new root field on every read, named data and typed by QueryType.typename, with the
   * conditions list from AppendUtil.checkedList and no arguments.
   */
  override val states: ResponseField
    get() {
      val type = QueryType.typename
      val conditions = AppendUtil.checkedList("data", "name", type, "type")
      return ResponseField("data", type, null, conditions, emptyList(), ArticleSelections.findSectionSelections)
    }

  /**
   * Writes all four document variables in declaration order; the indent flag is not consulted.
   */
  override fun getProductType(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, indent: Boolean) {
    writer.name("pagingInfo")
    // pagingInfo is written as a nested object through the paginationArguments adapter.
    Adapters.obj(EnumSelectorAdapter.paginationArguments, false).k(writer, customScalarAdapters, pagingInfo)
    writer.name("tegId")
    Adapters.StringAdapter.write(writer, customScalarAdapters, tegId)
    writer.name("includeImageCredits")
    // The name is written first, and the Optional itself is then handed to writeOptional, which
    // decides how Absent and Present values appear.
    Adapters.present(Adapters.NullableBooleanAdapter).writeOptional(writer, customScalarAdapters, includeImageCredits)
    writer.name("selectionMethod")
    // The narration selection method is always PREFER_ACTOR_NARRATION.
    writer.value("PREFER_ACTOR_NARRATION")
  }

  /**
   * Computes h = ((pagingInfo*31 + tegId)*31 + credits)*31 + pref. The constant preference term is
   * the same for every instance, so equal data-class instances still hash equally.
   */
  override fun hashCode(): Int =
      ((pagingInfo.hashCode() * 31 + tegId.hashCode()) * 31 + includeImageCredits.hashCode()) * 31 +
          NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()

  override fun id(): String = "8366fbd80a05ca237b81131ec7c018dd5fa972623342f6d56486e07a29a8a99f"

  override fun name(): String = "FindSection"

  override fun toString(): String =
      "FindSectionQuery(pagingInfo=$pagingInfo, tegId=$tegId, includeImageCredits=$includeImageCredits, selectionMethod=" +
          NarrationPreference.PREFER_ACTOR_NARRATION + ")"
}
