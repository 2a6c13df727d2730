/*
 * Converts Article objects to and from JSON objects with Moshi, passing each property to a child
 * adapter fetched once at construction. Reading collects every recognised key into a local
 * variable and tracks five properties with Kotlin defaults (brand, articleLinks, tags, source,
 * ads) in two bitmasks. When all five were present, the Article constructor is called directly.
 * Otherwise a reflective constructor that takes those masks is used, so Kotlin fills in the
 * defaults. Writing emits every property in a fixed order, mapping the platform property back to
 * the "source" key.
 */
package com.priraro.liskov.core.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import body.ArticleBodyPart
import content.ArticleType
import com.squareup.moshi.internal.Util as JsonErrors
import format.LeadFormat
import java.lang.reflect.Constructor
import com.squareup.moshi.Types

/**
 * The moshi instance is used only during construction to resolve child adapters, and is not kept
 * afterwards. The mutable state is the cached reflective constructor, so one instance can be
 * shared across reads.
 */
class ArticleJsonAdapter(moshi: Moshi) : JsonAdapter<Article>() {
    /**
     * Key positions here are the numbers that selectName returns and that the when in fromJson
     * switches on. Inserting, removing or reordering a key shifts every later branch, so both
     * lists must be edited together.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "tegId", "title", "flyTitle", "rubric", "type", "brand", "contentTypes", "contentIdentity",
            "leadFormat", "isWebViewArticle", "image", "audio", "articleSection", "relatedArticles", "articleLinks",
            "publications", "articleSource", "readingTime", "print", "parentArticles", "layout", "byLine",
            "dateline", "dateModified", "datePublished", "dateFirstPublished", "dateRevised",
            "body", "footer", "articleUrl", "tags", "source", "ads",
        )

    /**
     * One String adapter serves all five required text properties (id, tegId, title, flyTitle,
     * rubric); the third argument is only the property name Moshi reports in errors. A null from
     * it is turned into an unexpectedNull error by the caller.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val articleTypeAdapter: JsonAdapter<ArticleType> = moshi.adapter(ArticleType::class.java, emptySet(), "type")
    private val contentBrandAdapter: JsonAdapter<ContentBrand> = moshi.adapter(ContentBrand::class.java, emptySet(), "brand")
    /**
     * contentTypes and articleLinks both use this adapter, so a change to how string lists are
     * read affects both keys.
     */
    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "contentTypes")
    private val nullableContentIdentityAdapter: JsonAdapter<ContentIdentity?> =
        moshi.adapter(ContentIdentity::class.java, emptySet(), "contentIdentity")
    private val leadFormatAdapter: JsonAdapter<LeadFormat> = moshi.adapter(LeadFormat::class.java, emptySet(), "leadFormat")
    /**
     * Both this adapter and the Int one are obtained for the primitive type, so a JSON null is
     * rejected in fromJson by the elvis check rather than stored.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType, emptySet(), "isWebViewArticle")
    private val nullableArticleImageAdapter: JsonAdapter<ArticleImage?> =
        moshi.adapter(ArticleImage::class.java, emptySet(), "image")
    private val nullableAudioAdapter: JsonAdapter<Audio?> = moshi.adapter(Audio::class.java, emptySet(), "audio")
    private val nullableArticleSectionAdapter: JsonAdapter<ArticleSection?> =
        moshi.adapter(ArticleSection::class.java, emptySet(), "articleSection")
    /**
     * relatedArticles holds nested Article values, so each element is read by whichever adapter
     * Moshi returns for Article, which can lead back into fromJson for every nested object.
     */
    private val listOfArticleAdapter: JsonAdapter<List<Article>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Article::class.java), emptySet(), "relatedArticles")
    private val listOfPublicationAdapter: JsonAdapter<List<Publication>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Publication::class.java), emptySet(), "publications")
    private val nullableArticleSourceAdapter: JsonAdapter<ArticleSource?> =
        moshi.adapter(ArticleSource::class.java, emptySet(), "articleSource")
    /**
     * readingTime is the only integer property, and it has no default, so it must appear and be
     * non-null in every object read.
     */
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType, emptySet(), "readingTime")
    private val nullablePrintAdapter: JsonAdapter<Print?> = moshi.adapter(Print::class.java, emptySet(), "print")
    private val listOfParentArticleAdapter: JsonAdapter<List<ParentArticle>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ParentArticle::class.java), emptySet(), "parentArticles")
    private val nullableLayoutAdapter: JsonAdapter<Layout?> = moshi.adapter(Layout::class.java, emptySet(), "layout")
    /**
     * This single nullable String adapter reads and writes byLine, dateline, all four date keys
     * and articleUrl; none of these has a mask bit, so an absent key simply leaves null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "byline")
    /**
     * body and footer share this adapter, and both are required non-null lists.
     */
    private val listOfArticleBodyPartAdapter: JsonAdapter<List<ArticleBodyPart>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleBodyPart::class.java), emptySet(), "body")
    private val listOfTagAdapter: JsonAdapter<List<Tag>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, Tag::class.java), emptySet(), "tags")
    /**
     * Bound to the JSON key "source", but the value is stored in and written from the Article
     * property named platform.
     */
    private val nullableContentPlatformAdapter: JsonAdapter<ContentPlatform?> =
        moshi.adapter(ContentPlatform::class.java, emptySet(), "source")
    private val nullableArticleAdsAdapter: JsonAdapter<ArticleAds?> =
        moshi.adapter(ArticleAds::class.java, emptySet(), "ads")

    /**
     * Caches the reflective defaults constructor after its first lookup. Volatile makes a stored
     * reference visible to other threads; two threads racing on the first miss may each look it
     * up, and either result serves the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Article>? = null

    /**
     * Reads one JSON object and fails with a Moshi error on an explicit null for a non-nullable
     * property or on a missing required key. Later duplicates of a key overwrite the earlier
     * value.
     */
    override fun fromJson(reader: JsonReader): Article {
        reader.beginObject()
        // Each bit set in a mask means the matching constructor parameter takes its default: bit i
        // of mask0 is parameter i, and bit j of mask1 is parameter 32 + j. Both start as all ones
        // (every default applied), and a bit is cleared when its key is read.
        var mask0 = -1
        var mask1 = -1
        // Every property starts as null, so null here means "not read yet". After the loop, a null
        // in a required property becomes missingProperty, while a null in an optional one is
        // passed on as is.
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
        var relatedArticles: List<Article>? = null
        var articleLinks: List<String>? = null
        var publications: List<Publication>? = null
        var articleSource: ArticleSource? = null
        var readingTime: Int? = null
        var print: Print? = null
        var parentArticles: List<ParentArticle>? = null
        var layout: Layout? = null
        var byLine: String? = null
        var dateline: String? = null
        var dateModified: String? = null
        var datePublished: String? = null
        var dateFirstPublished: String? = null
        var dateRevised: String? = null
        var body: List<ArticleBodyPart>? = null
        var footer: List<ArticleBodyPart>? = null
        var articleUrl: String? = null
        var tags: List<Tag>? = null
        var source: ContentPlatform? = null
        var ads: ArticleAds? = null
        // Keys may arrive in any order. Only values are validated in this loop; required-key
        // presence is checked after it.
        while (reader.hasNext()) {
            // selectName returns the key's index in options, or -1 for an unlisted name, which the
            // first branch handles.
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are consumed name and value together so the reader stays
                    // aligned on the next key; they are silently ignored rather than rejected.
                    reader.skipName()
                    reader.skipValue()
                }
                // A present key with a JSON null value fails immediately with unexpectedNull,
                // which is distinct from missingProperty when the key is absent.
                0 -> id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                1 -> tegId = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("tegId", "tegId", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("title", "title", reader)
                3 -> flyTitle = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("flyTitle", "flyTitle", reader)
                4 -> rubric = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("rubric", "rubric", reader)
                5 -> type = articleTypeAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("type", "type", reader)
                // brand is parameter 6, so its mask bit is 0x40. The bit is cleared only after the
                // null check passes, so a cleared bit guarantees brand is non-null, which the !!
                // in the direct call relies on.
                6 -> {
                    brand = contentBrandAdapter.fromJson(reader)
                    if (brand == null) {
                        throw JsonErrors.unexpectedNull("brand", "brand", reader)
                    }
                    // Mark the parameter as present so its default is not applied
                    mask0 = mask0 and 0x40.inv()
                }
                7 -> contentTypes = listOfStringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("contentTypes", "contentTypes", reader)
                // Nullable properties without defaults take a JSON null or an absent key alike as
                // null and touch no mask.
                8 -> contentIdentity = nullableContentIdentityAdapter.fromJson(reader)
                9 -> leadFormat = leadFormatAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("leadFormat", "leadFormat", reader)
                // Because the Boolean adapter is primitive, a JSON null reaches the elvis and
                // throws rather than being stored.
                10 -> isWebViewArticle = booleanAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("isWebViewArticle", "isWebViewArticle", reader)
                11 -> image = nullableArticleImageAdapter.fromJson(reader)
                12 -> audio = nullableAudioAdapter.fromJson(reader)
                13 -> articleSection = nullableArticleSectionAdapter.fromJson(reader)
                // An empty JSON array is accepted and yields an empty list; only null or absence
                // is an error.
                14 -> relatedArticles = listOfArticleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("relatedArticles", "relatedArticles", reader)
                15 -> {
                    articleLinks = listOfStringAdapter.fromJson(reader)
                    if (articleLinks == null) {
                        throw JsonErrors.unexpectedNull("articleLinks", "articleLinks", reader)
                    }
                    // Mark the parameter as present so its default is not applied
                    mask0 = mask0 and 0x8000.inv()
                }
                16 -> publications = listOfPublicationAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("publications", "publications", reader)
                17 -> articleSource = nullableArticleSourceAdapter.fromJson(reader)
                // Non-integer numbers or strings are rejected by the Int adapter itself before the
                // null check runs.
                18 -> readingTime = intAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("readingTime", "readingTime", reader)
                19 -> print = nullablePrintAdapter.fromJson(reader)
                20 -> parentArticles = listOfParentArticleAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("parentArticles", "parentArticles", reader)
                21 -> layout = nullableLayoutAdapter.fromJson(reader)
                // Each of these keys may repeat; the last value read wins, including a later
                // explicit null.
                22 -> byLine = nullableStringAdapter.fromJson(reader)
                23 -> dateline = nullableStringAdapter.fromJson(reader)
                24 -> dateModified = nullableStringAdapter.fromJson(reader)
                25 -> datePublished = nullableStringAdapter.fromJson(reader)
                26 -> dateFirstPublished = nullableStringAdapter.fromJson(reader)
                27 -> dateRevised = nullableStringAdapter.fromJson(reader)
                28 -> body = listOfArticleBodyPartAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("body", "body", reader)
                29 -> footer = listOfArticleBodyPartAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("footer", "footer", reader)
                30 -> articleUrl = nullableStringAdapter.fromJson(reader)
                31 -> {
                    tags = listOfTagAdapter.fromJson(reader)
                    if (tags == null) {
                        throw JsonErrors.unexpectedNull("tags", "tags", reader)
                    }
                    // Mark the parameter as present so its default is not applied
                    mask0 = mask0 and 0x80000000.toInt().inv()
                }
                // source and ads are parameters 32 and 33, so they use bits 0 and 1 of mask1.
                // Unlike brand, an explicit JSON null still clears the bit, so null is passed in
                // place of the default.
                32 -> {
                    source = nullableContentPlatformAdapter.fromJson(reader)
                    // Mark the parameter as present so its default is not applied
                    mask1 = mask1 and 0x1.inv()
                }

                // Same rule as source: presence alone, even with a null value, marks ads as
                // supplied.
                33 -> {
                    ads = nullableArticleAdsAdapter.fromJson(reader)
                    // Mark the parameter as present so its default is not applied
                    mask1 = mask1 and 0x2.inv()
                }
            }
        }
        // endObject must follow the loop so the reader is positioned after this object for any
        // enclosing adapter.
        reader.endObject()
        // 0x7FFF7FBF is all ones with bits 6, 15 and 31 cleared (brand, articleLinks, tags), and
        // 0xFFFFFFFC has bits 0 and 1 cleared (source, ads). Both match only when all five keys
        // were read. Example: with brand and tags present but articleLinks, source and ads absent,
        // mask0 is 0x7FFFFFBF, so control takes the reflective branch.
        return if (mask0 == 0x7FFF7FBF && mask1 == 0xFFFFFFFC.toInt()) {
            @Suppress("UNCHECKED_CAST")
            Article(
                id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
                tegId = tegId ?: throw JsonErrors.missingProperty("tegId", "tegId", reader),
                title = title ?: throw JsonErrors.missingProperty("title", "title", reader),
                flyTitle = flyTitle ?: throw JsonErrors.missingProperty("flyTitle", "flyTitle", reader),
                rubric = rubric ?: throw JsonErrors.missingProperty("rubric", "rubric", reader),
                type = type ?: throw JsonErrors.missingProperty("type", "type", reader),
                brand = brand!!,
                contentTypes = contentTypes ?: throw JsonErrors.missingProperty("contentTypes", "contentTypes", reader),
                contentIdentity = contentIdentity,
                leadFormat = leadFormat ?: throw JsonErrors.missingProperty("leadFormat", "leadFormat", reader),
                isWebViewArticle = isWebViewArticle ?: throw JsonErrors.missingProperty("isWebViewArticle", "isWebViewArticle", reader),
                image = image,
                audio = audio,
                articleSection = articleSection,
                relatedArticles = relatedArticles ?: throw JsonErrors.missingProperty("relatedArticles", "relatedArticles", reader),
                articleLinks = articleLinks!!,
                publications = publications ?: throw JsonErrors.missingProperty("publications", "publications", reader),
                articleSource = articleSource,
                readingTime = readingTime ?: throw JsonErrors.missingProperty("readingTime", "readingTime", reader),
                print = print,
                parentArticles = parentArticles ?: throw JsonErrors.missingProperty("parentArticles", "parentArticles", reader),
                layout = layout,
                byLine = byLine,
                dateline = dateline,
                dateModified = dateModified,
                datePublished = datePublished,
                dateFirstPublished = dateFirstPublished,
                dateRevised = dateRevised,
                body = body ?: throw JsonErrors.missingProperty("body", "body", reader),
                footer = footer ?: throw JsonErrors.missingProperty("footer", "footer", reader),
                articleUrl = articleUrl,
                tags = tags!!,
                platform = source,
                ads = ads,
            )
        } else {
            // At least one defaulted key was absent, so the constructor that accepts the masks is
            // used. It evaluates a default for every parameter whose bit is still set and ignores
            // the null passed for it.
            @Suppress("UNCHECKED_CAST")
            var localConstructor = constructorRef
            if (localConstructor == null) {
                // The parameter types must match the Article primary constructor in order,
                // followed by two Int masks and the marker type. Primitive Boolean and Int are
                // used for isWebViewArticle and readingTime, and a mismatch fails this lookup with
                // NoSuchMethodException.
                localConstructor = Article::class.java.getDeclaredConstructor(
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
                    List::class.java,
                    Layout::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    String::class.java,
                    List::class.java,
                    List::class.java,
                    String::class.java,
                    List::class.java,
                    ContentPlatform::class.java,
                    ArticleAds::class.java,
                    Int::class.javaPrimitiveType,
                    Int::class.javaPrimitiveType,
                    JsonErrors.DEFAULT_CONSTRUCTOR_MARKER,
                ).also { constructorRef = it }
            }
            // Required values are still null-checked here, so a missing required key throws before
            // construction. Absent defaulted values go in as null with their bits set, and the
            // final null fills the marker parameter.
            localConstructor.newInstance(
                id ?: throw JsonErrors.missingProperty("id", "id", reader),
                tegId ?: throw JsonErrors.missingProperty("tegId", "tegId", reader),
                title ?: throw JsonErrors.missingProperty("title", "title", reader),
                flyTitle ?: throw JsonErrors.missingProperty("flyTitle", "flyTitle", reader),
                rubric ?: throw JsonErrors.missingProperty("rubric", "rubric", reader),
                type ?: throw JsonErrors.missingProperty("type", "type", reader),
                brand,
                contentTypes ?: throw JsonErrors.missingProperty("contentTypes", "contentTypes", reader),
                contentIdentity,
                leadFormat ?: throw JsonErrors.missingProperty("leadFormat", "leadFormat", reader),
                isWebViewArticle ?: throw JsonErrors.missingProperty("isWebViewArticle", "isWebViewArticle", reader),
                image,
                audio,
                articleSection,
                relatedArticles ?: throw JsonErrors.missingProperty("relatedArticles", "relatedArticles", reader),
                articleLinks,
                publications ?: throw JsonErrors.missingProperty("publications", "publications", reader),
                articleSource,
                readingTime ?: throw JsonErrors.missingProperty("readingTime", "readingTime", reader),
                print,
                parentArticles ?: throw JsonErrors.missingProperty("parentArticles", "parentArticles", reader),
                layout,
                byLine,
                dateline,
                dateModified,
                datePublished,
                dateFirstPublished,
                dateRevised,
                body ?: throw JsonErrors.missingProperty("body", "body", reader),
                footer ?: throw JsonErrors.missingProperty("footer", "footer", reader),
                articleUrl,
                tags,
                source,
                ads,
                mask0,
                mask1,
                null,
            )
        }
    }

    /**
     * Writes every property under a fixed key order, whether or not it holds its default value.
     * Whether null-valued keys appear in the output depends on the writer's serializeNulls
     * setting.
     */
    override fun toJson(writer: JsonWriter, value: Article?) {
        // A null Article is refused here; callers that need to write null should use nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys written here must stay in step with options so that written output reads back; note
        // the key written is "byLine" with a capital L, matching options.
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("tegId")
        stringAdapter.toJson(writer, value.tegId)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("flyTitle")
        stringAdapter.toJson(writer, value.flyTitle)
        writer.name("rubric")
        stringAdapter.toJson(writer, value.rubric)
        writer.name("type")
        articleTypeAdapter.toJson(writer, value.type)
        writer.name("brand")
        contentBrandAdapter.toJson(writer, value.brand)
        writer.name("contentTypes")
        listOfStringAdapter.toJson(writer, value.contentTypes)
        writer.name("contentIdentity")
        nullableContentIdentityAdapter.toJson(writer, value.contentIdentity)
        writer.name("leadFormat")
        leadFormatAdapter.toJson(writer, value.leadFormat)
        writer.name("isWebViewArticle")
        booleanAdapter.toJson(writer, value.isWebViewArticle)
        writer.name("image")
        nullableArticleImageAdapter.toJson(writer, value.image)
        writer.name("audio")
        nullableAudioAdapter.toJson(writer, value.audio)
        writer.name("articleSection")
        nullableArticleSectionAdapter.toJson(writer, value.articleSection)
        writer.name("relatedArticles")
        listOfArticleAdapter.toJson(writer, value.relatedArticles)
        writer.name("articleLinks")
        listOfStringAdapter.toJson(writer, value.articleLinks)
        writer.name("publications")
        listOfPublicationAdapter.toJson(writer, value.publications)
        writer.name("articleSource")
        nullableArticleSourceAdapter.toJson(writer, value.articleSource)
        writer.name("readingTime")
        intAdapter.toJson(writer, value.readingTime)
        writer.name("print")
        nullablePrintAdapter.toJson(writer, value.print)
        writer.name("parentArticles")
        listOfParentArticleAdapter.toJson(writer, value.parentArticles)
        writer.name("layout")
        nullableLayoutAdapter.toJson(writer, value.layout)
        writer.name("byLine")
        nullableStringAdapter.toJson(writer, value.byLine)
        writer.name("dateline")
        nullableStringAdapter.toJson(writer, value.dateline)
        writer.name("dateModified")
        nullableStringAdapter.toJson(writer, value.dateModified)
        writer.name("datePublished")
        nullableStringAdapter.toJson(writer, value.datePublished)
        writer.name("dateFirstPublished")
        nullableStringAdapter.toJson(writer, value.dateFirstPublished)
        writer.name("dateRevised")
        nullableStringAdapter.toJson(writer, value.dateRevised)
        writer.name("body")
        listOfArticleBodyPartAdapter.toJson(writer, value.body)
        writer.name("footer")
        listOfArticleBodyPartAdapter.toJson(writer, value.footer)
        writer.name("articleUrl")
        nullableStringAdapter.toJson(writer, value.articleUrl)
        writer.name("tags")
        listOfTagAdapter.toJson(writer, value.tags)
        // The property is platform, but the key is "source", the same key that fromJson reads into
        // mask1 bit 0.
        writer.name("source")
        nullableContentPlatformAdapter.toJson(writer, value.platform)
        writer.name("ads")
        nullableArticleAdsAdapter.toJson(writer, value.ads)
        writer.endObject()
    }

    /**
     * This text appears when the adapter is printed, for example in Moshi error messages or logs.
     */
    override fun toString(): String = "GeneratedJsonAdapter(Article)"
}
