/*
 * Converts PodcastsPageItemDto to and from JSON objects with Moshi, one entry per property under
 * the same key names. Reading walks the object's keys and hands each value to a delegate adapter
 * for that property's type, built once from the Moshi instance. It also records in a bit mask
 * which keys were seen. After the object closes, the mask chooses the constructor: the primary one
 * only when all 27 keys were present, otherwise a defaults constructor found by reflection and
 * cached, which fills every absent property with its declared default. Writing emits all 27 keys
 * in a fixed order through the same delegates.
 */
package com.priraro.liskov.core.network.model.podcasts

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types.newParameterizedType
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Each instance holds its delegates and its cached constructor for its whole life; the Moshi
 * passed in is used only while the property initializers resolve those delegates.
 */
public class PodcastsPageItemDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<PodcastsPageItemDto>() {
    /**
     * Index n in this list is what selectName returns for that key, and fromJson uses the same n
     * both as its branch and as the mask bit it clears (value 1 shl n). Inserting or reordering a
     * name therefore means renumbering the branches and masks together. For example, "slot" is
     * index 3 and clears bit 0x8.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "type",
        "id",
        "articleTegId",
        "slot",
        "flyTitle",
        "publicationType",
        "episodeUrl",
        "title",
        "description",
        "datePublished",
        "imageUrl",
        "imageWidth",
        "imageHeight",
        "slug",
        "releaseFrequency",
        "topics",
        "categoryId",
        "teaserColourLight",
        "teaserColourDark",
        "status",
        "statusReason",
        "isPremium",
        "media",
        "chapters",
        "show",
        "theme",
        "userMetadata"
    )

    /**
     * This one string delegate reads and writes every String? property, not only type.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Boxed Int type so the delegate can yield null; shared by slot, imageWidth and imageHeight.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "slot"
    )

    /**
     * Built from a parameterized List<String> type so Moshi resolves an element adapter for the
     * topics array.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter(newParameterizedType(List::class.java, String::class.java), emptySet(),
        "topics"
    )

    /**
     * Boxed Boolean so isPremium can hold null.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "isPremium"
    )

    /**
     * Nested objects go to the adapters Moshi resolves for their own DTO types, so their field
     * handling lives in those adapters.
     */
    private val nullablePodcastsPageMediaDtoAdapter: JsonAdapter<PodcastsPageMediaDto?> =
        moshi.adapter(PodcastsPageMediaDto::class.java, emptySet(), "media")

    /**
     * Parameterized List type so each element of chapters is read by the PodcastsPageChapterDto
     * adapter.
     */
    private val nullableListOfPodcastsPageChapterDtoAdapter:
        JsonAdapter<List<PodcastsPageChapterDto>?> =
            moshi.adapter(newParameterizedType(List::class.java,
            PodcastsPageChapterDto::class.java), emptySet(),
        "chapters"
    )

    private val nullablePodcastsPageShowDtoAdapter: JsonAdapter<PodcastsPageShowDto?> =
        moshi.adapter(PodcastsPageShowDto::class.java, emptySet(), "show")

    private val nullablePodcastsPageThemeDtoAdapter: JsonAdapter<PodcastsPageThemeDto?> =
        moshi.adapter(PodcastsPageThemeDto::class.java, emptySet(), "theme")

    private val nullablePodcastsPageUserMetadataDtoAdapter:
        JsonAdapter<PodcastsPageUserMetadataDto?> =
            moshi.adapter(PodcastsPageUserMetadataDto::class.java, emptySet(),
            "userMetadata"
    )

    /**
     * Caches the reflective defaults-constructor lookup, filled on the first read that lacks some
     * key. Volatile makes a stored reference visible to other threads; a race only repeats the
     * lookup, which finds the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<PodcastsPageItemDto>? = null

    /**
     * Expects the reader at the start of a JSON object and leaves it just past its end. Every
     * local starts null, so a property whose key is absent stays null here and takes its default
     * from the constructor instead.
     */
    override fun fromJson(reader: JsonReader): PodcastsPageItemDto? {
        var type: String? = null
        var id: String? = null
        var articleTegId: String? = null
        var slot: Int? = null
        var flyTitle: String? = null
        var publicationType: String? = null
        var episodeUrl: String? = null
        var title: String? = null
        var description: String? = null
        var datePublished: String? = null
        var imageUrl: String? = null
        var imageWidth: Int? = null
        var imageHeight: Int? = null
        var slug: String? = null
        var releaseFrequency: String? = null
        var topics: List<String>? = null
        var categoryId: String? = null
        var teaserColourLight: String? = null
        var teaserColourDark: String? = null
        var status: String? = null
        var statusReason: String? = null
        var isPremium: Boolean? = null
        var media: PodcastsPageMediaDto? = null
        var chapters: List<PodcastsPageChapterDto>? = null
        var show: PodcastsPageShowDto? = null
        var theme: PodcastsPageThemeDto? = null
        var userMetadata: PodcastsPageUserMetadataDto? = null
        // A set bit means the property was absent and takes its default value
        var mask = 0xFFFFFFFF.toInt()

        reader.beginObject()
        // Duplicate keys are not rejected: a repeated key overwrites the earlier value and clears
        // the same bit again.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // A key not in options makes selectName return -1; the key is dropped with its
                    // value and the loop moves on, leaving every variable and the mask untouched.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // A present key clears its bit whatever value it holds, so an explicit null is
                    // passed on as null instead of being replaced by the declared default.
                    type = nullableStringAdapter.fromJson(reader)
                    // 0xFFFFFFFE is the inverse of 1 and clears bit 0 for index 0; each later
                    // branch clears bit n the same way, for example 0xFFFFFEFF for index 8.
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    id = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                2 -> {
                    articleTegId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFFB.toInt()
                }
                3 -> {
                    slot = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFF7.toInt()
                }
                4 -> {
                    flyTitle = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFEF.toInt()
                }
                5 -> {
                    publicationType = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFDF.toInt()
                }
                6 -> {
                    episodeUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFFBF.toInt()
                }
                7 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFF7F.toInt()
                }
                8 -> {
                    description = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFEFF.toInt()
                }
                9 -> {
                    datePublished = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFDFF.toInt()
                }
                10 -> {
                    imageUrl = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFFBFF.toInt()
                }
                11 -> {
                    imageWidth = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFF7FF.toInt()
                }
                12 -> {
                    imageHeight = nullableIntAdapter.fromJson(reader)
                    mask = mask and 0xFFFFEFFF.toInt()
                }
                13 -> {
                    slug = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFDFFF.toInt()
                }
                14 -> {
                    releaseFrequency = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFFBFFF.toInt()
                }
                15 -> {
                    topics = nullableListOfStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFF7FFF.toInt()
                }
                16 -> {
                    categoryId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFEFFFF.toInt()
                }
                17 -> {
                    teaserColourLight = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFDFFFF.toInt()
                }
                18 -> {
                    teaserColourDark = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFFBFFFF.toInt()
                }
                19 -> {
                    status = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFF7FFFF.toInt()
                }
                20 -> {
                    statusReason = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0xFFEFFFFF.toInt()
                }
                21 -> {
                    isPremium = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0xFFDFFFFF.toInt()
                }
                22 -> {
                    media = nullablePodcastsPageMediaDtoAdapter.fromJson(reader)
                    mask = mask and 0xFFBFFFFF.toInt()
                }
                23 -> {
                    chapters = nullableListOfPodcastsPageChapterDtoAdapter.fromJson(reader)
                    mask = mask and 0xFF7FFFFF.toInt()
                }
                24 -> {
                    show = nullablePodcastsPageShowDtoAdapter.fromJson(reader)
                    mask = mask and 0xFEFFFFFF.toInt()
                }
                25 -> {
                    theme = nullablePodcastsPageThemeDtoAdapter.fromJson(reader)
                    mask = mask and 0xFDFFFFFF.toInt()
                }
                26 -> {
                    // Index 26 clears bit 26 (0x04000000), the highest of the 27 property bits;
                    // bits 27 to 31 are never cleared.
                    userMetadata = nullablePodcastsPageUserMetadataDtoAdapter.fromJson(reader)
                    mask = mask and 0xFBFFFFFF.toInt()
                }
                else -> continue
            }
        }
        // Consumes the closing brace so the reader sits after this item before the object is built
        // and returned.
        reader.endObject()
        // Every property was present, so the primary constructor can be used
        if (mask == 0xF8000000.toInt()) {
            // 0xF8000000 has only bits 27 to 31 set, meaning all 27 property bits were cleared.
            // Every value came from JSON and no default is needed, so no reflection happens.
            return PodcastsPageItemDto(type, id, articleTegId, slot, flyTitle,
                publicationType, episodeUrl, title, description, datePublished,
                imageUrl, imageWidth, imageHeight, slug, releaseFrequency, topics,
                categoryId, teaserColourLight, teaserColourDark, status,
                statusReason, isPremium, media, chapters, show, theme, userMetadata)
        }

        // Otherwise go through the synthetic defaults constructor
        val localConstructor = constructorRef ?: PodcastsPageItemDto::class.java.getDeclaredConstructor(
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Int::class.javaObjectType,
            Int::class.javaObjectType,
            String::class.java,
            String::class.java,
            List::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            String::class.java,
            Boolean::class.javaObjectType,
            PodcastsPageMediaDto::class.java,
            List::class.java,
            PodcastsPageShowDto::class.java,
            PodcastsPageThemeDto::class.java,
            PodcastsPageUserMetadataDto::class.java,
            Int::class.javaPrimitiveType,
            DefaultConstructorMarker::class.java
        ).also { constructorRef = it }
        // The defaults constructor takes the 27 values, the mask and a trailing marker, passed as
        // null. For each bit still set it ignores the passed value and uses the declared default.
        // For example, an object with only type and id leaves mask 0xFFFFFFFC, so those two come
        // from JSON and the other 25 get defaults. The parameter types looked up above must match
        // that constructor exactly: boxed Int and Boolean, raw List for both lists, then primitive
        // int and DefaultConstructorMarker.
        return localConstructor.newInstance(
            type,
            id,
            articleTegId,
            slot,
            flyTitle,
            publicationType,
            episodeUrl,
            title,
            description,
            datePublished,
            imageUrl,
            imageWidth,
            imageHeight,
            slug,
            releaseFrequency,
            topics,
            categoryId,
            teaserColourLight,
            teaserColourDark,
            status,
            statusReason,
            isPremium,
            media,
            chapters,
            show,
            theme,
            userMetadata,
            mask,
            null
        )
    }

    /**
     * Writes all 27 keys in options order through the same delegates used for reading, handing
     * null properties to the delegates as well.
     */
    override fun toJson(writer: JsonWriter, value_: PodcastsPageItemDto?) {
        // A null item is rejected instead of being written as JSON null; callers that need null
        // output must wrap this adapter with nullSafe().
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, value_.type)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("articleTegId")
        nullableStringAdapter.toJson(writer, value_.articleTegId)
        writer.name("slot")
        nullableIntAdapter.toJson(writer, value_.slot)
        writer.name("flyTitle")
        nullableStringAdapter.toJson(writer, value_.flyTitle)
        writer.name("publicationType")
        nullableStringAdapter.toJson(writer, value_.publicationType)
        writer.name("episodeUrl")
        nullableStringAdapter.toJson(writer, value_.episodeUrl)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)
        writer.name("datePublished")
        nullableStringAdapter.toJson(writer, value_.datePublished)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value_.imageUrl)
        writer.name("imageWidth")
        nullableIntAdapter.toJson(writer, value_.imageWidth)
        writer.name("imageHeight")
        nullableIntAdapter.toJson(writer, value_.imageHeight)
        writer.name("slug")
        nullableStringAdapter.toJson(writer, value_.slug)
        writer.name("releaseFrequency")
        nullableStringAdapter.toJson(writer, value_.releaseFrequency)
        writer.name("topics")
        nullableListOfStringAdapter.toJson(writer, value_.topics as List<String>?)
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value_.categoryId)
        writer.name("teaserColourLight")
        nullableStringAdapter.toJson(writer, value_.teaserColourLight)
        writer.name("teaserColourDark")
        nullableStringAdapter.toJson(writer, value_.teaserColourDark)
        writer.name("status")
        nullableStringAdapter.toJson(writer, value_.status)
        writer.name("statusReason")
        nullableStringAdapter.toJson(writer, value_.statusReason)
        writer.name("isPremium")
        nullableBooleanAdapter.toJson(writer, value_.isPremium)
        writer.name("media")
        nullablePodcastsPageMediaDtoAdapter.toJson(writer, value_.media)
        writer.name("chapters")
        nullableListOfPodcastsPageChapterDtoAdapter.toJson(writer, value_.chapters as List<PodcastsPageChapterDto>?)
        writer.name("show")
        nullablePodcastsPageShowDtoAdapter.toJson(writer, value_.show)
        writer.name("theme")
        nullablePodcastsPageThemeDtoAdapter.toJson(writer, value_.theme)
        writer.name("userMetadata")
        nullablePodcastsPageUserMetadataDtoAdapter.toJson(writer, value_.userMetadata)
        writer.endObject()
    }

    /**
     * Returns a fixed label naming this adapter and its DTO for debugging output; 41 is only the
     * builder's starting capacity.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(")
        append("PodcastsPageItemDto")
        append(')')
    }
}
