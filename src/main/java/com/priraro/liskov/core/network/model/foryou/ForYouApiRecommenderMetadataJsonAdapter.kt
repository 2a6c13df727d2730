/*
 * Reads and writes ForYouApiRecommenderMetadata as a JSON object of 27 optional snake_case keys.
 * Each key maps to a nullable Double, Int, Boolean, String or List<String>, handled by five
 * delegate adapters that Moshi supplies once per adapter instance. fromJson matches each key by
 * its position in options, stores the decoded value in a local and clears that position's bit in
 * mask0. The final mask then chooses between the plain constructor and a default-argument
 * constructor that is found by reflection and cached in constructorRef. toJson writes the same
 * keys back in the same order.
 */
package com.priraro.liskov.core.network.model.foryou

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions
import java.lang.reflect.Constructor

/**
 * Keeps no per-call state apart from the lazily cached constructor, so one instance can be reused
 * for any number of reads and writes.
 */
class ForYouApiRecommenderMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<ForYouApiRecommenderMetadata>() {

    /**
     * The position of each name here is both the index selectName returns and the bit fromJson
     * clears. Adding, removing or reordering a key means changing the matching when branch, the
     * mask constant and the constructor argument order together.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "similarity_score",
        "similarity_rank",
        "recency_adjusted_score",
        "recency_adjusted_rank",
        "diversity_adjusted_rank",
        "final_rank",
        "final_score",
        "rank_final",
        "unexpectedness",
        "unexpectedness_rank_pct",
        "is_strange_but_true",
        "novelty_item",
        "novelty_rank_pct",
        "relevance_01",
        "relevance_cosine",
        "section",
        "total_unique_reader_count",
        "total_user_count",
        "linked_article_id",
        "score",
        "embedding_score",
        "rank",
        "show_title",
        "timeliness_tag",
        "dated_content_labels",
        "content_id",
        "content_type",
    )

    /**
     * One adapter is shared by all fifteen Double properties; the name passed is only the first
     * property that uses it.
     */
    private val nullableDoubleAdapter: JsonAdapter<Double?> =
        moshi.adapter<Double?>(Double::class.javaObjectType, emptySet(), "similarityScore")

    /**
     * Uses the boxed Int type, so a JSON null decodes to null rather than failing; shared by
     * rankFinal, totalUniqueReaderCount, totalUserCount and rank.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter<Int?>(Int::class.javaObjectType, emptySet(), "rankFinal")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isStrangeButTrue")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter<String?>(String::class.java, emptySet(), "section")

    /**
     * The parameterized List<String> type makes Moshi supply a collection adapter that decodes
     * each element as a String.
     */
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(List::class.java, String::class.java),
            emptySet(),
            "datedContentLabels",
        )

    @Volatile
    private var constructorRef: Constructor<ForYouApiRecommenderMetadata>? = null

    /**
     * Collects every value into a local before building the object, because the constructor needs
     * all arguments at once and keys may arrive in any order.
     */
    override fun fromJson(reader: JsonReader): ForYouApiRecommenderMetadata {
        var similarityScore: Double? = null
        var similarityRank: Double? = null
        var recencyAdjustedScore: Double? = null
        var recencyAdjustedRank: Double? = null
        var diversityAdjustedRank: Double? = null
        var finalRank: Double? = null
        var finalScore: Double? = null
        var rankFinal: Int? = null
        var unexpectedness: Double? = null
        var unexpectednessRankPct: Double? = null
        var isStrangeButTrue: Boolean? = null
        var noveltyItem: Double? = null
        var noveltyRankPct: Double? = null
        var relevance01: Double? = null
        var relevanceCosine: Double? = null
        var section: String? = null
        var totalUniqueReaderCount: Int? = null
        var totalUserCount: Int? = null
        var linkedArticleId: String? = null
        var score: Double? = null
        var embeddingScore: Double? = null
        var rank: Int? = null
        var showTitle: String? = null
        var timelinessTag: String? = null
        var datedContentLabels: List<String>? = null
        var contentId: String? = null
        var contentType: String? = null
        // Starts with all 32 bits set, and each matched key clears its own bit. Bits 27 to 31 are
        // never touched, so an object containing every key leaves 0xf8000000. If only
        // similarity_score and section arrive, bits 0 and 15 are cleared and mask0 becomes
        // 0xffff7ffe.
        var mask0 = -1

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // selectName leaves an unrecognised name unread, so the name must be skipped
                    // before its value. Unknown keys are ignored rather than rejected.
                    reader.skipName(); reader.skipValue()
                }
                // A present key clears its bit even when its value is JSON null, so an explicit
                // null replaces the constructor default instead of falling back to it. A repeated
                // key simply overwrites the earlier value.
                0 -> { similarityScore = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffe.toInt() }
                1 -> { similarityRank = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffd.toInt() }
                2 -> { recencyAdjustedScore = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffffffb.toInt() }
                3 -> { recencyAdjustedRank = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffffff7.toInt() }
                4 -> { diversityAdjustedRank = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffffffef.toInt() }
                5 -> { finalRank = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffffffdf.toInt() }
                6 -> { finalScore = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffffffbf.toInt() }
                7 -> { rankFinal = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffffff7f.toInt() }
                8 -> { unexpectedness = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffffeff.toInt() }
                9 -> { unexpectednessRankPct = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffffdff.toInt() }
                10 -> { isStrangeButTrue = nullableBooleanAdapter.fromJson(reader); mask0 = mask0 and 0xfffffbff.toInt() }
                11 -> { noveltyItem = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfffff7ff.toInt() }
                12 -> { noveltyRankPct = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffffefff.toInt() }
                13 -> { relevance01 = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffffdfff.toInt() }
                14 -> { relevanceCosine = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffffbfff.toInt() }
                15 -> { section = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffff7fff.toInt() }
                16 -> { totalUniqueReaderCount = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xfffeffff.toInt() }
                17 -> { totalUserCount = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xfffdffff.toInt() }
                18 -> { linkedArticleId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfffbffff.toInt() }
                19 -> { score = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xfff7ffff.toInt() }
                20 -> { embeddingScore = nullableDoubleAdapter.fromJson(reader); mask0 = mask0 and 0xffefffff.toInt() }
                21 -> { rank = nullableIntAdapter.fromJson(reader); mask0 = mask0 and 0xffdfffff.toInt() }
                22 -> { showTitle = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xffbfffff.toInt() }
                23 -> { timelinessTag = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xff7fffff.toInt() }
                24 -> { datedContentLabels = nullableListOfStringAdapter.fromJson(reader); mask0 = mask0 and 0xfeffffff.toInt() }
                25 -> { contentId = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfdffffff.toInt() }
                26 -> { contentType = nullableStringAdapter.fromJson(reader); mask0 = mask0 and 0xfbffffff.toInt() }
            }
        }
        reader.endObject()

        // Every key was present, so all arguments are known and the ordinary constructor is called
        // without reflection.
        return if (mask0 == 0xf8000000.toInt()) {
            ForYouApiRecommenderMetadata(
                similarityScore, similarityRank, recencyAdjustedScore, recencyAdjustedRank,
                diversityAdjustedRank, finalRank, finalScore, rankFinal, unexpectedness,
                unexpectednessRankPct, isStrangeButTrue, noveltyItem, noveltyRankPct,
                relevance01, relevanceCosine, section, totalUniqueReaderCount, totalUserCount,
                linkedArticleId, score, embeddingScore, rank, showTitle, timelinessTag,
                datedContentLabels, contentId, contentType,
            )
        } else {
            // The lookup lists the 27 property types in declaration order, followed by an Int mask
            // and the marker type, matching Kotlin's synthetic constructor for default arguments.
            @Suppress("UNCHECKED_CAST")
            val ctor = constructorRef ?: ForYouApiRecommenderMetadata::class.java.getDeclaredConstructor(
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Int::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Boolean::class.javaObjectType, Double::class.javaObjectType,
                Double::class.javaObjectType, Double::class.javaObjectType, Double::class.javaObjectType,
                String::class.java, Int::class.javaObjectType, Int::class.javaObjectType,
                String::class.java, Double::class.javaObjectType, Double::class.javaObjectType,
                Int::class.javaObjectType, String::class.java, String::class.java,
                List::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
            ).also { constructorRef = it }

            // Passes mask0 so that parameters whose bits are still set take their declared
            // defaults, and null for the trailing marker argument.
            ctor.newInstance(
                similarityScore, similarityRank, recencyAdjustedScore, recencyAdjustedRank,
                diversityAdjustedRank, finalRank, finalScore, rankFinal, unexpectedness,
                unexpectednessRankPct, isStrangeButTrue, noveltyItem, noveltyRankPct,
                relevance01, relevanceCosine, section, totalUniqueReaderCount, totalUserCount,
                linkedArticleId, score, embeddingScore, rank, showTitle, timelinessTag,
                datedContentLabels, contentId, contentType, mask0, null,
            )
        }
    }

    /**
     * Writes one object with the keys in options order, each value going through the same delegate
     * adapter used for reading.
     */
    override fun toJson(writer: JsonWriter, value_: ForYouApiRecommenderMetadata?) {
        // A null top-level value is rejected here; writing null needs the nullSafe() wrapper
        // around this adapter.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        // A null property still goes through its adapter, and whether its name appears in the
        // output depends on the writer's serializeNulls setting.
        writer.name("similarity_score"); nullableDoubleAdapter.toJson(writer, value_.similarityScore)
        writer.name("similarity_rank"); nullableDoubleAdapter.toJson(writer, value_.similarityRank)
        writer.name("recency_adjusted_score"); nullableDoubleAdapter.toJson(writer, value_.recencyAdjustedScore)
        writer.name("recency_adjusted_rank"); nullableDoubleAdapter.toJson(writer, value_.recencyAdjustedRank)
        writer.name("diversity_adjusted_rank"); nullableDoubleAdapter.toJson(writer, value_.diversityAdjustedRank)
        writer.name("final_rank"); nullableDoubleAdapter.toJson(writer, value_.finalRank)
        writer.name("final_score"); nullableDoubleAdapter.toJson(writer, value_.finalScore)
        writer.name("rank_final"); nullableIntAdapter.toJson(writer, value_.rankFinal)
        writer.name("unexpectedness"); nullableDoubleAdapter.toJson(writer, value_.unexpectedness)
        writer.name("unexpectedness_rank_pct"); nullableDoubleAdapter.toJson(writer, value_.unexpectednessRankPct)
        writer.name("is_strange_but_true"); nullableBooleanAdapter.toJson(writer, value_.isStrangeButTrue)
        writer.name("novelty_item"); nullableDoubleAdapter.toJson(writer, value_.noveltyItem)
        writer.name("novelty_rank_pct"); nullableDoubleAdapter.toJson(writer, value_.noveltyRankPct)
        writer.name("relevance_01"); nullableDoubleAdapter.toJson(writer, value_.relevance01)
        writer.name("relevance_cosine"); nullableDoubleAdapter.toJson(writer, value_.relevanceCosine)
        writer.name("section"); nullableStringAdapter.toJson(writer, value_.section)
        writer.name("total_unique_reader_count"); nullableIntAdapter.toJson(writer, value_.totalUniqueReaderCount)
        writer.name("total_user_count"); nullableIntAdapter.toJson(writer, value_.totalUserCount)
        writer.name("linked_article_id"); nullableStringAdapter.toJson(writer, value_.linkedArticleId)
        writer.name("score"); nullableDoubleAdapter.toJson(writer, value_.score)
        writer.name("embedding_score"); nullableDoubleAdapter.toJson(writer, value_.embeddingScore)
        writer.name("rank"); nullableIntAdapter.toJson(writer, value_.rank)
        writer.name("show_title"); nullableStringAdapter.toJson(writer, value_.showTitle)
        writer.name("timeliness_tag"); nullableStringAdapter.toJson(writer, value_.timelinessTag)
        writer.name("dated_content_labels"); nullableListOfStringAdapter.toJson(writer, value_.datedContentLabels)
        writer.name("content_id"); nullableStringAdapter.toJson(writer, value_.contentId)
        writer.name("content_type"); nullableStringAdapter.toJson(writer, value_.contentType)
        writer.endObject()
    }

    /**
     * The builder capacity of 50 equals the length of the fixed text, so the builder never
     * resizes.
     */
    override fun toString(): String = buildString(50) { append("GeneratedJsonAdapter(ForYouApiRecommenderMetadata)") }
}
