package app.content2

import app.schema.EpisodeType
import app.schema.EventStatus
import app.schema.PresentationType
import app.schema.SourceType
import app.billing3.a_2
import app.billing3.c_2
import app.billing3.u
import gz.e_2
import gz.f_2
import graphql.adapter.EnumSelectorAdapter

abstract class EpisodeAdapter2 : a_2<PodcastEpisodeFragment2> {
    companion object {
        /**
         * Order matters: each name's position is its branch number in readEpisode, and
         * writeEpisode emits the fields in this same order. Inserting or moving a name means
         * renumbering every later branch.
         */
        val EPISODE_FIELD_NAMES = listOf(
            "id", "title", "description", "type", "publishedDate", "episodeUrl", "imageUrl",
            "sourceType", "audio", "season", "episodeNumber", "articles", "subscriberContent",
            "presentationType", "eventStatus", "chapters", "video", "speakers", "qAndA"
        )

        fun readEpisode(reader: e_2, customScalarAdapters: u): PodcastEpisodeFragment2 {
            var id: String? = null
            var title: String? = null
            var description: String? = null
            var type: EpisodeType? = null
            // Held as Any?, so no date type is enforced at this point.
            var publishedDate: Any? = null
            var episodeUrl: String? = null
            var imageUrl: String? = null
            var sourceType: SourceType? = null
            var audio: Audio5? = null
            var season: Int? = null
            var episodeNumber: Int? = null
            var articles: Articles2? = null
            var subscriberContent: Boolean? = null
            var presentationType: PresentationType? = null
            var eventStatus: EventStatus? = null
            var chapters: List<TimestampedTitle4?>? = null
            var video: Video3? = null
            var speakers: List<CollectionModel5?>? = null
            var qAndA: QAndA2? = null

            // Loops until the reader yields a value outside 0..18. Fields that never appear keep
            // their null start value, and a field seen twice keeps the last value read.
            while (true) {
                when (reader.i1(EPISODE_FIELD_NAMES)) {
                    0 -> id = c_2.e.e(reader, customScalarAdapters)
                    1 -> title = c_2.e.e(reader, customScalarAdapters)
                    2 -> description = c_2.e.e(reader, customScalarAdapters)
                    3 -> type = c_2.b(EnumSelectorAdapter.EPISODE_TYPE).e(reader, customScalarAdapters)
                    4 -> publishedDate = c_2.i.e(reader, customScalarAdapters)
                    5 -> episodeUrl = c_2.e.e(reader, customScalarAdapters)
                    6 -> imageUrl = c_2.e.e(reader, customScalarAdapters)
                    7 -> sourceType = c_2.b(EnumSelectorAdapter.SOURCE_TYPE).e(reader, customScalarAdapters)
                    8 -> audio = c_2.b(c_2.c(AudioAdapter, false)).e(reader, customScalarAdapters)
                    9 -> season = c_2.g.e(reader, customScalarAdapters)
                    10 -> episodeNumber = c_2.g.e(reader, customScalarAdapters)
                    11 -> articles = c_2.b(c_2.c(EdgesAdapter, false)).e(reader, customScalarAdapters)
                    12 -> subscriberContent = c_2.h.e(reader, customScalarAdapters)
                    13 -> presentationType = c_2.b(EnumSelectorAdapter.PRESENTATION_TYPE).e(reader, customScalarAdapters)
                    14 -> eventStatus = c_2.b(EnumSelectorAdapter.EVENT_STATUS).e(reader, customScalarAdapters)
                    15 -> chapters = c_2.b(c_2.a(c_2.c(TimestampedTitleAdapter, false))).e(reader, customScalarAdapters)
                    16 -> video = c_2.b(c_2.c(TypedComponentAdapter2, true)).e(reader, customScalarAdapters)
                    17 -> speakers = c_2.b(c_2.a(c_2.c(myCollectionAdapter, true))).e(reader, customScalarAdapters)
                    18 -> qAndA = c_2.b(c_2.c(SessionUrlAdapter, false)).e(reader, customScalarAdapters)
                    else -> {
                        // Arguments are positional, so this list must follow
                        // PodcastEpisodeFragment2's parameter order; swapping two String fields
                        // such as title and description would still compile but swap the data.
                        return PodcastEpisodeFragment2(
                            id, title, description, type, publishedDate, episodeUrl, imageUrl,
                            sourceType, audio, season, episodeNumber, articles, subscriberContent,
                            presentationType, eventStatus, chapters, video, speakers, qAndA
                        )
                    }
                }
            }
        }

        /**
         * Writes all nineteen names whatever their values, in EPISODE_FIELD_NAMES order, with the
         * same adapter readEpisode uses for each, so the two methods must change together.
         */
        fun writeEpisode(writer: f_2, customScalarAdapters: u, value: PodcastEpisodeFragment2) {
            // These key literals repeat EPISODE_FIELD_NAMES; a rename has to be made in both
            // places.
            writer.u0("id")
            c_2.e.k(writer, customScalarAdapters, value.id)
            writer.u0("title")
            c_2.e.k(writer, customScalarAdapters, value.title)
            writer.u0("description")
            c_2.e.k(writer, customScalarAdapters, value.description)
            writer.u0("type")
            c_2.b(EnumSelectorAdapter.EPISODE_TYPE).k(writer, customScalarAdapters, value.type)
            writer.u0("publishedDate")
            c_2.i.k(writer, customScalarAdapters, value.publishedDate)
            writer.u0("episodeUrl")
            c_2.e.k(writer, customScalarAdapters, value.episodeUrl)
            writer.u0("imageUrl")
            c_2.e.k(writer, customScalarAdapters, value.imageUrl)
            writer.u0("sourceType")
            c_2.b(EnumSelectorAdapter.SOURCE_TYPE).k(writer, customScalarAdapters, value.sourceType)
            writer.u0("audio")
            c_2.b(c_2.c(AudioAdapter, false)).k(writer, customScalarAdapters, value.audio)
            writer.u0("season")
            c_2.g.k(writer, customScalarAdapters, value.season)
            writer.u0("episodeNumber")
            c_2.g.k(writer, customScalarAdapters, value.episodeNumber)
            writer.u0("articles")
            c_2.b(c_2.c(EdgesAdapter, false)).k(writer, customScalarAdapters, value.articles)
            writer.u0("subscriberContent")
            c_2.h.k(writer, customScalarAdapters, value.subscriberContent)
            writer.u0("presentationType")
            c_2.b(EnumSelectorAdapter.PRESENTATION_TYPE).k(writer, customScalarAdapters, value.presentationType)
            writer.u0("eventStatus")
            c_2.b(EnumSelectorAdapter.EVENT_STATUS).k(writer, customScalarAdapters, value.eventStatus)
            writer.u0("chapters")
            c_2.b(c_2.a(c_2.c(TimestampedTitleAdapter, false))).k(writer, customScalarAdapters, value.chapters)
            writer.u0("video")
            c_2.b(c_2.c(TypedComponentAdapter2, true)).k(writer, customScalarAdapters, value.video)
            writer.u0("speakers")
            c_2.b(c_2.a(c_2.c(myCollectionAdapter, true))).k(writer, customScalarAdapters, value.speakers)
            writer.u0("qAndA")
            c_2.b(c_2.c(SessionUrlAdapter, false)).k(writer, customScalarAdapters, value.qAndA)
        }
    }
}
