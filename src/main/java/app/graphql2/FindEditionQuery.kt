/*
 * Defines a GraphQL query that fetches one edition by tegId and country code, with its covers,
 * ordered sections and article teasers. A caller builds an instance with the inputs. The client
 * then takes the query text from document(), the variables JSON from serializeVariables(), the
 * response parser from adapter() over EditionRoot, and the selection tree rooted at "data" from
 * rootField(). The narration selection method is not an input: it is always sent as
 * PREFER_ACTOR_NARRATION.
 */
package app.graphql2

import app.content2.NarrationPreference
import app.context.Adapters
import app.context.ApolloInput
import app.context.CustomScalarAdapters
import app.context.FieldNode
import app.context.GraphQLQuery
import app.context.NoValue
import app.graphql.EditionSelections
import app.content2.GraphQlFieldDefs
import app.json.JsonWriter2
import app.operations.EditionRoot
import com.android.billingclient.api.k0_2

/**
 * tegId and includeImageCredits arrive as ApolloInput wrappers and are written through
 * writeOptional. countryCode is a plain String because the document declares it CountryCode!.
 */
class FindEditionQuery(
  val tegId: ApolloInput<String?>,
  countryCode: String,
  val includeImageCredits: ApolloInput<Boolean>,
) : GraphQLQuery {
  /**
   * Kept as Any. equals, hashCode, toString and the string adapter in serializeVariables all read
   * this field.
   */
  val countryCode: Any = countryCode

  init {
    NarrationPreference.PREFER_ACTOR_NARRATION
  }

  override fun adapter(): k0_2<*> = Adapters.dataAdapter(EditionRoot.INSTANCE, false)

  override fun document(): String = """
  |query FindEdition(${'$'}id: String, ${'$'}tegId: String, ${'$'}countryCode: CountryCode!, ${'$'}includeImageCredits: Boolean = false , ${'$'}selectionMethod: NarrationSelectionMethod!) { findEdition(id: ${'$'}id, tegId: ${'$'}tegId, countryCode: ${'$'}countryCode) { __typename ...EditionFragment } }  fragment EditionCoverFragment on ImageComponent { sourceId url altText type dateModified width height credit }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: ${'$'}includeImageCredits) caption @include(if: ${'$'}includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: ${'$'}selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment EditionFragment on Edition { id tegId headline flyTitle datePublished editionType issueDate rubric region cover { __typename ...EditionCoverFragment } squareCover { __typename ...EditionCoverFragment } sections(orderBy: { countryCode: ${'$'}countryCode } ) { id tegId name layoutType articles { __typename ...ArticleTeaserFragment } } }
  """.trimMargin()

  /**
   * The child selections come from EditionSelections.findEditionSelections, which must list the
   * same fields that document() requests.
   */
  override fun rootField(): FieldNode {
    return FieldNode(
      key = "data",
      scalarType = GraphQlFieldDefs.queryType,
      parentKey = null,
      path = kotlin.collections.unsigned.a_2.p("data", "name", GraphQlFieldDefs.queryType, "type"),
      schemaCoordinate = emptyList(),
      selections = EditionSelections.findEditionSelections,
    )
  }

  /**
   * Writes, in order, tegId, countryCode, includeImageCredits and selectionMethod. Each value is
   * preceded by writer.name, so the writer must already be inside a JSON object.
   */
  override fun serializeVariables(
    writer: JsonWriter2,
    customScalarAdapters: CustomScalarAdapters,
    withOptionals: Boolean,
  ) {
    run {
      val tegId = tegId
      writer.name("tegId")
      // The whole ApolloInput wrapper is passed rather than an unwrapped value, so the adapter
      // decides how an absent tegId is written.
      Adapters.Nullable(Adapters.OptionalString).writeOptional(writer,
              customScalarAdapters, tegId)
    }
    
          writer.name("countryCode")
          Adapters.StringAdapter.t(writer, customScalarAdapters, countryCode)
    run {
      val includeImageCredits = includeImageCredits
      writer.name("includeImageCredits")
      Adapters.Nullable(Adapters.NullableBooleanAdapter).writeOptional(writer,
              customScalarAdapters, includeImageCredits)
    }
    run {
          writer.name("selectionMethod")
          // A fixed literal that satisfies the NarrationSelectionMethod! variable. No constructor
          // input changes it.
          writer.value("PREFER_ACTOR_NARRATION")
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindEditionQuery) return false;
    val r = other
      if (NoValue != NoValue) return false;
      if (tegId != r.tegId) return false;
      if (countryCode != r.countryCode) return false;
      if (includeImageCredits != r.includeImageCredits) return false;
      if (NarrationPreference.PREFER_ACTOR_NARRATION != NarrationPreference.PREFER_ACTOR_NARRATION) return false;
      return true;
  }

  /**
   * Folds five hashes with multiplier 31 in toString order. For example, if they were 1, 2, 3, 0
   * and 0, h would go 1, 33, 1026, 31806, 985986. Int overflow wraps.
   */
  override fun hashCode(): Int {
      var h = 0;
      h = h * 31 + NoValue.hashCode()
      h = h * 31 + tegId.hashCode()
      h = h * 31 + countryCode.hashCode()
      h = h * 31 + includeImageCredits.hashCode()
      h = h * 31 + NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()
      return h;
  }

  override fun id(): String = "f44bb482844daafa0397dc7e6fbe39452de35d139bd65a85126d4daf55db8d77"

  /**
   * Matches the operation name after "query" in document().
   */
  override fun name(): String = "FindEdition"

  override fun toString(): String = """FindEditionQuery(id=${NoValue}, tegId=${tegId}, countryCode=${countryCode}, includeImageCredits=${includeImageCredits}, selectionMethod=${NarrationPreference.PREFER_ACTOR_NARRATION})"""
}
