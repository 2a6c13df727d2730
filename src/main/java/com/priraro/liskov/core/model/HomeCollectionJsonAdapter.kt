/*
 * Converts HomeCollection objects to and from JSON with Moshi, using one child adapter per field
 * type, all created when the adapter is built. fromJson matches each key by its position in
 * options, keeps the value in a local, and clears one bit in mask0 for every defaulted constructor
 * parameter it reads. If every defaulted parameter except video was read, it calls the constructor
 * directly. Otherwise it calls the defaults-aware constructor by reflection and caches that
 * constructor in constructorRef. toJson writes every property except video in a fixed order,
 * always writing the field name before its value.
 */
package com.priraro.liskov.core.model

import com.priraro.liskov.core.model.home.CarouselCollectionType
import com.priraro.liskov.core.model.podcast.PodcastSponsor
import com.priraro.liskov.core.model.topic.FlyTitleDisplay
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import app.model.content.CollectionType
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.Types

/**
 * All child adapters are requested in property initializers, so building this adapter resolves
 * every nested type up front; the only state kept between calls is the cached constructor.
 */
public class HomeCollectionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<HomeCollection>() {
    @Volatile
    private var constructorRef: Constructor<HomeCollection>? = null

    /**
     * selectName returns the position of the matched key, so position n here must match case n in
     * fromJson; inserting a key shifts every later case.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "type", "types", "index",
  "collectionCta", "childSectionId", "childSectionSize", "childArticleIds", "editionId",
  "headline", "publishedDate", "introduction", "image", "url", "showImages",
  "carouselVariant", "flyTitleDisplay", "collectionAudio", "playlistId", "podcastSponsors",
  "podcastShowSlugs")

    /**
     * Shared by id and title; the non-null rule for those properties comes from the ?: throw at
     * each call site, not from this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * type is non-null but defaulted: a JSON null throws, while an absent key keeps its mask bit
     * and the constructor's default.
     */
    private val collectionTypeAdapter: JsonAdapter<CollectionType> = moshi.adapter(CollectionType::class.java, emptySet(), "type")

    /**
     * Shared by types and childArticleIds.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> = moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "types")

    /**
     * Shared by index and childSectionSize; a null from it is turned into an unexpectedNull error
     * by the callers, because both properties are primitive Ints.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.java, emptySet(), "index")

    private val nullableCollectionCtaAdapter: JsonAdapter<CollectionCta?> = moshi.adapter(CollectionCta::class.java, emptySet(), "collectionCta")

    /**
     * Shared by childSectionId, editionId, headline, publishedDate, introduction, url and
     * playlistId; a JSON null read through it is kept as null rather than rejected.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "childSectionId")

    private val nullableImageAdapter: JsonAdapter<Image?> = moshi.adapter(Image::class.java, emptySet(), "image")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java, emptySet(), "showImages")

    private val carouselCollectionTypeAdapter: JsonAdapter<CarouselCollectionType> =
            moshi.adapter(CarouselCollectionType::class.java, emptySet(), "carouselVariant")

    private val flyTitleDisplayAdapter: JsonAdapter<FlyTitleDisplay> = moshi.adapter(FlyTitleDisplay::class.java, emptySet(), "flyTitleDisplay")

    private val nullableAudioAdapter: JsonAdapter<Audio?> = moshi.adapter(Audio::class.java, emptySet(), "collectionAudio")

    private val mapOfStringPodcastSponsorAdapter: JsonAdapter<Map<String, PodcastSponsor>> =
            moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        PodcastSponsor::class.java), emptySet(), "podcastSponsors")

    private val mapOfStringStringAdapter: JsonAdapter<Map<String, String>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java,
        String::class.java), emptySet(), "podcastShowSlugs")

    /**
     * Reads one JSON object; a local that was never read is still passed, but its mask bit is set,
     * so the constructor ignores it and uses the declared default, while id and title have no bit
     * and must be present.
     */
    override fun fromJson(reader: JsonReader): HomeCollection {
        var id: String? = null
        var title: String? = null
        var type: CollectionType? = null
        var types: List<String>? = null
        var index: Int = 0
        var collectionCta: CollectionCta? = null
        var childSectionId: String? = null
        var childSectionSize: Int = 0
        var childArticleIds: List<String>? = null
        var editionId: String? = null
        var headline: String? = null
        var publishedDate: String? = null
        var introduction: String? = null
        var image: Image? = null
        var url: String? = null
        var showImages: Boolean = false
        var carouselVariant: CarouselCollectionType? = null
        var flyTitleDisplay: FlyTitleDisplay? = null
        var collectionAudio: Audio? = null
        var playlistId: String? = null
        var podcastSponsors: Map<String, PodcastSponsor>? = null
        var podcastShowSlugs: Map<String, String>? = null
        // Bit n stays set while constructor parameter n should take its default value
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            // Unknown keys give -1; a repeated key runs its case again, and the later value
            // overwrites the earlier one.
            when (reader.selectName(options)) {
                0 -> {
                    // id and title clear no mask bit because they have no default; a JSON null
                    // fails here, while a missing key fails only after the whole object is read.
                    id = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "id", "id", reader)
                }

                1 -> {
                    title = stringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("title", "title",
              reader)
                }

                2 -> {
                    type = collectionTypeAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("type",
              "type", reader)
                    // Bit 2 matches constructor parameter 2; for example, an object with only id,
                    // title and type leaves mask0 at -1 with bit 2 cleared, which is -5.
                    mask0 = mask0 and (1 shl 2).inv()
                }

                3 -> {
                    types = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("types_",
              "types", reader)
                    mask0 = mask0 and (1 shl 3).inv()
                }

                4 -> {
                    // The initial 0 is only a placeholder: an explicit JSON null throws instead of
                    // falling back to it or to the default.
                    index = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull("index", "index",
              reader)
                    mask0 = mask0 and (1 shl 4).inv()
                }

                5 -> {
                    // For nullable properties an explicit JSON null still clears the bit, so the
                    // constructor receives null instead of the property's default; only an absent
                    // key keeps the default.
                    collectionCta = nullableCollectionCtaAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 5).inv()
                }

                6 -> {
                    childSectionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 6).inv()
                }

                7 -> {
                    childSectionSize = intAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "childSectionSize", "childSectionSize", reader)
                    mask0 = mask0 and (1 shl 7).inv()
                }

                8 -> {
                    childArticleIds = listOfStringAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "childArticleIds", "childArticleIds", reader)
                    mask0 = mask0 and (1 shl 8).inv()
                }

                9 -> {
                    editionId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 9).inv()
                }

                10 -> {
                    headline = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 10).inv()
                }

                11 -> {
                    publishedDate = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 11).inv()
                }

                12 -> {
                    introduction = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 12).inv()
                }

                13 -> {
                    image = nullableImageAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 13).inv()
                }

                14 -> {
                    url = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 14).inv()
                }

                15 -> {
                    showImages = booleanAdapter.fromJson(reader) ?: throw JsonExceptions.unexpectedNull(
              "showImages", "showImages", reader)
                    mask0 = mask0 and (1 shl 15).inv()
                }

                16 -> {
                    // carouselVariant, flyTitleDisplay, podcastSponsors and podcastShowSlugs
                    // reject a JSON null but may be absent, in which case their bit stays set and
                    // the default is used.
                    carouselVariant = carouselCollectionTypeAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("carouselVariant", "carouselVariant", reader)
                    mask0 = mask0 and (1 shl 16).inv()
                }

                17 -> {
                    flyTitleDisplay = flyTitleDisplayAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("flyTitleDisplay", "flyTitleDisplay", reader)
                    mask0 = mask0 and (1 shl 17).inv()
                }

                18 -> {
                    collectionAudio = nullableAudioAdapter.fromJson(reader)
                    // From here on the bit is one higher than the case: constructor parameter 18
                    // is video, which has no JSON key, so collectionAudio is parameter 19,
                    // playlistId 20, podcastSponsors 21 and podcastShowSlugs 22.
                    mask0 = mask0 and (1 shl 19).inv()
                }

                19 -> {
                    playlistId = nullableStringAdapter.fromJson(reader)
                    mask0 = mask0 and (1 shl 20).inv()
                }

                20 -> {
                    podcastSponsors = mapOfStringPodcastSponsorAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("podcastSponsors", "podcastSponsors", reader)
                    mask0 = mask0 and (1 shl 21).inv()
                }

                21 -> {
                    podcastShowSlugs = mapOfStringStringAdapter.fromJson(reader) ?: throw
              JsonExceptions.unexpectedNull("podcastShowSlugs", "podcastShowSlugs", reader)
                    mask0 = mask0 and (1 shl 22).inv()
                }

                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key, and skipValue
                    // consumes its whole value, including nested objects or arrays, leaving the
                    // reader at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Every defaulted parameter except video was read, so the constructor can be called directly
        if (mask0 == -8126461) {
            // Calling the constructor directly lets Kotlin supply video's default; each cast local
            // was only assigned from a read that throws on null, and its cleared bit proves that
            // read happened.
            return HomeCollection(
                id = id ?: throw JsonExceptions.missingProperty("id", "id", reader),
                title = title ?: throw JsonExceptions.missingProperty("title", "title", reader),
                type = type as CollectionType,
                types = types as List<String>,
                index = index,
                collectionCta = collectionCta,
                childSectionId = childSectionId,
                childSectionSize = childSectionSize,
                childArticleIds = childArticleIds as List<String>,
                editionId = editionId,
                headline = headline,
                publishedDate = publishedDate,
                introduction = introduction,
                image = image,
                url = url,
                showImages = showImages,
                carouselVariant = carouselVariant as CarouselCollectionType,
                flyTitleDisplay = flyTitleDisplay as FlyTitleDisplay,
                collectionAudio = collectionAudio,
                playlistId = playlistId,
                podcastSponsors = podcastSponsors as Map<String, PodcastSponsor>,
                podcastShowSlugs = podcastShowSlugs as Map<String, String>,
            )
        }
        // The reflective signature is the 23 declared parameters, then an Int mask and the marker
        // type; getDeclaredConstructor runs only on the first call that reaches here, and later
        // calls reuse constructorRef.
        val localConstructor: Constructor<HomeCollection> = this.constructorRef
            ?: HomeCollection::class.java.getDeclaredConstructor(
                String::class.java,
                String::class.java,
                CollectionType::class.java,
                List::class.java,
                Int::class.java,
                CollectionCta::class.java,
                String::class.java,
                Int::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                String::class.java,
                Image::class.java,
                String::class.java,
                Boolean::class.java,
                CarouselCollectionType::class.java,
                FlyTitleDisplay::class.java,
                List::class.java,
                Audio::class.java,
                String::class.java,
                Map::class.java,
                Map::class.java,
                Int::class.java,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }
        // Arguments follow the constructor's parameter order; locals for unread properties (null,
        // 0 or false) are passed as placeholders and ignored where their mask bit is set, and the
        // final null fills the marker slot.
        return localConstructor.newInstance(
            id ?: throw JsonExceptions.missingProperty("id", "id", reader),
            title ?: throw JsonExceptions.missingProperty("title", "title", reader),
            type,
            types,
            index,
            collectionCta,
            childSectionId,
            childSectionSize,
            childArticleIds,
            editionId,
            headline,
            publishedDate,
            introduction,
            image,
            url,
            showImages,
            carouselVariant,
            flyTitleDisplay,
            // video always takes its default
            null,
            collectionAudio,
            playlistId,
            podcastSponsors,
            podcastShowSlugs,
            mask0,
            null,
        )
    }

    /**
     * No property is skipped for holding its default; every property except video is emitted, so
     * reading the output back gives video its default.
     */
    override fun toJson(writer: JsonWriter, value_: HomeCollection?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Each name is written before its value; whether a null value from a nullable adapter
        // appears in the output depends on the writer's serializeNulls setting.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("title")
        stringAdapter.toJson(writer, value_.title)
        writer.name("type")
        collectionTypeAdapter.toJson(writer, value_.type)
        writer.name("types")
        listOfStringAdapter.toJson(writer, value_.types)
        writer.name("index")
        // Writes the value, then the name of the next field
        intAdapter.toJson(writer, value_.index)
        writer.name("collectionCta")
        nullableCollectionCtaAdapter.toJson(writer, value_.collectionCta)
        writer.name("childSectionId")
        nullableStringAdapter.toJson(writer, value_.childSectionId)
        writer.name("childSectionSize")
        // Same pattern as index: after the int it writes the name childArticleIds, so the next
        // line writes only the list.
        intAdapter.toJson(writer, value_.childSectionSize)
        writer.name("childArticleIds")
        listOfStringAdapter.toJson(writer, value_.childArticleIds)
        writer.name("editionId")
        nullableStringAdapter.toJson(writer, value_.editionId)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("publishedDate")
        nullableStringAdapter.toJson(writer, value_.publishedDate)
        writer.name("introduction")
        nullableStringAdapter.toJson(writer, value_.introduction)
        writer.name("image")
        nullableImageAdapter.toJson(writer, value_.image)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("showImages")
        // Writes the value, then the name of the next field
        booleanAdapter.toJson(writer, value_.showImages)
        writer.name("carouselVariant")
        carouselCollectionTypeAdapter.toJson(writer, value_.carouselVariant)
        writer.name("flyTitleDisplay")
        flyTitleDisplayAdapter.toJson(writer, value_.flyTitleDisplay)
        writer.name("collectionAudio")
        nullableAudioAdapter.toJson(writer, value_.collectionAudio)
        writer.name("playlistId")
        nullableStringAdapter.toJson(writer, value_.playlistId)
        writer.name("podcastSponsors")
        mapOfStringPodcastSponsorAdapter.toJson(writer, value_.podcastSponsors)
        writer.name("podcastShowSlugs")
        mapOfStringStringAdapter.toJson(writer, value_.podcastShowSlugs)
        writer.endObject()
    }

    /**
     * 36 is the length of the returned text, so the builder is sized exactly.
     */
    public override fun toString(): String = "GeneratedJsonAdapter(HomeCollection)"
}
