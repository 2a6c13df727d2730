/*
 * Converts between JSON objects and ForYouApiArticle, mapping snake_case keys to camelCase
 * properties. Reading walks the object once. It matches each key by its position in options, hands
 * each value to a per-type Moshi adapter held in a field, and then builds the article from local
 * variables. Only id is required, and unknown keys are skipped. Whether piy_tag appeared decides
 * which constructor builds the result: the plain one, or a defaults constructor found by
 * reflection and cached in constructorRef. Writing emits every property under the same keys that
 * reading accepts.
 */
package com.priraro.liskov.core.network.model.foryou

import com.priraro.liskov.core.model.foryou.ForYouApiContentBrand
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.lang.reflect.Constructor

/**
 * Uses the Moshi instance only while constructing, resolving every child adapter once so each
 * fromJson and toJson call reuses them.
 */
class ForYouApiArticleJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiArticle>() {

    @Volatile
    private var constructorRef: Constructor<ForYouApiArticle>? = null

    /**
     * Order matters: selectName returns the index of the matched key, and the when branches in
     * fromJson assume exactly this order, so inserting a key shifts every later branch. Index 28
     * is piy_tag, which matches mask bit 0x10000000 (1 shl 28).
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "teg_id",
        "url",
        "headline",
        "print_headline",
        "rubric",
        "fly_title",
        "fly_title_suffix",
        "identity",
        "podcast",
        "date_published",
        "date_modified",
        "date_first_published",
        "date_revised",
        "image",
        "teaser_image",
        "lead_component",
        "estimated_read_time",
        "byline",
        "dateline",
        "brand",
        "content_identity",
        "narration",
        "section",
        "user_metadata",
        "tags",
        "word_count",
        "recommender_metadata",
        "piy_tag",
    )
    /**
     * Asks for the same String type as nullableStringAdapter; id is kept non-null by the explicit
     * null check in fromJson, not by this adapter.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    /**
     * One instance serves every nullable string property, not only teg_id.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "tegId",
    )
    private val nullableForYouApiPodcastAdapter: JsonAdapter<ForYouApiPodcast?> = moshi.adapter(
        ForYouApiPodcast::class.java,
        emptySet(),
        "podcast",
    )
    /**
     * Shared by teaser_image and lead_component, which both hold a ForYouApiImage.
     */
    private val nullableForYouApiImageAdapter: JsonAdapter<ForYouApiImage?> = moshi.adapter(
        ForYouApiImage::class.java,
        emptySet(),
        "teaserImage",
    )
    /**
     * javaObjectType asks for boxed java.lang.Double so a JSON null can be read as null rather
     * than as a primitive.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(
        Double::class.javaObjectType,
        emptySet(),
        "estimatedReadTime",
    )
    private val nullableForYouApiContentBrandAdapter: JsonAdapter<ForYouApiContentBrand?> = moshi.adapter(
        ForYouApiContentBrand::class.java,
        emptySet(),
        "brand",
    )
    private val nullableForYouApiContentIdentityAdapter: JsonAdapter<ForYouApiContentIdentity?> = moshi.adapter(
        ForYouApiContentIdentity::class.java,
        emptySet(),
        "contentIdentity",
    )
    private val nullableForYouApiNarrationAdapter: JsonAdapter<ForYouApiNarration?> = moshi.adapter(
        ForYouApiNarration::class.java,
        emptySet(),
        "narration",
    )
    private val nullableForYouApiSectionAdapter: JsonAdapter<ForYouApiSection?> = moshi.adapter(
        ForYouApiSection::class.java,
        emptySet(),
        "section",
    )
    private val nullableForYouApiUserMetadataAdapter: JsonAdapter<ForYouApiUserMetadata?> = moshi.adapter(
        ForYouApiUserMetadata::class.java,
        emptySet(),
        "userMetadata",
    )
    /**
     * List adapters are requested by element type, so tags and piy_tag each need their own field
     * because their element classes differ.
     */
    private val nullableListOfForYouApiArticleTagAdapter: JsonAdapter<List<ForYouApiArticleTag>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ForYouApiArticleTag::class.java,
            ),
            emptySet(),
            "tags",
        )
    /**
     * Boxed Integer for the same reason as the Double adapter: word_count may be null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(),
        "wordCount"
    )
    private val nullableForYouApiRecommenderMetadataAdapter:
        JsonAdapter<ForYouApiRecommenderMetadata?> = moshi.adapter(
        ForYouApiRecommenderMetadata::class.java,
        emptySet(),
        "recommenderMetadata",
    )
    private val nullableListOfForYouApiPiyTagAdapter: JsonAdapter<List<ForYouApiPiyTag>?> =
        moshi.adapter(
            Types.newParameterizedType(
                List::class.java,
                ForYouApiPiyTag::class.java,
            ),
            emptySet(),
            "piyTags",
        )

    /**
     * Reads one JSON object into a ForYouApiArticle. Every property starts null, and a key seen
     * twice keeps its last value because each branch simply reassigns. An explicit null for id
     * fails at once through unexpectedNull. An absent id fails through missingProperty, but only
     * after the whole object has been read.
     */
    override fun fromJson(reader: JsonReader): ForYouApiArticle {
        var localId: String? = null
        var localTegId: String? = null
        var localUrl: String? = null
        var localHeadline: String? = null
        var localPrintHeadline: String? = null
        var localRubric: String? = null
        var localFlyTitle: String? = null
        var localFlyTitleSuffix: String? = null
        var localIdentity: String? = null
        var localPodcast: ForYouApiPodcast? = null
        var localDatePublished: String? = null
        var localDateModified: String? = null
        var localDateFirstPublished: String? = null
        var localDateRevised: String? = null
        var localImage: String? = null
        var localTeaserImage: ForYouApiImage? = null
        var localLeadComponent: ForYouApiImage? = null
        var localEstimatedReadTime: Double? = null
        var localByline: String? = null
        var localDateline: String? = null
        var localBrand: ForYouApiContentBrand? = null
        var localContentIdentity: ForYouApiContentIdentity? = null
        var localNarration: ForYouApiNarration? = null
        var localSection: ForYouApiSection? = null
        var localUserMetadata: ForYouApiUserMetadata? = null
        var localTags: List<ForYouApiArticleTag>? = null
        var localWordCount: Int? = null
        var localRecommenderMetadata: ForYouApiRecommenderMetadata? = null
        var localPiyTags: List<ForYouApiPiyTag>? = null
        // A set bit means the parameter was absent and its default value applies (bit 28: piyTags).
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            // A result of -1 means the key is not in options.
            when (reader.selectName(options)) {
                0 -> localId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("id", "id", reader)
                1 -> localTegId = nullableStringAdapter.fromJson(reader)
                2 -> localUrl = nullableStringAdapter.fromJson(reader)
                3 -> localHeadline = nullableStringAdapter.fromJson(reader)
                4 -> localPrintHeadline = nullableStringAdapter.fromJson(reader)
                5 -> localRubric = nullableStringAdapter.fromJson(reader)
                6 -> localFlyTitle = nullableStringAdapter.fromJson(reader)
                7 -> localFlyTitleSuffix = nullableStringAdapter.fromJson(reader)
                8 -> localIdentity = nullableStringAdapter.fromJson(reader)
                9 -> localPodcast = nullableForYouApiPodcastAdapter.fromJson(reader)
                10 -> localDatePublished = nullableStringAdapter.fromJson(reader)
                11 -> localDateModified = nullableStringAdapter.fromJson(reader)
                12 -> localDateFirstPublished = nullableStringAdapter.fromJson(reader)
                13 -> localDateRevised = nullableStringAdapter.fromJson(reader)
                14 -> localImage = nullableStringAdapter.fromJson(reader)
                15 -> localTeaserImage = nullableForYouApiImageAdapter.fromJson(reader)
                16 -> localLeadComponent = nullableForYouApiImageAdapter.fromJson(reader)
                17 -> localEstimatedReadTime = nullableDoubleAdapter.fromJson(reader)
                18 -> localByline = nullableStringAdapter.fromJson(reader)
                19 -> localDateline = nullableStringAdapter.fromJson(reader)
                20 -> localBrand = nullableForYouApiContentBrandAdapter.fromJson(reader)
                21 -> localContentIdentity = nullableForYouApiContentIdentityAdapter.fromJson(reader)
                22 -> localNarration = nullableForYouApiNarrationAdapter.fromJson(reader)
                23 -> localSection = nullableForYouApiSectionAdapter.fromJson(reader)
                24 -> localUserMetadata = nullableForYouApiUserMetadataAdapter.fromJson(reader)
                25 -> localTags = nullableListOfForYouApiArticleTagAdapter.fromJson(reader)
                26 -> localWordCount = nullableIntAdapter.fromJson(reader)
                27 -> localRecommenderMetadata = nullableForYouApiRecommenderMetadataAdapter.fromJson(reader)
                // Clearing bit 28 records that the key was present even if its value was null, so
                // an explicit null keeps piyTags null instead of taking the default.
                28 -> {
                    localPiyTags = nullableListOfForYouApiPiyTagAdapter.fromJson(reader)
                    mask0 = mask0 and 0x10000000.inv()
                }
                -1 -> {
                    // Consumes both the name and its whole value, nested objects included, so the
                    // loop resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Worked example: mask0 starts at -1, with all 32 bits set. If piy_tag was read, bit 28 is
        // cleared, mask0 equals 0x10000000.inv(), and the plain constructor runs with every value
        // as read. If piy_tag never appeared, mask0 stays -1. The else branch then looks up the
        // constructor that takes the 29 property types plus an Int mask and a marker type. It
        // calls that constructor with mask0 and a trailing null for the marker slot, so piyTags
        // gets its declared default.
        return if (mask0 == 0x10000000.inv()) {
            ForYouApiArticle(
                id = localId ?: throw missingProperty("id", "id", reader),
                tegId = localTegId,
                url = localUrl,
                headline = localHeadline,
                printHeadline = localPrintHeadline,
                rubric = localRubric,
                flyTitle = localFlyTitle,
                flyTitleSuffix = localFlyTitleSuffix,
                identity = localIdentity,
                podcast = localPodcast,
                datePublished = localDatePublished,
                dateModified = localDateModified,
                dateFirstPublished = localDateFirstPublished,
                dateRevised = localDateRevised,
                image = localImage,
                teaserImage = localTeaserImage,
                leadImage = localLeadComponent,
                estimatedReadTime = localEstimatedReadTime,
                byline = localByline,
                dateline = localDateline,
                brand = localBrand,
                contentIdentity = localContentIdentity,
                narration = localNarration,
                section = localSection,
                userMetadata = localUserMetadata,
                tags = localTags,
                wordCount = localWordCount,
                recommenderMetadata = localRecommenderMetadata,
                piyTags = localPiyTags,
            )
        } else {
            (this.constructorRef ?: ForYouApiArticle::class.java.getDeclaredConstructor(
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                ForYouApiPodcast::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                ForYouApiImage::class.java,
                ForYouApiImage::class.java,
                java.lang.Double::class.java,
                java.lang.String::class.java,
                java.lang.String::class.java,
                ForYouApiContentBrand::class.java,
                ForYouApiContentIdentity::class.java,
                ForYouApiNarration::class.java,
                ForYouApiSection::class.java,
                ForYouApiUserMetadata::class.java,
                List::class.java,
                java.lang.Integer::class.java,
                ForYouApiRecommenderMetadata::class.java,
                List::class.java,
                Int::class.javaPrimitiveType,
                JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { this.constructorRef = it }).newInstance(
                localId ?: throw missingProperty("id", "id", reader),
                localTegId,
                localUrl,
                localHeadline,
                localPrintHeadline,
                localRubric,
                localFlyTitle,
                localFlyTitleSuffix,
                localIdentity,
                localPodcast,
                localDatePublished,
                localDateModified,
                localDateFirstPublished,
                localDateRevised,
                localImage,
                localTeaserImage,
                localLeadComponent,
                localEstimatedReadTime,
                localByline,
                localDateline,
                localBrand,
                localContentIdentity,
                localNarration,
                localSection,
                localUserMetadata,
                localTags,
                localWordCount,
                localRecommenderMetadata,
                localPiyTags,
                mask0,
                null,
            )
        }
    }

    /**
     * Writes every property, using the same keys fromJson accepts, so output reads back through
     * this adapter. A null article is rejected, so callers that must handle null wrap the adapter
     * with nullSafe(). Null properties still go to their adapters, and whether a null entry
     * appears depends on the writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouApiArticle?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }

        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.name("teg_id")
        nullableStringAdapter.toJson(writer, value_.tegId)
        writer.name("url")
        nullableStringAdapter.toJson(writer, value_.url)
        writer.name("headline")
        nullableStringAdapter.toJson(writer, value_.headline)
        writer.name("print_headline")
        nullableStringAdapter.toJson(writer, value_.printHeadline)
        writer.name("rubric")
        nullableStringAdapter.toJson(writer, value_.rubric)
        writer.name("fly_title")
        nullableStringAdapter.toJson(writer, value_.flyTitle)
        writer.name("fly_title_suffix")
        nullableStringAdapter.toJson(writer, value_.flyTitleSuffix)
        writer.name("identity")
        nullableStringAdapter.toJson(writer, value_.identity)
        writer.name("podcast")
        nullableForYouApiPodcastAdapter.toJson(writer, value_.podcast)
        writer.name("date_published")
        nullableStringAdapter.toJson(writer, value_.datePublished)
        writer.name("date_modified")
        nullableStringAdapter.toJson(writer, value_.dateModified)
        writer.name("date_first_published")
        nullableStringAdapter.toJson(writer, value_.dateFirstPublished)
        writer.name("date_revised")
        nullableStringAdapter.toJson(writer, value_.dateRevised)
        writer.name("image")
        nullableStringAdapter.toJson(writer, value_.image)
        writer.name("teaser_image")
        nullableForYouApiImageAdapter.toJson(writer, value_.teaserImage)
        writer.name("lead_component")
        nullableForYouApiImageAdapter.toJson(writer, value_.leadImage)
        writer.name("estimated_read_time")
        nullableDoubleAdapter.toJson(writer, value_.estimatedReadTime)
        writer.name("byline")
        nullableStringAdapter.toJson(writer, value_.byline)
        writer.name("dateline")
        nullableStringAdapter.toJson(writer, value_.dateline)
        writer.name("brand")
        nullableForYouApiContentBrandAdapter.toJson(writer, value_.brand)
        writer.name("content_identity")
        nullableForYouApiContentIdentityAdapter.toJson(writer, value_.contentIdentity)
        writer.name("narration")
        nullableForYouApiNarrationAdapter.toJson(writer, value_.narration)
        writer.name("section")
        nullableForYouApiSectionAdapter.toJson(writer, value_.section)
        writer.name("user_metadata")
        nullableForYouApiUserMetadataAdapter.toJson(writer, value_.userMetadata)
        writer.name("tags")
        nullableListOfForYouApiArticleTagAdapter.toJson(writer, value_.tags)
        writer.name("word_count")
        nullableIntAdapter.toJson(writer, value_.wordCount)
        writer.name("recommender_metadata")
        nullableForYouApiRecommenderMetadataAdapter.toJson(writer, value_.recommenderMetadata)
        // The key is singular although the property holds a list; it must stay piy_tag to match
        // options index 28.
        writer.name("piy_tag")
        nullableListOfForYouApiPiyTagAdapter.toJson(writer, value_.piyTags)
        writer.endObject()
    }

    /**
     * 38 is the exact length of the result: 21 characters for the prefix, 16 for the class name
     * and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return buildString(38) {
            append("GeneratedJsonAdapter(")
            append("ForYouApiArticle")
            append(')')
        }
    }
}
