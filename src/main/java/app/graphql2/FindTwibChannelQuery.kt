/*
 * Defines a GraphQL query that, in one request, fetches TWIB channel content for a date range and
 * a podcast show found by slug, aliased as twibContent and twibAudio. The client takes the query
 * text from document(), the variables JSON from serializeVariables(), the parser from adapter()
 * over TwibChannelRoot, and the selection tree from rootField() with TwibQueryFields. The date
 * range is required, and slug and type are optional wrapped inputs. Narration selection is fixed
 * to PREFER_ACTOR_NARRATION, and image credits are only ever sent as false.
 */
package app.graphql2

import app.content2.DateRange
import app.content2.GraphQlFieldDefs
import app.content2.NarrationPreference
import app.context.Adapters
import app.context.ApolloInput
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.context.NoValue
import app.graphql.TwibQueryFields
import app.json.JsonWriter2
import app.operations.TwibChannelRoot
import app.scalars.CustomTypes
import app.scalars.TwibTypes
import com.android.billingclient.api.k0_2

/**
 * twibDateRange is a plain value because the document declares it DateRange!. slug and type are
 * ApolloInput wrappers passed to writeOptional.
 */
class FindTwibChannelQuery(
  val twibDateRange: DateRange,
  val slug: ApolloInput<String?>,
  val type: ApolloInput<TwibType?>,
) : GraphQLQuery {
  init {
    NarrationPreference.PREFER_ACTOR_NARRATION
  }

  /**
   * Parsing goes through TwibChannelRoot.INSTANCE, so fields added to document() must also be
   * handled there.
   */
  override fun adapter(): k0_2<*> = Adapters.dataAdapter(TwibChannelRoot.INSTANCE, false)

  /**
   * When variables are omitted, GraphQL applies the defaults MOBILE for type and false for
   * includeImageCredits. TWIBChannel components are polymorphic: each of the Gobbet, Chunk,
   * Zinger, Interactive and LinkedArticle spreads applies only when __typename matches its type.
   * EspressoAudioFragment asks for just the first episode through pagingInfo first: 1.
   */
  override fun document(): String = """
  |query FindTwibChannelQuery(${'$'}twibDateRange: DateRange!, ${'$'}slug: String, ${'$'}type: TwibType = MOBILE , ${'$'}selectionMethod: NarrationSelectionMethod!, ${'$'}includeImageCredits: Boolean = false ) { twibContent: findTwibChannelByDate(dateRange: ${'$'}twibDateRange, type: ${'$'}type) { __typename ...TwibContentFragment } twibAudio: findPodcastShow(slug: ${'$'}slug) { __typename ...EspressoAudioFragment } }  fragment AnnotatedTextFragment on AnnotatedText { text textJson }  fragment ImageComponentFragment on ImageComponent { altText caption { __typename ...AnnotatedTextFragment } credit height imageType mode source url width }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment ParagraphComponentFragment on ParagraphComponent { text textJson }  fragment GobbetFragment on GobbetCollection { id sourceId dateModified headline teaserHeadline leadImage { __typename ...ImageComponentFragment } teaserImage { __typename ...ImageComponentFragment } audio { __typename ...NarrationFragment } gobbets { __typename ...ParagraphComponentFragment } }  fragment ChunkFragment on Chunk { id sourceId dateModified headline teaserHeadline leadImage { __typename ...ImageComponentFragment } teaserImage { __typename ...ImageComponentFragment } audio { __typename ...NarrationFragment } components { __typename type ...ParagraphComponentFragment ...ImageComponentFragment } }  fragment ZingerFragment on Zinger { id sourceId headline teaserImage { __typename ...ImageComponentFragment } teaserHeadline author quote { __typename ...AnnotatedTextFragment } audio { __typename ...NarrationFragment } }  fragment InteractiveFragment on Game { id sourceId headline teaserImage { __typename ...ImageComponentFragment } url }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: ${'$'}includeImageCredits) caption @include(if: ${'$'}includeImageCredits) { text textJson } }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: ${'$'}selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment LinkedArticleFragment on LinkedArticle { id teaserHeadline teaserImage { __typename ...ImageComponentFragment } article { __typename ...ArticleTeaserFragment } }  fragment TwibContentFragment on TWIBChannel { id dateModified datePublished dateRevised components { __typename type ads { adData } ...GobbetFragment ...ChunkFragment ...ZingerFragment ...InteractiveFragment ...LinkedArticleFragment } }  fragment EspressoAudioFragment on PodcastShow { id title episodes(pagingInfo: { first: 1 } ) { edges { node { id audio { url duration durationInSeconds } } } } }
  """.trimMargin()

  /**
   * The child selections come from TwibQueryFields.findTwibChannelQuery, which must mirror the
   * aliased roots and fragments in document().
   */
  override fun rootField(): FieldNode {
    return FieldNode(
      key = "data",
      scalarType = GraphQlFieldDefs.queryType,
      parentKey = null,
      path = kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
      schemaCoordinate = emptyList(),
      selections = TwibQueryFields.findTwibChannelQuery,
    )
  }

  /**
   * Always writes twibDateRange, slug, type and selectionMethod, and writes includeImageCredits
   * only when withOptionals is true. For example, with withOptionals false the object holds four
   * names and the server uses the document default of false. With true it holds five, the last
   * being includeImageCredits: false.
   */
  override fun serializeVariables(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    withOptionals: Boolean,
  ) {
          writer.name("twibDateRange")
          // The date range goes through the custom scalar adapter built from
          // CustomTypes.dateRange, so its JSON shape is decided there.
          Adapters.dataAdapter(CustomTypes.dateRange, false).t(writer, customScalarAdapters,
                  twibDateRange)
    run {
      val slug = slug
      writer.name("slug")
      Adapters.Nullable(Adapters.OptionalString).writeOptional(writer,
              customScalarAdapters, slug)
    }
    run {
      val type = type
      writer.name("type")
      // type is written through an enum adapter over TwibTypes.twibType, wrapped in Nullable to
      // match the optional TwibType variable.
      Adapters.Nullable(Adapters.Enum(TwibTypes.twibType)).writeOptional(writer,
              customScalarAdapters, type)
    }
          writer.name("selectionMethod")
          // A fixed literal that satisfies the NarrationSelectionMethod! variable.
          writer.value("PREFER_ACTOR_NARRATION")
    if (withOptionals) {
          writer.name("includeImageCredits")
          // Always the literal false, so this class gives no way to request image credits.
          Adapters.BooleanAdapter.t(writer, customScalarAdapters, false)
    }
  }

  /**
   * After the identity and type checks, compares twibDateRange with equals, then slug and type.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindTwibChannelQuery) return false;
    val s = other
      if (!twibDateRange.equals(s.twibDateRange)) return false;
      if (slug != s.slug) return false;
      if (type != s.type) return false;
      if (NarrationPreference.PREFER_ACTOR_NARRATION != NarrationPreference.PREFER_ACTOR_NARRATION) return false;
      if (NoValue != NoValue) return false;
      return true;
  }

  /**
   * Folds five hashes with multiplier 31 in toString order. For example, if the three inputs
   * hashed to 1, 2 and 3 and both constants to 0, h would go 1, 33, 1026, 31806, 985986.
   */
  override fun hashCode(): Int {
      var h = 0;
      h = h * 31 + twibDateRange.hashCode()
      h = h * 31 + slug.hashCode()
      h = h * 31 + type.hashCode()
      h = h * 31 + NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()
      h = h * 31 + NoValue.hashCode()
      return h;
  }

  override fun id(): String = "e97a18401af18ea9dbb17eb31d3ecef3aafca8bce08a94e07515d0dd1a293e42"

  /**
   * Matches the operation name after "query" in document().
   */
  override fun name(): String = "FindTwibChannelQuery"

  override fun toString(): String = """FindTwibChannelQuery(twibDateRange=${twibDateRange}, slug=${slug}, type=${type}, selectionMethod=${NarrationPreference.PREFER_ACTOR_NARRATION}, includeImageCredits=${NoValue})"""
}
