package app.schema.adapter

import app.billing3.Codec
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.DateRange
import app.schema.EditionTypeHolder
import app.schema.PaginationArguments
import app.schema.PodcastEpisodeQueryResultOrder
import app.schema.PodcastShowEpisodeQueryFilters
import app.schema.SearchEditionFilter
import app.schema.TwibDateRange
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Optional

/**
 * The writers of the schema's input objects that the queries send as variables. An input is only
 * written, never read.
 */
object InputAdapters {
    /**
     * PaginationArguments as the queries send it (the fields of the object that obj() opens): each
     * optional argument only when it is present,
     * and pageSize always.
     */
    val paginationArguments: Codec<PaginationArguments> = object : Codec<PaginationArguments> {
        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PaginationArguments =
            throw IllegalStateException("Input type used in output position")

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PaginationArguments) {
            value.first.ifPresent { writer.name("first").value(it) }
            value.after.ifPresent { writer.name("after").value(it) }
            value.last.ifPresent { writer.name("last").value(it) }
            value.before.ifPresent { writer.name("before").value(it) }
            writer.name("pageSize")
            value.pageSize.getOrNull().let { if (it == null) writer.nullValue() else writer.value(it) }
            value.pageNumber.ifPresent { writer.name("pageNumber").value(it) }
            value.pagingType.ifPresent { writer.name("pagingType").value(it.rawValue) }
        }
    }

    /**
     * PodcastEpisodeQueryResultOrder as the podcast queries send it: each field only when it is
     * present, as the schema's value name.
     */
    val podcastEpisodeQueryResultOrder: Codec<PodcastEpisodeQueryResultOrder> = object : Codec<PodcastEpisodeQueryResultOrder> {
        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PodcastEpisodeQueryResultOrder =
            throw IllegalStateException("Input type used in output position")

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PodcastEpisodeQueryResultOrder) {
            value.orderBy.ifPresent { writer.name("orderBy").value(it.toString()) }
            value.orderDirection.ifPresent { writer.name("orderDirection").value(it.toString()) }
        }
    }

    /**
     * PodcastShowEpisodeQueryFilters as the show's episode query sends it: the season only when it
     * is present (the filters' other fields are always absent).
     */
    val podcastShowEpisodeQueryFilters: Codec<PodcastShowEpisodeQueryFilters> = object : Codec<PodcastShowEpisodeQueryFilters> {
        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): PodcastShowEpisodeQueryFilters =
            throw IllegalStateException("Input type used in output position")

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: PodcastShowEpisodeQueryFilters) {
            value.season.ifPresent { season -> writer.name("season").apply { if (season is Int) value(season) else if (season == null) nullValue() else value(season.toString()) } }
        }
    }

    /**
     * SearchEditionFilter as the editions search sends it: the edition types (a list of the
     * schema's value names) and the country, each only when it is present.
     */
    val searchEditionFilter: Codec<SearchEditionFilter> = object : Codec<SearchEditionFilter> {
        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): SearchEditionFilter =
            throw IllegalStateException("Input type used in output position")

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: SearchEditionFilter) {
            value.editionType.ifPresent { types ->
                writer.name("editionType").beginArray()
                (types as List<*>).forEach { writer.value((it as? EditionTypeHolder)?.rawValue ?: it.toString()) }
                writer.endArray()
            }
            value.countryCode.ifPresent { writer.name("countryCode").value(it.toString()) }
        }
    }

    /** TwibDateRange as the brief's query sends it: the first and last issue dates (yyyy-MM-dd), each when present. */
    val twibDateRange: Codec<TwibDateRange> = object : Codec<TwibDateRange> {
        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): TwibDateRange =
            throw IllegalStateException("Input type used in output position")

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: TwibDateRange) {
            value.fromDateIssued.ifPresent { writer.name("fromDateIssued").value(it.toString()) }
            value.toDateIssued.ifPresent { writer.name("toDateIssued").value(it.toString()) }
        }
    }

    /** DateRange as the brief's channel query sends it: the first and last dates, and the inclusiveness when present. */
    val dateRange: Codec<DateRange> = object : Codec<DateRange> {
        override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): DateRange =
            throw IllegalStateException("Input type used in output position")

        override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: DateRange) {
            writer.name("fromDate").value(value.fromDate)
            writer.name("toDate").value(value.toDate)
            value.inclusiveness.ifPresent { writer.name("inclusiveness").value(it.toString()) }
        }
    }

    private inline fun <T> Optional<T>.ifPresent(write: (T) -> Unit) {
        if (this is Optional.Present) write(value)
    }
}
