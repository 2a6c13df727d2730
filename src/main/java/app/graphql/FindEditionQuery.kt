/*
 * Describes the FindEdition GraphQL operation for Apollo: the query text, its variables and how to
 * parse the reply. Apollo sends document() with the variables that serializeVariables writes, then
 * reads the reply through the adapter from adapter() into FindEditionQueryData, guided by the root
 * field's selections. The query fetches one edition with its cover images and its sections, and
 * each section lists article teasers with narration and podcast details. The id and the narration
 * selection method are not properties: id is left absent and the selection method is a constant,
 * and hashCode and toString fold both constants in.
 */
package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional as Optional2
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField as ResponseField
import app.editions4.FindEditionSelections
import app.graphql.adapter.FindEditionQueryAdapter
import app.json.JsonWriter2 as JsonWriter
import app.schema.NarrationPreference
import app.schema.QueryType
import com.apollographql.apollo.api.Adapter as m0_2

/**
 * tegId and includeImageCredits are Optional, so an absent value and an explicit null stay
 * distinct. countryCode is a plain String for the document's non-null CountryCode! variable.
 */
data class FindEditionQuery(
    val tegId: Optional2<String?>,
    val countryCode: String,
    val includeImageCredits: Optional2<Boolean?>,
) : Query<FindEditionQueryData> {
  /**
   * Parses the reply's data object with FindEditionQueryAdapter.
   */
  override fun adapter(): m0_2<FindEditionQueryData> =
      Adapters.obj(FindEditionQueryAdapter, false)

  override fun document(): String =
      "query FindEdition(\$id: String, \$tegId: String, \$countryCode: CountryCode!, \$includeImageCredits: Boolean = false , \$selectionMethod: NarrationSelectionMethod!) { findEdition(id: \$id, tegId: \$tegId, countryCode: \$countryCode) { __typename ...EditionFragment } }  fragment EditionCoverFragment on ImageComponent { sourceId url altText type dateModified width height credit }  fragment ContentIdentityFragment on ContentIdentity { articleType forceAppWebView leadMediaType }  fragment ImageTeaserFragment on ImageComponent { altText height imageType source url width credit @include(if: \$includeImageCredits) caption @include(if: \$includeImageCredits) { text textJson } }  fragment NarrationFragment on Narration { album bitrate duration filename id provider url isAiGenerated fileHash }  fragment VideoFragment on Video { url duration durationInSeconds sourceId sourceType }  fragment PodcastEpisodeTeaser on PodcastEpisode { id audio { url durationInSeconds } subscriberContent presentationType video { __typename ...VideoFragment } chapters { timestamp title } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }  fragment ArticleTeaserFragment on Article { id tegId url rubric headline flyTitle brand byline dateFirstPublished dateline dateModified datePublished dateRevised estimatedReadTime wordCount printHeadline contentIdentity { __typename ...ContentIdentityFragment } section { tegId name } teaserImage { __typename type ...ImageTeaserFragment } leadComponent { __typename type ...ImageTeaserFragment } narration(selectionMethod: \$selectionMethod) { __typename ...NarrationFragment } podcast { __typename ...PodcastEpisodeTeaser show { __typename ...PodcastShowFragment } } }  fragment EditionFragment on Edition { id tegId headline flyTitle datePublished editionType issueDate rubric region cover { __typename ...EditionCoverFragment } squareCover { __typename ...EditionCoverFragment } sections(orderBy: { countryCode: \$countryCode } ) { id tegId name layoutType articles { __typename ...ArticleTeaserFragment } } }"

  override fun rootField(): ResponseField {
      val type = QueryType.type2
      // The root field is named data, typed as the Query type, and holds findEdition's selections.
      return ResponseField.Builder("data", type).selections(FindEditionSelections.findEditionQuery).build()
    }

  /**
   * Writes the variables in the order tegId, countryCode, includeImageCredits (only when present),
   * then selectionMethod. The withDefaultValues flag does not change what is written.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    writer.name("tegId")
    // tegId is written every time; an Absent value goes out as null through getOrNull.
    Adapters.NullableStringAdapter.write(writer, customScalarAdapters, tegId.getOrNull())
    writer.name("countryCode")
    Adapters.AnyAdapter.write(writer, customScalarAdapters, countryCode)
    // includeImageCredits is sent only when Present. When it is Absent, the server uses the
    // document's default of false, while Present(null) sends an explicit null.
    if (includeImageCredits is Optional2.Present) {
      writer.name("includeImageCredits")
      Adapters.NullableBooleanAdapter.write(writer, customScalarAdapters, includeImageCredits.getOrNull())
    }
    writer.name("selectionMethod")
    // The narration selection method is always PREFER_ACTOR_NARRATION; the id is always absent.
    writer.value("PREFER_ACTOR_NARRATION")
  }

  /**
   * Chains the constant absent id, the three properties and the constant narration preference as h
   * = (((a*31 + tegId)*31 + countryCode)*31 + credits)*31 + pref. The constant terms are the same
   * for every instance, so this stays consistent with the data-class equals, which compares only
   * the three properties.
   */
  override fun hashCode(): Int =
      (((Optional2.Absent.hashCode() * 31 + tegId.hashCode()) * 31 + countryCode.hashCode()) * 31 +
          includeImageCredits.hashCode()) * 31 + NarrationPreference.PREFER_ACTOR_NARRATION.hashCode()

  override fun id(): String = "f44bb482844daafa0397dc7e6fbe39452de35d139bd65a85126d4daf55db8d77"

  override fun name(): String = "FindEdition"

  /**
   * Prints the two constant variables as well, so the output shows every variable the document
   * declares.
   */
  override fun toString(): String =
      "FindEditionQuery(id=" + Optional2.Absent + ", tegId=$tegId, countryCode=$countryCode, includeImageCredits=$includeImageCredits, selectionMethod=" +
          NarrationPreference.PREFER_ACTOR_NARRATION + ")"
}
