/*
 * Converts FeedCollectionArticleRecommenderMetadata to and from a JSON object with 27 optional
 * keys, using Moshi. fromJson matches each key against a fixed options table, decodes its value
 * with one of five per-type delegate adapters, and records in a bit mask which keys it saw. When
 * every key was present it calls the primary constructor directly; otherwise it passes the mask to
 * a defaults-aware constructor, which is found by reflection once and then cached. toJson writes
 * all 27 keys back in the same fixed order.
 */
package com.priraro.liskov.core.database.entity.feed

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util as JsonExceptions

/**
 * JsonAdapter for [FeedCollectionArticleRecommenderMetadata].
 */
internal class FeedCollectionArticleRecommenderMetadataJsonAdapter(moshi: Moshi)
  : JsonAdapter<FeedCollectionArticleRecommenderMetadata>() {
  /**
   * Each name's position here is the index that selectName returns. fromJson maps that index to a
   * result variable and to bit (1 shl index) in mask0. Adding, removing or reordering a name means
   * changing the when branches, the bit constants and the reflective constructor signature
   * together. Keys that are not in this table are skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("similarityScore", "similarityRank",
      "recencyAdjustedScore", "recencyAdjustedRank", "diversityAdjustedRank", "finalRank",
      "unexpectedReadsFinalScore", "unexpectedReadsRankFinal", "unexpectedReadsUnexpectedness",
      "unexpectedReadsUnexpectednessRankPct", "unexpectedReadsIsStrangeButTrue",
      "unexpectedReadsNoveltyItem", "unexpectedReadsNoveltyRankPct", "unexpectedReadsRelevance01",
      "unexpectedReadsRelevanceCosine", "unexpectedReadsSection",
      "unexpectedReadsTotalUniqueReaderCount", "unexpectedReadsTotalUserCount",
      "podcastLinkedArticleId", "podcastScore", "podcastEmbeddingScore", "podcastRank",
      "podcastShowTitle", "podcastTimelinessTag", "podcastDatedContentLabels", "podcastContentId",
      "podcastContentType")

  /**
   * Shared by all 15 Double-typed fields, not only similarityScore. The boxed class matches the
   * nullable Double? properties.
   */
  private val nullableDoubleAdapter: JsonAdapter<Double?> = moshi.adapter(Double::class.javaObjectType, emptySet(), "similarityScore")

  /**
   * Shared by the four Int fields: unexpectedReadsRankFinal, the two count fields and podcastRank.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "unexpectedReadsRankFinal")

  /**
   * Used only for unexpectedReadsIsStrangeButTrue.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "unexpectedReadsIsStrangeButTrue")

  /**
   * Shared by the six String fields, from unexpectedReadsSection through podcastContentType.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "unexpectedReadsSection")

  /**
   * Built from a parameterized List<String> type rather than the raw List class, so the element
   * type is kept when decoding podcastDatedContentLabels.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "podcastDatedContentLabels")

  @Volatile
  private var constructorRef: Constructor<FeedCollectionArticleRecommenderMetadata>? = null

  /**
   * Reads exactly one JSON object. beginObject and endObject throw if the reader is not at an
   * object start or end, so a non-object value fails here instead of producing an instance.
   */
  override fun fromJson(reader: JsonReader): FeedCollectionArticleRecommenderMetadata {
    // Every result starts as null, so an absent key and a key whose JSON value is null both leave
    // null here. Only mask0 tells these two cases apart.
    var result0: Double? = null
    var result1: Double? = null
    var result2: Double? = null
    var result3: Double? = null
    var result4: Double? = null
    var result5: Double? = null
    var result6: Double? = null
    var result7: Int? = null
    var result8: Double? = null
    var result9: Double? = null
    var result10: Boolean? = null
    var result11: Double? = null
    var result12: Double? = null
    var result13: Double? = null
    var result14: Double? = null
    var result15: String? = null
    var result16: Int? = null
    var result17: Int? = null
    var result18: String? = null
    var result19: Double? = null
    var result20: Double? = null
    var result21: Int? = null
    var result22: String? = null
    var result23: String? = null
    var result24: List<String>? = null
    var result25: String? = null
    var result26: String? = null
    // mask0 starts with all 32 bits set (-1). Each branch clears bit i for field i once that key
    // is read, even when its value is null. Bits still set at the end mark the parameters that the
    // constructor should fill from its declared defaults.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the options index of the next name, or -1 if the name is not in the
      // table.
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Both the name and its whole value, including any nested array or object, are consumed
          // so the loop stays aligned on the next name.
          reader.skipValue()
        }
        // If a key appears twice, the later value overwrites the earlier one; clearing a bit that
        // is already clear changes nothing.
        0 -> {
          result0 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          result1 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          result2 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          result3 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          result4 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          result5 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        6 -> {
          result6 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x40.inv()
        }
        7 -> {
          // unexpectedReadsRankFinal is decoded as an Int, unlike the other rank fields, which are
          // Doubles.
          result7 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x80.inv()
        }
        8 -> {
          result8 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x100.inv()
        }
        9 -> {
          result9 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x200.inv()
        }
        10 -> {
          result10 = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0x400.inv()
        }
        11 -> {
          result11 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x800.inv()
        }
        12 -> {
          result12 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000.inv()
        }
        13 -> {
          result13 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000.inv()
        }
        14 -> {
          result14 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000.inv()
        }
        15 -> {
          result15 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x8000.inv()
        }
        16 -> {
          result16 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x10000.inv()
        }
        17 -> {
          result17 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x20000.inv()
        }
        18 -> {
          result18 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x40000.inv()
        }
        19 -> {
          result19 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x80000.inv()
        }
        20 -> {
          result20 = nullableDoubleAdapter.fromJson(reader)
          mask0 = mask0 and 0x100000.inv()
        }
        21 -> {
          result21 = nullableIntAdapter.fromJson(reader)
          mask0 = mask0 and 0x200000.inv()
        }
        22 -> {
          result22 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x400000.inv()
        }
        23 -> {
          result23 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x800000.inv()
        }
        24 -> {
          // The list is stored as the delegate returns it. A JSON null here gives a null list, not
          // an empty one.
          result24 = nullableListOfStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1000000.inv()
        }
        25 -> {
          result25 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2000000.inv()
        }
        26 -> {
          result26 = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4000000.inv()
        }
      }
    }
    // Consumes the closing brace, so the reader ends just past this object for whatever parses
    // next.
    reader.endObject()
    // Worked example: the 27 fields use bits 0 to 26. When all are read, those bits are zero and
    // only the untouched bits 27 to 31 remain, giving 0xf8000000. If only similarityScore is
    // absent, mask0 is 0xf8000001. This test then fails, and the reflective path below applies the
    // default for parameter 0.
    if (mask0 == 0xf8000000.toInt()) {
      // All parameters were read, so the primary constructor needs no defaults
      return FeedCollectionArticleRecommenderMetadata(
          similarityScore = result0,
          similarityRank = result1,
          recencyAdjustedScore = result2,
          recencyAdjustedRank = result3,
          diversityAdjustedRank = result4,
          finalRank = result5,
          unexpectedReadsFinalScore = result6,
          unexpectedReadsRankFinal = result7,
          unexpectedReadsUnexpectedness = result8,
          unexpectedReadsUnexpectednessRankPct = result9,
          unexpectedReadsIsStrangeButTrue = result10,
          unexpectedReadsNoveltyItem = result11,
          unexpectedReadsNoveltyRankPct = result12,
          unexpectedReadsRelevance01 = result13,
          unexpectedReadsRelevanceCosine = result14,
          unexpectedReadsSection = result15,
          unexpectedReadsTotalUniqueReaderCount = result16,
          unexpectedReadsTotalUserCount = result17,
          podcastLinkedArticleId = result18,
          podcastScore = result19,
          podcastEmbeddingScore = result20,
          podcastRank = result21,
          podcastShowTitle = result22,
          podcastTimelinessTag = result23,
          podcastDatedContentLabels = result24,
          podcastContentId = result25,
          podcastContentType = result26
      )
    }
    // Kotlin's defaults constructor takes the 27 property types in declaration order, then an int
    // mask of which parameters to default, then the marker type that sets its signature apart.
    // These classes must match the primary constructor exactly, or getDeclaredConstructor throws
    // NoSuchMethodException. A single int mask is enough because there are no more than 32
    // parameters.
    val constructor = constructorRef ?: FeedCollectionArticleRecommenderMetadata::class.java.getDeclaredConstructor(
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Int::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Boolean::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        String::class.java,
        Int::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        Double::class.javaObjectType,
        Double::class.javaObjectType,
        Int::class.javaObjectType,
        String::class.java,
        String::class.java,
        List::class.java,
        String::class.java,
        String::class.java,
        Int::class.javaPrimitiveType!!,
        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    // Arguments follow the same order: the 27 results, then mask0, then null for the marker slot.
    // For every parameter whose bit is set, the passed null is ignored and the declared default is
    // used instead.
    return constructor.newInstance(
        result0,
        result1,
        result2,
        result3,
        result4,
        result5,
        result6,
        result7,
        result8,
        result9,
        result10,
        result11,
        result12,
        result13,
        result14,
        result15,
        result16,
        result17,
        result18,
        result19,
        result20,
        result21,
        result22,
        result23,
        result24,
        result25,
        result26,
        mask0,
        null
    )
  }

  /**
   * Writes the value as one JSON object, with each property encoded by the same delegate that
   * fromJson uses for its key.
   */
  override fun toJson(writer: JsonWriter, `value`: FeedCollectionArticleRecommenderMetadata?) {
    if (`value` == null) {
      // A null value is rejected here rather than written as JSON null. Callers that need null
      // output must wrap this adapter with nullSafe().
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // The names below are written as literals, not taken from options. A renamed key must be
    // changed both here and in the options table, or written JSON will stop matching on read.
    writer.beginObject()
    writer.name("similarityScore")
    nullableDoubleAdapter.toJson(writer, value.similarityScore)
    writer.name("similarityRank")
    nullableDoubleAdapter.toJson(writer, value.similarityRank)
    writer.name("recencyAdjustedScore")
    nullableDoubleAdapter.toJson(writer, value.recencyAdjustedScore)
    writer.name("recencyAdjustedRank")
    nullableDoubleAdapter.toJson(writer, value.recencyAdjustedRank)
    writer.name("diversityAdjustedRank")
    nullableDoubleAdapter.toJson(writer, value.diversityAdjustedRank)
    writer.name("finalRank")
    nullableDoubleAdapter.toJson(writer, value.finalRank)
    writer.name("unexpectedReadsFinalScore")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsFinalScore)
    writer.name("unexpectedReadsRankFinal")
    nullableIntAdapter.toJson(writer, value.unexpectedReadsRankFinal)
    writer.name("unexpectedReadsUnexpectedness")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsUnexpectedness)
    writer.name("unexpectedReadsUnexpectednessRankPct")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsUnexpectednessRankPct)
    writer.name("unexpectedReadsIsStrangeButTrue")
    nullableBooleanAdapter.toJson(writer, value.unexpectedReadsIsStrangeButTrue)
    writer.name("unexpectedReadsNoveltyItem")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsNoveltyItem)
    writer.name("unexpectedReadsNoveltyRankPct")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsNoveltyRankPct)
    writer.name("unexpectedReadsRelevance01")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsRelevance01)
    writer.name("unexpectedReadsRelevanceCosine")
    nullableDoubleAdapter.toJson(writer, value.unexpectedReadsRelevanceCosine)
    writer.name("unexpectedReadsSection")
    nullableStringAdapter.toJson(writer, value.unexpectedReadsSection)
    writer.name("unexpectedReadsTotalUniqueReaderCount")
    nullableIntAdapter.toJson(writer, value.unexpectedReadsTotalUniqueReaderCount)
    writer.name("unexpectedReadsTotalUserCount")
    nullableIntAdapter.toJson(writer, value.unexpectedReadsTotalUserCount)
    writer.name("podcastLinkedArticleId")
    nullableStringAdapter.toJson(writer, value.podcastLinkedArticleId)
    writer.name("podcastScore")
    nullableDoubleAdapter.toJson(writer, value.podcastScore)
    writer.name("podcastEmbeddingScore")
    nullableDoubleAdapter.toJson(writer, value.podcastEmbeddingScore)
    writer.name("podcastRank")
    nullableIntAdapter.toJson(writer, value.podcastRank)
    writer.name("podcastShowTitle")
    nullableStringAdapter.toJson(writer, value.podcastShowTitle)
    writer.name("podcastTimelinessTag")
    nullableStringAdapter.toJson(writer, value.podcastTimelinessTag)
    writer.name("podcastDatedContentLabels")
    // Uses the parameterized list delegate, so each element is written as a JSON string.
    nullableListOfStringAdapter.toJson(writer, value.podcastDatedContentLabels)
    writer.name("podcastContentId")
    nullableStringAdapter.toJson(writer, value.podcastContentId)
    writer.name("podcastContentType")
    nullableStringAdapter.toJson(writer, value.podcastContentType)
    // Closes the object opened above. Every name call between beginObject and endObject is paired
    // with exactly one value write, which keeps the writer's name/value state valid.
    writer.endObject()
  }

  /**
   * The capacity 62 equals the length of the returned text: 20 + 1 + 40 + 1 characters.
   */
  override fun toString(): String =
      "GeneratedJsonAdapter(FeedCollectionArticleRecommenderMetadata)"
}
