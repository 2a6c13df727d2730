/*
 * Converts a PodcastShowFragment to and from JSON through read29 and write in the companion
 * object. read29 matches field names against FIELD_NAMES, fills one nullable local per field, and
 * builds the fragment when no further name matches. write emits every field in that same order.
 * Every field is optional. Enum fields travel as their rawValue strings, and an unrecognised
 * string maps to that enum's UNKNOWN__ entry.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.Brand
import app.schema.Cadence
import app.schema.Category
import app.schema.ShowType

abstract class SeriesAdapter2 : Codec<PodcastShowFragment> {
    companion object {
        /**
         * Each name's position is the index that the when in read29 switches on, from 0 for id to
         * 17 for showBrand, so the list and the branches must stay aligned.
         */
        val FIELD_NAMES =
            listOf(
                "id",
                "cadence",
                "category",
                "description",
                "imageUrl",
                "slug",
                "summary",
                "title",
                "topic",
                "topics",
                "type",
                "seasonCount",
                "availableSeasons",
                "teaserColourLight",
                "teaserColourDark",
                "teaserColourLightSecondary",
                "teaserColourDarkSecondary",
                "showBrand"
            )

        fun read29(
            reader: JsonReader2,
            customScalarAdapters: CustomScalarAdapters
        ): PodcastShowFragment {
            // Every local starts at null, so a field absent from the JSON stays null in the built
            // fragment.
            var id: String? = null
            var cadence: Cadence? = null
            var category: Category? = null
            var description: String? = null
            var imageUrl: String? = null
            var slug: String? = null
            var summary: String? = null
            var title: String? = null
            var topic: String? = null
            var topics: List<String?>? = null
            var type: ShowType? = null
            var seasonCount: Int? = null
            var availableSeasons: List<Int?>? = null
            var teaserColourLight: String? = null
            var teaserColourDark: String? = null
            var teaserColourLightSecondary: String? = null
            var teaserColourDarkSecondary: String? = null
            var showBrand: Brand? = null
            // No field is required here, unlike in ArticleAdapter2.read30. The loop returns the
            // fragment as soon as selectName reports no match, with whatever has been filled so
            // far.
            while (true) {
                // A repeated field overwrites its earlier value. Any result outside 0 to 17 ends
                // the object and returns the fragment.
                when (reader.selectName(FIELD_NAMES)) {
                    0 -> id = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    1 -> cadence = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { raw -> Cadence.entries.find { it.rawValue == raw } ?: Cadence.UNKNOWN__ }
                    // Uses the same mapping as cadence, falling back to Category.UNKNOWN__.
                    2 -> category = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { raw -> Category.entries.find { it.rawValue == raw } ?: Category.UNKNOWN__ }
                    // Plain text fields from here through topic use the nullable string adapter,
                    // so a JSON null and an absent field both leave null.
                    3 -> description = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    4 -> imageUrl = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    5 -> slug = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    6 -> summary = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    7 -> title = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    8 -> topic = Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?
                    9 -> topics = Adapters.nullable(
                        Adapters.list(
                            Adapters.NullableStringAdapter
                        )
                    ).read(reader, customScalarAdapters) as List<String?>?

                    10 -> type = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { raw -> ShowType.entries.find { it.rawValue == raw } ?: ShowType.UNKNOWN__ }
                    // seasonCount and availableSeasons use the nullable Int adapter.
                    // availableSeasons is wrapped in nullable and list, so, as with topics, the
                    // list itself and each element may be null.
                    11 -> seasonCount = Adapters.NullableIntAdapter.read(reader, customScalarAdapters) as Int?
                    12 -> availableSeasons =
                        Adapters.nullable(Adapters.list(Adapters.NullableIntAdapter))
                            .read(reader, customScalarAdapters) as List<Int?>?

                    13 -> teaserColourLight =
                        Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

                    14 -> teaserColourDark =
                        Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

                    15 -> teaserColourLightSecondary =
                        Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

                    16 -> teaserColourDarkSecondary =
                        Adapters.NullableStringAdapter.read(reader, customScalarAdapters) as String?

                    17 -> showBrand = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { raw -> Brand.entries.find { it.rawValue == raw } ?: Brand.UNKNOWN__ }

                    else -> return PodcastShowFragment(
                        id,
                        cadence,
                        category,
                        description,
                        imageUrl,
                        slug,
                        summary,
                        title,
                        topic,
                        topics,
                        type,
                        seasonCount,
                        availableSeasons,
                        teaserColourLight,
                        teaserColourDark,
                        teaserColourLightSecondary,
                        teaserColourDarkSecondary,
                        showBrand
                    )
                }
            }
        }

        /**
         * Writes all eighteen fields in FIELD_NAMES order. Each name is written even when its
         * value is null, and the null is passed to the nullable adapter.
         */
        fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: PodcastShowFragment
        ) {
            writer.name("id")
            // One nullable string adapter is reused for every string and enum field below.
            val stringAdapter = Adapters.NullableStringAdapter
            stringAdapter.write(writer, customScalarAdapters, value.id)
            writer.name("cadence")
            // Enums are written as their rawValue. A value read as UNKNOWN__ is written as
            // UNKNOWN__'s rawValue rather than the original string, so unrecognised values do not
            // round-trip.
            stringAdapter.write(writer, customScalarAdapters, value.cadence?.rawValue)
            writer.name("category")
            stringAdapter.write(writer, customScalarAdapters, value.category?.rawValue)
            writer.name("description")
            stringAdapter.write(writer, customScalarAdapters, value.description)
            writer.name("imageUrl")
            stringAdapter.write(writer, customScalarAdapters, value.imageUrl)
            writer.name("slug")
            stringAdapter.write(writer, customScalarAdapters, value.slug)
            writer.name("summary")
            stringAdapter.write(writer, customScalarAdapters, value.summary)
            writer.name("title")
            stringAdapter.write(writer, customScalarAdapters, value.title)
            writer.name("topic")
            stringAdapter.write(writer, customScalarAdapters, value.topic)
            writer.name("topics")
            // The map casts each element to String? to fit the adapter's type, leaving elements
            // unchanged. A null list stays null through ?.map.
            Adapters.nullable(Adapters.list(stringAdapter))
                .write(writer, customScalarAdapters, value.topics?.map { it as String? })
            writer.name("type")
            stringAdapter.write(writer, customScalarAdapters, value.type?.rawValue)
            writer.name("seasonCount")
            // A nullable Int adapter, also reused for the elements of availableSeasons.
            val intAdapter = Adapters.NullableIntAdapter
            intAdapter.write(writer, customScalarAdapters, value.seasonCount)
            writer.name("availableSeasons")
            Adapters.nullable(Adapters.list(intAdapter))
                .write(writer, customScalarAdapters, value.availableSeasons?.map { it as Int? })
            writer.name("teaserColourLight")
            stringAdapter.write(writer, customScalarAdapters, value.teaserColourLight)
            writer.name("teaserColourDark")
            stringAdapter.write(writer, customScalarAdapters, value.teaserColourDark)
            writer.name("teaserColourLightSecondary")
            stringAdapter.write(
                writer,
                customScalarAdapters,
                value.teaserColourLightSecondary
            )
            writer.name("teaserColourDarkSecondary")
            stringAdapter.write(
                writer,
                customScalarAdapters,
                value.teaserColourDarkSecondary
            )
            // showBrand is the last field, matching index 17 in FIELD_NAMES.
            writer.name("showBrand")
            stringAdapter.write(writer, customScalarAdapters, value.showBrand?.rawValue)
        }
    }
}
