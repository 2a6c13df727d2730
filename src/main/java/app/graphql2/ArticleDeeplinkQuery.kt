/*
 * Describes one GraphQL operation that looks up an article by URL: it carries the full document
 * text, a fixed id and the operation name. The d method writes the variables in a set order: ref
 * first, then includeRelatedArticles only when defaults are requested, then includeImageCredits
 * when given, then the constant selectionMethod. The a and c methods supply the response data
 * adapter and the root "data" field, whose selections come from PodcastSponsorSelections.root.
 * The class is not a data class, so equality and hashing are written by hand over all four
 * properties.
 */
package app.graphql2

import app.content2.GraphQlFieldDefs
import app.content2.NarrationPreference
import app.graphql.PodcastSponsorSelections
import app.graphql.adapter.ArticleByUrlQueryAdapter

/**
 * ref becomes the $ref variable, which the document passes as url to findArticleByUrl;
 * includeImageCredits is wrapped in cz.j0_2 and is written through the D call in d rather than t.
 */
class ArticleDeeplinkQuery(
	val ref: String,
	val includeImageCredits: cz.j0_2<Boolean?>,
) : cz.l0 {

	/**
	 * Read from cz.i0_2.d when the instance is built, and compared in equals and hashCode.
	 */
	val includeRelatedArticles = cz.i0_2.d
	/**
	 * Every instance gets the same constant, so this property never makes two queries unequal; the
	 * document declares $selectionMethod as required and uses it on both narration fields.
	 */
	val selectionMethod = NarrationPreference.PREFER_ACTOR_NARRATION

	/**
	 * Returns the operation plus every fragment it spreads. $includeRelatedArticles (default true)
	 * gates the six related articles from section page 1. $includeImageCredits (default false)
	 * gates credit and caption only inside ImageTeaserFragment, because ImageComponentFragment
	 * always selects them.
	 */
	override fun b(): String =
		"query ArticleDeeplinkQuery(\$ref: String!, \$includeRelatedArticles: Boolean = true , \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findArticleByUrl(url: \$ref) { __typename ...ArticleDataFragment podcast { show { id sponsor { __typename ...PodcastSponsorshipFragment } } } } }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment BlockQuoteComponentFragment on BlockQuoteComponent { text textJson }  fragment BookInfoComponentFragment on BookInfoComponent { text textJson }  fragment ParagraphComponentFragment on ParagraphComponent { text textJson }  fragment PullQuoteComponentFragment on PullQuoteComponent { text textJson }  fragment CrossheadComponentFragment on CrossheadComponent { text }  fragment OrderedListComponentFragment on OrderedListComponent { items { __typename ...AnnotatedTextFragment } }  fragment UnorderedListComponentFragment on UnorderedListComponent { items { __typename ...AnnotatedTextFragment } }  fragment VideoComponentFragment on VideoComponent { url title thumbnailImage }  fragment InfoboxComponentFragment on InfoboxComponent { components { __typename type ...BlockQuoteComponentFragment ...BookInfoComponentFragment ...ParagraphComponentFragment ...PullQuoteComponentFragment ...CrossheadComponentFragment ...OrderedListComponentFragment ...UnorderedListComponentFragment ...VideoComponentFragment } }  fragment InfographicComponentFragment on InfographicComponent { url title width fallback { __typename ...ImageComponentFragment } altText height width }  fragment ArticleTagsFragment on Tag { id name url }  fragment SpeakerComponentFragment on SpeakerComponent { type items { id name designation title imageUrl } }  fragment PodcastEpisodeFragment on PodcastEpisode { id title description type publishedDate episodeUrl imageUrl sourceType audio { duration durationInSeconds encoding url } season episodeNumber articles(pagingInfo: { first: 1 } ) { edges { node { tegId rubric leadComponent { __typename ... on ImageComponent { url } } teaserImage { url } } } } subscriberContent presentationType eventStatus chapters { timestamp title } video { __typename ...VideoFragment } speakers { __typename ...SpeakerComponentFragment } qAndA { sessionId url } }  fragment ArticleDataFragment on Article { id url brand byline rubric headline layout { headerStyle } contentIdentity { __typename ...ContentIdentityFragment } dateline dateFirstPublished dateModified datePublished dateRevised estimatedReadTime narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } printFlyTitle printHeadline printRubric flyTitle wordCount section { tegId name articles(pagingInfo: { pagingType: OFFSET pageSize: 6 pageNumber: 1 } ) @include(if: \$includeRelatedArticles) { edges { node { __typename ...ArticleTeaserFragment } } } } teaserImage { __typename type ...ImageComponentFragment } tegId leadComponent { __typename type ...ImageComponentFragment } body { __typename type ...BlockQuoteComponentFragment ...BookInfoComponentFragment ...ParagraphComponentFragment ...PullQuoteComponentFragment ...CrossheadComponentFragment ...OrderedListComponentFragment ...UnorderedListComponentFragment ...InfoboxComponentFragment ...ImageComponentFragment ...VideoComponentFragment ...InfographicComponentFragment } footer { __typename type ...ParagraphComponentFragment } tags { __typename ...ArticleTagsFragment } ads { adData } podcast { __typename ...PodcastEpisodeFragment show { __typename ...PodcastShowFragment } } aiSummary { __typename type ...UnorderedListComponentFragment } }  fragment PodcastSponsorshipFragment on PodcastSponsorship { id name label description descriptionComponent { text textHtml } ctaUrl logoLight { url } logoDark { url } }"

	override fun id(): String = "70e25c006c998caf4c35d8872ffa53e2db1b9c5102a6147cb1f4c7dddbdf6bf5"

	override fun name(): String = "ArticleDeeplinkQuery"

	/**
	 * Each variable's name is passed to writer.r0 before its value is handed to a cz.c_2 adapter,
	 * in the order the document declares them.
	 */
	override fun d(
		writer: gz.f_2,
		customScalarAdapters: cz.v_2,
		withDefaults: Boolean,
	) {
		writer.r0("ref")
		cz.c_2.a.t(writer, customScalarAdapters, ref)
		// With withDefaults = true, ref, includeRelatedArticles = true, includeImageCredits (when
		// given) and selectionMethod are written. With false, includeRelatedArticles is left out,
		// and under GraphQL rules the server then uses the declared default, which is also true.
		if (withDefaults) {
			writer.r0("includeRelatedArticles")
			cz.c_2.i.t(writer, customScalarAdapters, true)
		}
		// Written only when a value was given; left out, the server uses the document's default
		// of false.
		if (includeImageCredits != cz.i0_2.d) {
			writer.r0("includeImageCredits")
			cz.c_2.d(cz.c_2.h).D(writer, customScalarAdapters, includeImageCredits)
		}
		writer.r0("selectionMethod")
		// the selection method is fixed, so its raw enum value is written directly
		writer.E0("PREFER_ACTOR_NARRATION")
	}

	/**
	 * Returns the adapter built from ArticleByUrlQueryAdapter, which parses the response data, with
	 * a false flag.
	 */
	override fun a(): com.android.billingclient.api.k0_2 = cz.c_2.c(
		ArticleByUrlQueryAdapter,
		false
	)

	/**
	 * Builds the root field named "data" of GraphQlFieldDefs.queryType with an empty list, taking
	 * its selections from PodcastSponsorSelections.root.
	 */
	override fun c(): cz.m = cz.m(
		"data",
		GraphQlFieldDefs.queryType,
		null,
		kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
		emptyList(),
		PodcastSponsorSelections.root,
	)

	/**
	 * Equal only to another ArticleDeeplinkQuery whose four properties all match; any other type,
	 * or null, gives false.
	 */
	override fun equals(other: Any?): Boolean = if (other is ArticleDeeplinkQuery) {
		ref == other.ref && includeRelatedArticles == other.includeRelatedArticles && includeImageCredits == other.includeImageCredits && selectionMethod == other.selectionMethod
	} else false

	/**
	 * Folds the four hashes with multiplier 31, in the same order equals compares them, so equal
	 * queries hash equally. For example, property hashes 1, 2, 3 and 4 give ((1*31+2)*31+3)*31+4 =
	 * 31810, and large values wrap in Int.
	 */
	override fun hashCode(): Int = ((ref.hashCode() * 31 + includeRelatedArticles.hashCode()) * 31 + includeImageCredits.hashCode()) * 31 + selectionMethod.hashCode()

	override fun toString(): String = "ArticleDeeplinkQuery(ref=$ref, includeRelatedArticles=$includeRelatedArticles, includeImageCredits=$includeImageCredits, selectionMethod=$selectionMethod)"
}
