/*
 * Converts a podcast episode between its JSON form and a PodcastEpisodeFragment through two
 * companion functions. readEpisode walks the object's keys and matches each against
 * EPISODE_FIELD_NAMES. It decodes each matched value with a scalar or nested-object adapter into a
 * local variable, and once no listed key matches it builds the fragment from all nineteen locals.
 * writeEpisode goes the other way and writes every key in the same fixed order. Enum fields travel
 * as strings: they are read through safeValueOf and written as rawValue.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

import app.schema.EpisodeType
import app.schema.EventStatus
import app.schema.PresentationType
import app.schema.SourceType

abstract class EpisodeAdapter2 : Adapter<PodcastEpisodeFragment> {
    companion object {
        /**
         * The position of each name is the number selectName returns for it, and the when branches
         * in readEpisode are keyed by those numbers. Inserting or reordering a name shifts every
         * later index, so the branches must change with it. For example, "season" sits at index 9,
         * so branch 9 decodes it as an Int.
         */
        val EPISODE_FIELD_NAMES = listOf(
            "id", "title", "description", "type", "publishedDate", "episodeUrl", "imageUrl",
            "sourceType", "audio", "season", "episodeNumber", "articles", "subscriberContent",
            "presentationType", "eventStatus", "chapters", "video", "speakers", "qAndA"
        )

        /**
         * Every local starts as null, so a key that never appears leaves its field null in the
         * result, and a key seen twice is decoded twice with the later value winning. The function
         * only reads keys and does not begin or end the object itself, so the caller must position
         * the reader inside it.
         */
        fun readEpisode(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PodcastEpisodeFragment {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var type: EpisodeType? = null
            // Typed Any? because the value goes through the generic adapter and is stored as it
            // arrives, with no parsing into a date type.
            var publishedDate: Any? = null
            var episodeUrl: String? = null
            var imageUrl: String? = null
            var sourceType: SourceType? = null
            var audio: Audio4? = null
            var season: Int? = null
            var episodeNumber: Int? = null
            var articles: Articles2? = null
            var subscriberContent: Boolean? = null
            var presentationType: PresentationType? = null
            var eventStatus: EventStatus? = null
            var chapters: List<Chapter2>? = null
            var video: Video3? = null
            var speakers: List<Speaker2>? = null
            var qAndA: QAndA? = null

            // Each pass decodes exactly one matched value, and the loop ends only through the else
            // branch, when selectName yields a number outside 0 to 18.
            while (true) {
                when (reader.selectName(EPISODE_FIELD_NAMES)) {
                    0 -> id = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> description = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // A null string skips safeValueOf through the safe call, so type stays null
                    // instead of being looked up.
                    3 -> type = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { EpisodeType.safeValueOf(it) }
                    4 -> publishedDate = Adapters.NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    5 -> episodeUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    6 -> imageUrl = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    7 -> sourceType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { SourceType.safeValueOf(it) }
                    8 -> audio = Adapters.nullable(Adapters.obj(AudioAdapter, false)).fromJson(reader, customScalarAdapters)
                    9 -> season = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    10 -> episodeNumber = Adapters.NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    11 -> articles = Adapters.nullable(Adapters.obj(EdgesAdapter, false)).fromJson(reader, customScalarAdapters)
                    12 -> subscriberContent = Adapters.NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    13 -> presentationType = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { PresentationType.safeValueOf(it) }
                    14 -> eventStatus = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { EventStatus.safeValueOf(it) }
                    // chapters and speakers are lists of objects: the outer nullable wrapper
                    // covers a null list, while each element goes through its own object adapter.
                    15 -> chapters = Adapters.nullable(Adapters.list(Adapters.obj(TimestampedTitleAdapter, false))).fromJson(reader, customScalarAdapters)
                    16 -> video = Adapters.nullable(Adapters.obj(TypedComponentAdapter2, true)).fromJson(reader, customScalarAdapters)
                    17 -> speakers = Adapters.nullable(Adapters.list(Adapters.obj(CollectionAdapter, true))).fromJson(reader, customScalarAdapters)
                    18 -> qAndA = Adapters.nullable(Adapters.obj(SessionUrlAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> {
                        // Arguments are positional, so this list must follow
                        // PodcastEpisodeFragment's parameter order; swapping two String fields
                        // such as title and description would still compile but swap the data.
                        return PodcastEpisodeFragment(
                            id, title, description, type, publishedDate, episodeUrl, imageUrl,
                            sourceType, audio, season, episodeNumber, articles, subscriberContent,
                            presentationType, eventStatus, chapters, video, speakers, qAndA
                        )
                    }
                }
            }
        }

        /**
         * Emits only name/value pairs, so the caller must already have opened the enclosing object
         * and must close it afterwards. Every field's key is written whether or not its value is
         * null. Each field uses the same adapter chain as its branch in readEpisode, which keeps
         * the two directions matched.
         */
        fun writeEpisode(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PodcastEpisodeFragment) {
            writer.name("id")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("title")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)
            writer.name("description")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
            writer.name("type")
            // Enums are written as their rawValue string, the same form that readEpisode passes to
            // safeValueOf when reading.
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.type?.rawValue)
            writer.name("publishedDate")
            Adapters.NullableAnyAdapter.toJson(writer, customScalarAdapters, value.publishedDate)
            writer.name("episodeUrl")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.episodeUrl)
            writer.name("imageUrl")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
            writer.name("sourceType")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.sourceType?.rawValue)
            writer.name("audio")
            Adapters.nullable(Adapters.obj(AudioAdapter, false)).toJson(writer, customScalarAdapters, value.audio)
            writer.name("season")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.season)
            writer.name("episodeNumber")
            Adapters.NullableIntAdapter.toJson(writer, customScalarAdapters, value.episodeNumber)
            writer.name("articles")
            Adapters.nullable(Adapters.obj(EdgesAdapter, false)).toJson(writer, customScalarAdapters, value.articles)
            writer.name("subscriberContent")
            Adapters.NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.subscriberContent)
            writer.name("presentationType")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.presentationType?.rawValue)
            writer.name("eventStatus")
            Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.eventStatus?.rawValue)
            writer.name("chapters")
            Adapters.nullable(Adapters.list(Adapters.obj(TimestampedTitleAdapter, false))).toJson(writer, customScalarAdapters, value.chapters)
            writer.name("video")
            Adapters.nullable(Adapters.obj(TypedComponentAdapter2, true)).toJson(writer, customScalarAdapters, value.video)
            writer.name("speakers")
            Adapters.nullable(Adapters.list(Adapters.obj(CollectionAdapter, true))).toJson(writer, customScalarAdapters, value.speakers)
            writer.name("qAndA")
            Adapters.nullable(Adapters.obj(SessionUrlAdapter, false)).toJson(writer, customScalarAdapters, value.qAndA)
        }
    }
}
