/*
 * Describes one GraphQL query that finds an article by its URL, and holds what a client needs to
 * send it and read the reply: the operation id and name, the full query text, the response
 * adapter, the root selection set and the variable writer. A caller builds an instance with the
 * URL in ref plus the two flags and the narration selection method. d then serialises those values
 * as named variables through the f_2 writer. The text returned by b references those four
 * variables. ArticleByUrlSelections.root and ArticleByUrlQueryAdapter cover the response side.
 */
package app.graphql

import app.editions4.ArticleByUrlSelections
import app.graphql.adapter.ArticleByUrlQueryAdapter
import app.schema.NarrationSelectionMethod
import app.schema.QueryType
import com.android.billingclient.api.m0_2
import app.billing3.c_2
import app.billing3.g0
import app.billing3.h0_2
import app.billing3.j0_2
import app.billing3.l_2
import app.billing3.u
import gz.f_2

/**
 * As a data class, equality and hashing cover all four variables. includeRelatedArticles defaults
 * to g0.i, the value d compares against to treat the flag as not supplied. The other three values
 * must always be passed.
 */
public data class ArticleDeeplinkQuery(
  public val ref: String,
  public val includeRelatedArticles: h0_2 = g0.i,
  public val includeImageCredits: h0_2,
  public val selectionMethod: NarrationSelectionMethod,
) : j0_2 {
  /**
   * Returns the same constant for every instance, whatever the variable values.
   */
  public override fun id(): String =
      "40ebab1069c469ed485135aab892b004bbef087829e4163a96a493cb822b5ad1"

  public override fun name(): String = "ArticleDeeplinkQuery"

  /**
   * The text declares four variables. $ref feeds findArticleByUrl(url:). $includeRelatedArticles,
   * default true, gates the section's related articles, which are fetched as page 1 of size 6 with
   * offset paging. $includeImageCredits, default false, gates credit and caption in
   * ImageTeaserFragment only, because ImageComponentFragment always asks for them.
   * $selectionMethod is required and is passed to narration in both ArticleTeaserFragment and
   * ArticleDataFragment.
   */
  public override fun b(): String = "query ArticleDeeplinkQuery(\$ref: String!, \$includeRelatedArticles: Boolean = true , \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findArticleByUrl(url: \$ref) { __typename ...ArticleDataFragment podcast { show { id sponsor { __typename ...PodcastSponsorshipFragment } } } } }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment BlockQuoteComponentFragment on BlockQuoteComponent { text textJson }  fragment BookInfoComponentFragment on BookInfoComponent { text textJson }  fragment ParagraphComponentFragment on ParagraphComponent { text textJson }  fragment PullQuoteComponentFragment on PullQuoteComponent { text textJson }  fragment CrossheadComponentFragment on CrossheadComponent { text }  fragment OrderedListComponentFragment on OrderedListComponent { items { __typename ...AnnotatedTextFragment } }  fragment UnorderedListComponentFragment on UnorderedListComponent { items { __typename ...AnnotatedTextFragment } }  fragment VideoComponentFragment on VideoComponent { url title thumbnailImage }  fragment InfoboxComponentFragment on InfoboxComponent { components { __typename type ...BlockQuoteComponentFragment ...BookInfoComponentFragment ...ParagraphComponentFragment ...PullQuoteComponentFragment ...CrossheadComponentFragment ...OrderedListComponentFragment ...UnorderedListComponentFragment ...VideoComponentFragment } }  fragment InfographicComponentFragment on InfographicComponent { url title width fallback { __typename ...ImageComponentFragment } altText height width }  fragment ArticleTagsFragment on Tag { id name url }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment ArticleDataFragment on Article { id url brand byline rubric headline layout { headerStyle } contentIdentity { __typename ...ContentIdentityFragment } dateline dateFirstPublished dateModified datePublished dateRevised estimatedReadTime narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } printFlyTitle printHeadline printRubric flyTitle wordCount section { tegId name articles(pagingInfo: { pagingType: OFFSET pageSize: 6 pageNumber: 1 } ) @include(if: \$includeRelatedArticles) { edges { node { __typename ...ArticleTeaserFragment } } } } teaserImage { __typename type ...ImageComponentFragment } tegId leadComponent { __typename type ...ImageComponentFragment } body { __typename type ...BlockQuoteComponentFragment ...BookInfoComponentFragment ...ParagraphComponentFragment ...PullQuoteComponentFragment ...CrossheadComponentFragment ...OrderedListComponentFragment ...UnorderedListComponentFragment ...InfoboxComponentFragment ...ImageComponentFragment ...VideoComponentFragment ...InfographicComponentFragment } footer { __typename type ...ParagraphComponentFragment } tags { __typename ...ArticleTagsFragment } ads { adData } podcast { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } aiSummary { __typename type ...UnorderedListComponentFragment } }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description ctaUrl logoLight { url } logoDark { url } }"

  public override fun a(): m0_2 = c_2.c(ArticleByUrlQueryAdapter, false)

  /**
   * The selection tree comes from ArticleByUrlSelections.root rather than being built here. The
   * root field is named "data" and typed by QueryType.type.
   */
  public override fun c(): l_2 {
    val type = QueryType.type
    return l_2("data", type, null, emptyList(), emptyList(), ArticleByUrlSelections.root)
  }

  /**
   * Writes the variables as named fields. ref, includeImageCredits and selectionMethod are always
   * written; includeRelatedArticles is written when supplied, else its default of true when
   * withDefaultValues is true.
   */
  public override fun d(writer: f_2, customScalarAdapters: u, withDefaultValues: Boolean) {
    // ref is written first, through c_2.a, and is never omitted.
    writer.u0("ref")
    c_2.a.k(writer, customScalarAdapters, ref)
    // The query declares a default of true for includeRelatedArticles.
    if (includeRelatedArticles != g0.i) {
      // A supplied value, true or false, is written through the same c_2.d(c_2.h) path that
      // includeImageCredits uses.
      writer.u0("includeRelatedArticles")
      c_2.d(c_2.h).q(writer, customScalarAdapters, includeRelatedArticles)
    } else if (withDefaultValues) {
      // If the flag was not supplied and defaults are requested, the literal true is written,
      // matching the document default. If it was not supplied and withDefaultValues is false,
      // nothing is written, so the server falls back to the declared default of true.
      writer.u0("includeRelatedArticles")
      c_2.i.k(writer, customScalarAdapters, true)
    }
    // Always written, with no check against g0.i, since the class gives this flag no default and
    // the document default of false is never relied on.
    writer.u0("includeImageCredits")
    c_2.d(c_2.h).q(writer, customScalarAdapters, includeImageCredits)
    writer.u0("selectionMethod")
    // The enum constant's Kotlin name is sent as a plain string, so each constant name has to
    // equal the schema's enum value.
    writer.H0(selectionMethod.name)
  }
}
