/*
 * Converts ArticleEntityData to and from JSON with Moshi. The constructor resolves one delegate
 * adapter per property type from the given Moshi instance, and both directions reuse these
 * delegates. fromJson walks the object's names against the options table and fills one local per
 * property. Two bit masks record which properties with defaults were read, and the result is built
 * through the primary constructor or, if any default must apply, through Kotlin's constructor with
 * defaults found by reflection. toJson hands every property, null or not, to its delegate in a
 * fixed order. It writes the same names fromJson reads, so its output can be read back.
 */
package com.priraro.liskov.core.model

import bodyparts.ArticleBodyPart
import app.content.article.ArticleType
import com.priraro.liskov.core.model.podcast.ShowHost
import com.priraro.liskov.core.model.podcast.ShowQnA
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import com.squareup.moshi.internal.Util as JsonExceptions
import app.entitlement.ui.LeadFormat
import com.squareup.moshi.Types as TypeUtils

/**
 * Besides the delegates fixed at construction, the only state an instance keeps is the cached
 * constructor, so one instance serves any number of reads and writes.
 */
public class ArticleEntityDataJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<ArticleEntityData>() {
  @Volatile
  private var constructorRef: Constructor<ArticleEntityData>? = null

  /**
   * The order of these names fixes the case numbers in fromJson: position 0 is id, 5 is type and
   * 46 is speakers. Inserting or moving a name shifts every later case and mask bit, so the when
   * branches and both masks must change with it. The key is spelled byLine here and in toJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "id",
    "tegId",
    "title",
    "flyTitle",
    "rubric",
    "type",
    "brand",
    "contentTypes",
    "contentIdentity",
    "leadFormat",
    "isWebViewArticle",
    "image",
    "audio",
    "articleSection",
    "articleLinks",
    "publications",
    "tags",
    "articleSource",
    "readingTime",
    "print",
    "byLine",
    "dateline",
    "dateModified",
    "datePublished",
    "dateFirstPublished",
    "dateRevised",
    "articleUrl",
    "isAiGenerated",
    "narration",
    "body",
    "footer",
    "aiSummary",
    "layout",
    "ads",
    "sourceId",
    "podcastShowTopic",
    "podcastShowTitle",
    "podcastShowImageUrl",
    "podcastEpisodeId",
    "teaserBackgroundColor",
    "isPremiumPodcast",
    "mediaType",
    "showBrand",
    "showType",
    "eventStatus",
    "qna",
    "speakers",
  )

  /**
   * Shared by every required String property: id, tegId, title, flyTitle and rubric. fromJson
   * rejects a null result from it with unexpectedNull.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")

  private val articleTypeAdapter: JsonAdapter<ArticleType> =
    moshi.adapter(ArticleType::class.java, emptySet(), "type")

  private val contentBrandAdapter: JsonAdapter<ContentBrand> =
    moshi.adapter(ContentBrand::class.java, emptySet(), "brand")

  /**
   * Serves both contentTypes and articleLinks, since both are lists of strings.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
    moshi.adapter(TypeUtils.newParameterizedType(MutableList::class.java, String::class.java), emptySet(), "contentTypes")

  /**
   * A null result is stored as it is, because contentIdentity is nullable in ArticleEntityData.
   */
  private val nullableContentIdentityAdapter: JsonAdapter<ContentIdentity?> =
    moshi.adapter(ContentIdentity::class.java, emptySet(), "contentIdentity")

  private val leadFormatAdapter: JsonAdapter<LeadFormat> =
    moshi.adapter(LeadFormat::class.java, emptySet(), "leadFormat")

  /**
   * In Kotlin, Boolean::class.java is the primitive boolean type, so this delegate serves the
   * properties that refuse null: isWebViewArticle and isPremiumPodcast.
   */
  private val booleanAdapter: JsonAdapter<Boolean> =
    moshi.adapter(Boolean::class.java, emptySet(), "isWebViewArticle")

  private val nullableArticleImageAdapter: JsonAdapter<ArticleImage?> =
    moshi.adapter(ArticleImage::class.java, emptySet(), "image")

  private val nullableAudioAdapter: JsonAdapter<Audio?> = moshi.adapter(Audio::class.java, emptySet(), "audio")

  private val nullableArticleSectionAdapter: JsonAdapter<ArticleSection?> =
    moshi.adapter(ArticleSection::class.java, emptySet(), "articleSection")

  private val listOfPublicationAdapter: JsonAdapter<List<Publication>> =
    moshi.adapter(TypeUtils.newParameterizedType(MutableList::class.java, Publication::class.java), emptySet(), "publications")

  private val listOfTagAdapter: JsonAdapter<List<Tag>> =
    moshi.adapter(TypeUtils.newParameterizedType(MutableList::class.java, Tag::class.java), emptySet(), "tags")

  private val nullableArticleSourceAdapter: JsonAdapter<ArticleSource?> =
    moshi.adapter(ArticleSource::class.java, emptySet(), "articleSource")

  /**
   * readingTime is read through this delegate and must not be null, because the constructor takes
   * it as a primitive int.
   */
  private val intAdapter: JsonAdapter<Int> =
    moshi.adapter(Int::class.java, emptySet(), "readingTime")

  private val nullablePrintAdapter: JsonAdapter<Print?> =
    moshi.adapter(Print::class.java, emptySet(), "print")

  /**
   * One delegate for every optional String property, from byline through eventStatus. Their cases
   * store a null result without complaint.
   */
  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "byline")

  /**
   * Uses the boxed Boolean type so that isAiGenerated can be null, unlike the properties that go
   * through booleanAdapter.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
    moshi.adapter(Boolean::class.javaObjectType, emptySet(), "isAiGenerated")

  private val nullableNarrationAdapter: JsonAdapter<Narration?> =
    moshi.adapter(Narration::class.java, emptySet(), "narration")

  /**
   * Serves body, footer and aiSummary alike.
   */
  private val listOfArticleBodyPartAdapter: JsonAdapter<List<ArticleBodyPart>> =
    moshi.adapter(TypeUtils.newParameterizedType(MutableList::class.java, ArticleBodyPart::class.java), emptySet(), "body")

  private val nullableLayoutAdapter: JsonAdapter<Layout?> =
    moshi.adapter(Layout::class.java, emptySet(), "layout")

  private val nullableArticleAdsAdapter: JsonAdapter<ArticleAds?> =
    moshi.adapter(ArticleAds::class.java, emptySet(), "ads")

  private val nullableTeaserBackgroundColorAdapter:
    JsonAdapter<TeaserBackgroundColor?> =
    moshi.adapter(TeaserBackgroundColor::class.java, emptySet(), "teaserBackgroundColor")

  private val nullableShowQnAAdapter: JsonAdapter<ShowQnA?> =
    moshi.adapter(ShowQnA::class.java, emptySet(), "qna")

  /**
   * speakers is the only list whose null result is stored rather than rejected.
   */
  private val nullableListOfShowHostAdapter: JsonAdapter<List<ShowHost>?> =
    moshi.adapter(TypeUtils.newParameterizedType(MutableList::class.java, ShowHost::class.java), emptySet(), "speakers")

  /**
   * Names may arrive in any order, and a repeated name overwrites the earlier value. A required
   * property that is present but null fails at once with unexpectedNull. A required property that
   * is absent fails with missingProperty only after the whole object has been read.
   */
  public override fun fromJson(reader: JsonReader): ArticleEntityData {
    // Every local starts null to mean "not read". The required ones are checked for this only
    // after the loop, so the loop never needs the object to be complete.
    var id: String? = null
    var tegId: String? = null
    var title: String? = null
    var flyTitle: String? = null
    var rubric: String? = null
    var type: ArticleType? = null
    var brand: ContentBrand? = null
    var contentTypes: List<String>? = null
    var contentIdentity: ContentIdentity? = null
    var leadFormat: LeadFormat? = null
    var isWebViewArticle: Boolean? = null
    var image: ArticleImage? = null
    var audio: Audio? = null
    var articleSection: ArticleSection? = null
    var articleLinks: List<String>? = null
    var publications: List<Publication>? = null
    var tags: List<Tag>? = null
    var articleSource: ArticleSource? = null
    var readingTime: Int? = null
    var print: Print? = null
    var byline: String? = null
    var dateline: String? = null
    var dateModified: String? = null
    var datePublished: String? = null
    var dateFirstPublished: String? = null
    var dateRevised: String? = null
    var articleUrl: String? = null
    var isAiGenerated: Boolean? = null
    var narration: Narration? = null
    var body: List<ArticleBodyPart>? = null
    var footer: List<ArticleBodyPart>? = null
    var aiSummary: List<ArticleBodyPart>? = null
    var layout: Layout? = null
    var ads: ArticleAds? = null
    var sourceId: String? = null
    var podcastShowTopic: String? = null
    var podcastShowTitle: String? = null
    var podcastShowImageUrl: String? = null
    var podcastEpisodeId: String? = null
    var teaserBackgroundColor: TeaserBackgroundColor? = null
    // Starts as false rather than null because the reflective constructor declares this parameter
    // as a primitive boolean, and newInstance cannot unbox a null. When isPremiumPodcast was not
    // read, its bit stays set, so Kotlin uses the default in place of this false.
    var isPremiumPodcast: Boolean? = false
    var mediaType: String? = null
    var showBrand: String? = null
    var showType: String? = null
    var eventStatus: String? = null
    var qna: ShowQnA? = null
    var speakers: List<ShowHost>? = null
    // A cleared bit marks a property with a default value that was read
    var mask0 = -1
    // mask0 covers options positions 0 to 31 and mask1 covers positions 32 to 46, bit n of mask1
    // standing for position 32 + n. Only properties with a default ever have their bit cleared.
    // For example, ads is position 33, so its case clears bit 1 of mask1 with 0xfffffffd.
    var mask1 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      // Each case number equals the position of the matching name in options, and -1 marks a name
      // not in the table.
      when (reader.selectName(options)) {
        -1 -> {
          // The value of an unknown name is discarded with skipValue, so extra fields in the input
          // do not fail the read.
          reader.skipName()
          reader.skipValue()
        }

        // Required properties clear no mask bit. Their presence is checked by testing for null
        // after the loop, not through the masks.
        0 -> {
          id = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "id",
              "id",
              reader,
            )
        }

        1 -> {
          tegId = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "tegId",
              "tegId",
              reader,
            )
        }

        2 -> {
          title = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "title",
              "title",
              reader,
            )
        }

        3 -> {
          flyTitle = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "flyTitle",
              "flyTitle",
              reader,
            )
        }

        4 -> {
          rubric = stringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "rubric",
              "rubric",
              reader,
            )
        }

        5 -> {
          type = articleTypeAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "type",
              "type",
              reader,
            )
        }

        6 -> {
          brand = contentBrandAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "brand",
              "brand",
              reader,
            )
          // Clears bit 6 because brand is position 6. The bit is cleared only after the non-null
          // check passes, which is why the primary constructor path can use brand!!.
          mask0 = mask0 and 0xffffffbf.toInt()
        }

        7 -> {
          contentTypes = listOfStringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "contentTypes",
              "contentTypes",
              reader,
            )
        }

        8 -> {
          // A null here is stored and still clears bit 8, so an explicit JSON null is passed to
          // the constructor instead of the default value.
          contentIdentity = nullableContentIdentityAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffeff.toInt()
        }

        9 -> {
          leadFormat = leadFormatAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "leadFormat",
              "leadFormat",
              reader,
            )
        }

        10 -> {
          isWebViewArticle = booleanAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "isWebViewArticle",
              "isWebViewArticle",
              reader,
            )
        }

        11 -> {
          image = nullableArticleImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffff7ff.toInt()
        }

        12 -> {
          audio = nullableAudioAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffefff.toInt()
        }

        13 -> {
          articleSection = nullableArticleSectionAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffdfff.toInt()
        }

        14 -> {
          // articleLinks has a default but must not be null when present. A null fails with
          // unexpectedNull, while an absent key leaves bit 14 set so the default applies.
          articleLinks = listOfStringAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "articleLinks",
              "articleLinks",
              reader,
            )
          mask0 = mask0 and 0xffffbfff.toInt()
        }

        15 -> {
          publications = listOfPublicationAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "publications",
              "publications",
              reader,
            )
          mask0 = mask0 and 0xffff7fff.toInt()
        }

        16 -> {
          tags = listOfTagAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "tags",
              "tags",
              reader,
            )
          mask0 = mask0 and 0xfffeffff.toInt()
        }

        17 -> {
          articleSource = nullableArticleSourceAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffdffff.toInt()
        }

        18 -> {
          // No mask bit here: readingTime has no default, so a missing readingTime fails after the
          // loop.
          readingTime = intAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "readingTime",
              "readingTime",
              reader,
            )
        }

        19 -> {
          print = nullablePrintAdapter.fromJson(reader)
          mask0 = mask0 and 0xfff7ffff.toInt()
        }

        20 -> {
          // Stored into byline although the JSON name is byLine, position 20 of options.
          byline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffefffff.toInt()
        }

        21 -> {
          dateline = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffdfffff.toInt()
        }

        22 -> {
          dateModified = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffbfffff.toInt()
        }

        23 -> {
          datePublished = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xff7fffff.toInt()
        }

        24 -> {
          dateFirstPublished = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfeffffff.toInt()
        }

        25 -> {
          dateRevised = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfdffffff.toInt()
        }

        26 -> articleUrl = nullableStringAdapter.fromJson(reader)
        27 -> {
          isAiGenerated = nullableBooleanAdapter.fromJson(reader)
          mask0 = mask0 and 0xf7ffffff.toInt()
        }

        28 -> {
          narration = nullableNarrationAdapter.fromJson(reader)
          mask0 = mask0 and 0xefffffff.toInt()
        }

        29 -> {
          body = listOfArticleBodyPartAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "body",
              "body",
              reader,
            )
          mask0 = mask0 and 0xdfffffff.toInt()
        }

        30 -> {
          footer = listOfArticleBodyPartAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "footer",
              "footer",
              reader,
            )
          mask0 = mask0 and 0xbfffffff.toInt()
        }

        31 -> {
          aiSummary = listOfArticleBodyPartAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "aiSummary",
              "aiSummary",
              reader,
            )
          // Bit 31 is the sign bit, so this mask is the positive literal 0x7fffffff and needs no
          // toInt(). Clearing the bit makes mask0 non-negative.
          mask0 = mask0 and 0x7fffffff
        }

        32 -> {
          layout = nullableLayoutAdapter.fromJson(reader)
          // layout is the first property past position 31, so it starts using mask1 at bit 0.
          mask1 = mask1 and 0xfffffffe.toInt()
        }

        33 -> {
          ads = nullableArticleAdsAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffd.toInt()
        }

        34 -> {
          sourceId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffffb.toInt()
        }

        35 -> {
          podcastShowTopic = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffff7.toInt()
        }

        36 -> {
          podcastShowTitle = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffef.toInt()
        }

        37 -> {
          podcastShowImageUrl = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffdf.toInt()
        }

        38 -> {
          podcastEpisodeId = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffffbf.toInt()
        }

        39 -> {
          teaserBackgroundColor = nullableTeaserBackgroundColorAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffff7f.toInt()
        }

        40 -> {
          // Shares the non-null booleanAdapter with isWebViewArticle. Unlike isWebViewArticle,
          // isPremiumPodcast has a default, so its case clears bit 8 of mask1 (40 - 32 = 8).
          isPremiumPodcast = booleanAdapter.fromJson(reader)
            ?: throw JsonExceptions.unexpectedNull(
              "isPremiumPodcast",
              "isPremiumPodcast",
              reader,
            )
          mask1 = mask1 and 0xfffffeff.toInt()
        }

        41 -> {
          mediaType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffdff.toInt()
        }

        42 -> {
          showBrand = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffffbff.toInt()
        }

        43 -> {
          showType = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xfffff7ff.toInt()
        }

        44 -> {
          eventStatus = nullableStringAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffefff.toInt()
        }

        45 -> {
          qna = nullableShowQnAAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffdfff.toInt()
        }

        46 -> {
          // speakers is the last options position, 46, so it uses bit 14 of mask1. Bits 15 and up
          // are never cleared, which is why mask1 equals 0xffff8000 after a full read.
          speakers = nullableListOfShowHostAdapter.fromJson(reader)
          mask1 = mask1 and 0xffffbfff.toInt()
        }

        else -> {
        }
      }
    }
    reader.endObject()
    // Every property with a default value was present: use the primary constructor
    if (mask0 == 0x040406bf && mask1 == 0xffff8000.toInt()) {
      // Reached only when every property with a default was read. The bits still set in mask0 are
      // 0 to 5, 7, 9, 10, 18 and 26, which add up to 0x3f + 0x80 + 0x200 + 0x400 + 0x40000 +
      // 0x4000000 = 0x040406bf. The !! calls cannot fail here, because each of their bits is
      // cleared only after a non-null value was stored.
      return ArticleEntityData(
        id = id ?: throw JsonExceptions.missingProperty(
          "id",
          "id",
          reader,
        ),
        tegId = tegId ?: throw JsonExceptions.missingProperty(
          "tegId",
          "tegId",
          reader,
        ),
        title = title ?: throw JsonExceptions.missingProperty(
          "title",
          "title",
          reader,
        ),
        flyTitle = flyTitle ?: throw JsonExceptions.missingProperty(
          "flyTitle",
          "flyTitle",
          reader,
        ),
        rubric = rubric ?: throw JsonExceptions.missingProperty(
          "rubric",
          "rubric",
          reader,
        ),
        type = type ?: throw JsonExceptions.missingProperty(
          "type",
          "type",
          reader,
        ),
        brand = brand!!,
        contentTypes = contentTypes ?: throw JsonExceptions.missingProperty(
          "contentTypes",
          "contentTypes",
          reader,
        ),
        contentIdentity = contentIdentity,
        leadFormat = leadFormat ?: throw JsonExceptions.missingProperty(
          "leadFormat",
          "leadFormat",
          reader,
        ),
        isWebViewArticle = isWebViewArticle ?: throw JsonExceptions.missingProperty("isWebViewArticle",
          "isWebViewArticle", reader),
        image = image,
        audio = audio,
        articleSection = articleSection,
        articleLinks = articleLinks!!,
        publications = publications!!,
        tags = tags!!,
        articleSource = articleSource,
        readingTime = readingTime ?: throw JsonExceptions.missingProperty(
          "readingTime",
          "readingTime",
          reader,
        ),
        print = print,
        byline = byline,
        dateline = dateline,
        dateModified = dateModified,
        datePublished = datePublished,
        dateFirstPublished = dateFirstPublished,
        dateRevised = dateRevised,
        articleUrl = articleUrl,
        isAiGenerated = isAiGenerated,
        narration = narration,
        body = body!!,
        footer = footer!!,
        aiSummary = aiSummary!!,
        layout = layout,
        ads = ads,
        sourceId = sourceId,
        podcastShowTopic = podcastShowTopic,
        podcastShowTitle = podcastShowTitle,
        podcastShowImageUrl = podcastShowImageUrl,
        podcastEpisodeId = podcastEpisodeId,
        teaserBackgroundColor = teaserBackgroundColor,
        isPremiumPodcast = isPremiumPodcast!!,
        mediaType = mediaType,
        showBrand = showBrand,
        showType = showType,
        eventStatus = eventStatus,
        qna = qna,
        speakers = speakers,
      )
    }
    // Otherwise the constructor with defaults takes the masks and fills in the missing values
    val localConstructor: Constructor<ArticleEntityData> = this.constructorRef
      ?: ArticleEntityData::class.java.getDeclaredConstructor(
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ArticleType::class.java,
        ContentBrand::class.java,
        List::class.java,
        ContentIdentity::class.java,
        LeadFormat::class.java,
        Boolean::class.javaPrimitiveType,
        ArticleImage::class.java,
        Audio::class.java,
        ArticleSection::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        ArticleSource::class.java,
        Int::class.javaPrimitiveType,
        Print::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        Boolean::class.javaObjectType,
        Narration::class.java,
        List::class.java,
        List::class.java,
        List::class.java,
        Layout::class.java,
        ArticleAds::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        TeaserBackgroundColor::class.java,
        Boolean::class.javaPrimitiveType,
        String::class.java,
        String::class.java,
        String::class.java,
        String::class.java,
        ShowQnA::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Int::class.javaPrimitiveType,
        JsonExceptions.DEFAULT_CONSTRUCTOR_MARKER,
      ).also { this.constructorRef = it }
    // The masks and a null marker follow the properties, as Kotlin's constructor with defaults
    // expects. Wherever a defaulted property's bit is still set, Kotlin substitutes the default
    // and ignores the argument given here, so the nulls for unread properties never reach the
    // object. Required properties are still checked here, so a missing id fails the same way on
    // both paths.
    return localConstructor.newInstance(
      id ?: throw JsonExceptions.missingProperty(
        "id",
        "id",
        reader,
      ),
      tegId ?: throw JsonExceptions.missingProperty(
        "tegId",
        "tegId",
        reader,
      ),
      title ?: throw JsonExceptions.missingProperty(
        "title",
        "title",
        reader,
      ),
      flyTitle ?: throw JsonExceptions.missingProperty(
        "flyTitle",
        "flyTitle",
        reader,
      ),
      rubric ?: throw JsonExceptions.missingProperty(
        "rubric",
        "rubric",
        reader,
      ),
      type ?: throw JsonExceptions.missingProperty(
        "type",
        "type",
        reader,
      ),
      brand,
      contentTypes ?: throw JsonExceptions.missingProperty(
        "contentTypes",
        "contentTypes",
        reader,
      ),
      contentIdentity,
      leadFormat ?: throw JsonExceptions.missingProperty(
        "leadFormat",
        "leadFormat",
        reader,
      ),
      isWebViewArticle ?: throw JsonExceptions.missingProperty(
        "isWebViewArticle",
        "isWebViewArticle",
        reader,
      ),
      image,
      audio,
      articleSection,
      articleLinks,
      publications,
      tags,
      articleSource,
      readingTime ?: throw JsonExceptions.missingProperty(
        "readingTime",
        "readingTime",
        reader,
      ),
      print,
      byline,
      dateline,
      dateModified,
      datePublished,
      dateFirstPublished,
      dateRevised,
      articleUrl,
      isAiGenerated,
      narration,
      body,
      footer,
      aiSummary,
      layout,
      ads,
      sourceId,
      podcastShowTopic,
      podcastShowTitle,
      podcastShowImageUrl,
      podcastEpisodeId,
      teaserBackgroundColor,
      isPremiumPodcast,
      mediaType,
      showBrand,
      showType,
      eventStatus,
      qna,
      speakers,
      mask0,
      mask1,
      null,
    )
  }

  /**
   * Writes every property in options order under the names fromJson accepts. Null values go to the
   * nullable delegates, which decide how a null appears.
   */
  public override fun toJson(writer: JsonWriter, value_: ArticleEntityData?) {
    // A null ArticleEntityData is refused here; only Moshi's nullSafe() wrapper lets a null
    // through.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("tegId")
    stringAdapter.toJson(writer, value_.tegId)
    writer.name("title")
    stringAdapter.toJson(writer, value_.title)
    writer.name("flyTitle")
    stringAdapter.toJson(writer, value_.flyTitle)
    writer.name("rubric")
    stringAdapter.toJson(writer, value_.rubric)
    writer.name("type")
    articleTypeAdapter.toJson(writer, value_.type)
    writer.name("brand")
    contentBrandAdapter.toJson(writer, value_.brand)
    writer.name("contentTypes")
    listOfStringAdapter.toJson(writer, value_.contentTypes)
    writer.name("contentIdentity")
    nullableContentIdentityAdapter.toJson(writer, value_.contentIdentity)
    writer.name("leadFormat")
    leadFormatAdapter.toJson(writer, value_.leadFormat)
    writer.name("isWebViewArticle")
    // Writes the value, then the name of the next property
    booleanAdapter.toJson(writer, value_.isWebViewArticle)
    writer.name("image")
    // No name is written before image, because the helper call above already wrote it.
    nullableArticleImageAdapter.toJson(writer, value_.image)
    writer.name("audio")
    nullableAudioAdapter.toJson(writer, value_.audio)
    writer.name("articleSection")
    nullableArticleSectionAdapter.toJson(writer, value_.articleSection)
    writer.name("articleLinks")
    listOfStringAdapter.toJson(writer, value_.articleLinks)
    writer.name("publications")
    listOfPublicationAdapter.toJson(writer, value_.publications)
    writer.name("tags")
    listOfTagAdapter.toJson(writer, value_.tags)
    writer.name("articleSource")
    nullableArticleSourceAdapter.toJson(writer, value_.articleSource)
    writer.name("readingTime")
    // The Int readingTime follows the same pattern as the boolean above, so the name print is
    // already written when the print value is written below.
    intAdapter.toJson(writer, value_.readingTime)
    writer.name("print")
    nullablePrintAdapter.toJson(writer, value_.print)
    // byLine with a capital L, matching options, so fromJson reads it back into byline.
    writer.name("byLine")
    nullableStringAdapter.toJson(writer, value_.byline)
    writer.name("dateline")
    nullableStringAdapter.toJson(writer, value_.dateline)
    writer.name("dateModified")
    nullableStringAdapter.toJson(writer, value_.dateModified)
    writer.name("datePublished")
    nullableStringAdapter.toJson(writer, value_.datePublished)
    writer.name("dateFirstPublished")
    nullableStringAdapter.toJson(writer, value_.dateFirstPublished)
    writer.name("dateRevised")
    nullableStringAdapter.toJson(writer, value_.dateRevised)
    writer.name("articleUrl")
    nullableStringAdapter.toJson(writer, value_.articleUrl)
    writer.name("isAiGenerated")
    nullableBooleanAdapter.toJson(writer, value_.isAiGenerated)
    writer.name("narration")
    nullableNarrationAdapter.toJson(writer, value_.narration)
    writer.name("body")
    listOfArticleBodyPartAdapter.toJson(writer, value_.body)
    writer.name("footer")
    listOfArticleBodyPartAdapter.toJson(writer, value_.footer)
    writer.name("aiSummary")
    listOfArticleBodyPartAdapter.toJson(writer, value_.aiSummary)
    writer.name("layout")
    nullableLayoutAdapter.toJson(writer, value_.layout)
    writer.name("ads")
    nullableArticleAdsAdapter.toJson(writer, value_.ads)
    writer.name("sourceId")
    nullableStringAdapter.toJson(writer, value_.sourceId)
    writer.name("podcastShowTopic")
    nullableStringAdapter.toJson(writer, value_.podcastShowTopic)
    writer.name("podcastShowTitle")
    nullableStringAdapter.toJson(writer, value_.podcastShowTitle)
    writer.name("podcastShowImageUrl")
    nullableStringAdapter.toJson(writer, value_.podcastShowImageUrl)
    writer.name("podcastEpisodeId")
    nullableStringAdapter.toJson(writer, value_.podcastEpisodeId)
    writer.name("teaserBackgroundColor")
    nullableTeaserBackgroundColorAdapter.toJson(writer, value_.teaserBackgroundColor)
    writer.name("isPremiumPodcast")
    // isPremiumPodcast goes through the non-null booleanAdapter like isWebViewArticle, and this
    // helper call also writes the mediaType name used by the next line.
    booleanAdapter.toJson(writer, value_.isPremiumPodcast)
    writer.name("mediaType")
    nullableStringAdapter.toJson(writer, value_.mediaType)
    writer.name("showBrand")
    nullableStringAdapter.toJson(writer, value_.showBrand)
    writer.name("showType")
    nullableStringAdapter.toJson(writer, value_.showType)
    writer.name("eventStatus")
    nullableStringAdapter.toJson(writer, value_.eventStatus)
    writer.name("qna")
    nullableShowQnAAdapter.toJson(writer, value_.qna)
    writer.name("speakers")
    // speakers may be null, and the delegate receives the null as it is.
    nullableListOfShowHostAdapter.toJson(writer, value_.speakers)
    writer.endObject()
  }

  /**
   * 39 is the length of the label GeneratedJsonAdapter(ArticleEntityData): 20 + 1 + 17 + 1
   * characters.
   */
  public override fun toString(): String = "GeneratedJsonAdapter(ArticleEntityData)"
}
