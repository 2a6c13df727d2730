package app.graphql

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Optional.Present
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.Adapter
import app.editions4.PodcastShowsSelections
import app.graphql.adapter.PodcastShowsAdapter
import app.json.JsonWriter2 as JsonWriter
import app.schema.PaginationArguments
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.QueryType

/**
 * Lists every podcast show with the publish dates of its episodes. The data class equality covers
 * both arguments.
 */
data class FetchAllPodcastShowsQuery(
    val pagingInfo: PaginationArguments,
    val order: Present<PodcastEpisodeQueryResultOrder?>,
) : Query<PodcastShowsData> {
    override fun name(): String = "FetchAllPodcastShows"

    /**
     * pagingInfo and order apply to each show's episodes, not to the list of shows. Only
     * publishedDate is read for each episode.
     */
    override fun document(): String = """query FetchAllPodcastShows(${"$"}pagingInfo: PaginationArguments!, ${"$"}order: PodcastEpisodeQueryResultOrder) { findPodcastShows { __typename ...PodcastShowFragment episodes(pagingInfo: ${"$"}pagingInfo, order: ${"$"}order) { edges { node { publishedDate } } } } }  fragment PodcastShowFragment on PodcastShow { id cadence category description imageUrl slug summary title topic topics type seasonCount availableSeasons teaserColourLight teaserColourDark teaserColourLightSecondary teaserColourDarkSecondary showBrand }"""

    override fun id(): String ="7bb4450c94e890a9c0fe334a5828373ca43b977b078bf6d3b829c41ff839eb6e"

    override fun adapter(): Adapter<PodcastShowsData> = Adapters.obj(PodcastShowsAdapter, false)


    /**
     * No variable here has a document default, so withDefaultValues changes nothing.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean
    ) {
        writer.name("pagingInfo")
        writePagingInfo(writer, pagingInfo)
        writer.name("order")
        // A Present holding null is written as JSON null.
        writeOrder(writer, order.value)
    }

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", QueryType.type2).selections(PodcastShowsSelections.findPodcastShowsQuery).build()

    /**
     * The schema's input objects, written with Apollo's JSON writer: an optional field only when
     * it is present (an absent one leaves its key out), pageSize always.
     */
    private fun writePagingInfo(writer: JsonWriter, value: PaginationArguments) {
        writer.beginObject()
        writeIfPresent(writer, "first", value.first)
        writeIfPresent(writer, "after", value.after)
        writeIfPresent(writer, "last", value.last)
        writeIfPresent(writer, "before", value.before)
        writer.name("pageSize")
        writeValue(writer, value.pageSize.getOrNull())
        writeIfPresent(writer, "pageNumber", value.pageNumber)
        writeIfPresent(writer, "pagingType", value.pagingType)
        writer.endObject()
    }

    private fun writeOrder(writer: JsonWriter, value: PodcastEpisodeQueryResultOrder?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writeIfPresent(writer, "orderBy", value.orderBy)
        writeIfPresent(writer, "orderDirection", value.orderDirection)
        writer.endObject()
    }

    private fun writeIfPresent(writer: JsonWriter, name: String, value: Optional<Any?>) {
        if (value is Present) {
            writer.name(name)
            writeValue(writer, value.value)
        }
    }

    /** Numbers as numbers, the paging type by its raw value, other enums by name, anything else as text. */
    private fun writeValue(writer: JsonWriter, value: Any?) {
        when (value) {
            null -> writer.nullValue()
            is Int -> writer.value(value)
            is app.schema.PagingType -> writer.value(value.rawValue)
            is Enum<*> -> writer.value(value.name)
            else -> writer.value(value.toString())
        }
    }
}
