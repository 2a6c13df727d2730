/*
 * Converts an article fragment between JSON and an ArticleDataFragment, one field at a time.
 * read34 asks the reader which of the thirty names in fieldNames comes next and stores that
 * field's value in a local. Nested objects and lists go to other adapters through Adapters.obj,
 * Adapters.list and Adapters.nullable. Any index without a branch ends the loop and builds the
 * result. write emits every field under its name in the same order as fieldNames, using the same
 * adapter chain for each field that read34 uses, so both sides agree on each field's JSON form.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.BrandType

/**
 * Declared abstract and not instantiated here; callers use the companion's fieldNames, read34 and
 * write directly.
 */
abstract class ArticleAdapter8 : Codec<ArticleDataFragment> {
    companion object {
        /**
         * The position of each name is the index selectName returns for it and the number its
         * branch in read34 matches, so "id" is 0, "brand" is 2 and "aiSummary" is 29. Inserting,
         * removing or reordering a name without renumbering every branch sends values into the
         * wrong locals.
         */
        public val fieldNames: List<String> = listOf(
            "id",
            "url",
            "brand",
            "byline",
            "rubric",
            "headline",
            "layout",
            "contentIdentity",
            "dateline",
            "dateFirstPublished",
            "dateModified",
            "datePublished",
            "dateRevised",
            "estimatedReadTime",
            "narration",
            "printFlyTitle",
            "printHeadline",
            "printRubric",
            "flyTitle",
            "wordCount",
            "section",
            "teaserImage",
            "tegId",
            "leadComponent",
            "body",
            "footer",
            "tags",
            "ads",
            "podcast",
            "aiSummary",
        )

        /**
         * Reads one article object. Each local starts null and is set only when its name shows up,
         * so absent fields stay null and a name seen twice keeps the later value. The else branch
         * hands id or section to missingField, which throws, when either was never set; every
         * other local is passed through as it stands.
         */
        public fun read34(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
            ArticleDataFragment {
            // id is read with the non-nullable StringAdapter, yet the local is nullable so that a
            // missing id can be detected once the loop ends.
            var id: String? = null
            var url: String? = null
            var brand: BrandType? = null
            var byline: String? = null
            var rubric: String? = null
            var headline: String? = null
            var layout: Layout2? = null
            var contentIdentity: ContentIdentity2? = null
            var dateline: String? = null
            var dateFirstPublished: Any? = null
            var dateModified: Any? = null
            var datePublished: Any? = null
            var dateRevised: Any? = null
            var estimatedReadTime: Double? = null
            var narration: Narration2? = null
            var printFlyTitle: String? = null
            var printHeadline: String? = null
            var printRubric: String? = null
            var flyTitle: String? = null
            var wordCount: Int? = null
            // section is the other required field: its branch uses Adapters.obj with TegAdapter
            // and no nullable wrapper, and its absence is caught by missingField when the object
            // is built.
            var section: Section2? = null
            var teaserImage: TypedTeaserImage? = null
            var tegId: String? = null
            var leadComponent: LeadComponent? = null
            // body, footer and aiSummary are lists whose elements are non-null objects, while the
            // list itself may be absent or null.
            var body: List<ArticleBody>? = null
            var footer: List<Footer>? = null
            // tags differs from the other lists: both the list and each of its elements may be
            // null, matching the nullable(list(nullable(obj))) chain used for index 26.
            var tags: List<Tag3?>? = null
            var ads: AdData? = null
            var podcast: PodcastHolder? = null
            var aiSummary: List<AiSummary>? = null
            // TRUE__ is just the constant true, passed as the second argument to Adapters.obj
            // exactly as the literal true is for teaserImage and leadComponent; the branches for
            // layout, section and ads pass false instead.
            val TRUE__ = true
            // Each numbered branch only stores a value and loops again, so returning from the else
            // branch is the only way out of this loop.
            while (true) {
                when (reader!!.selectName(
                    ArticleAdapter8.Companion.fieldNames
                )) {
                    0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters!!)
                    // Everything but id and section is optional: a nullable adapter reads it, and
                    // the local goes to the constructor without any check.
                    1 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    // brand is read by its raw value and written back as it, as the schema's enum.
                    2 -> brand = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                        ?.let { raw -> BrandType.entries.find { it.rawValue == raw } ?: BrandType.UNKNOWN__ }
                    3 -> byline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    4 -> rubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    5 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    // Nested objects follow one pattern: Adapters.obj wraps the object's own
                    // adapter and Adapters.nullable lets a JSON null through, so layout ends up
                    // null either when absent or when sent as null.
                    6 -> layout = Adapters.nullable<Layout2>(
                        Adapters.obj(
                            HeaderStyleAdapter,
                            false
                        )
                    )
                        .read(reader, customScalarAdapters!!) as Layout2?
                    7 -> contentIdentity = Adapters.nullable<ContentIdentity2>(
                        Adapters.obj(
                            TypenameFragmentAdapter5,
                            TRUE__
                        )
                    )
                        .read(reader, customScalarAdapters!!) as ContentIdentity2?
                    8 -> dateline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    // The four date fields are kept untyped: NullableAnyAdapter stores whatever
                    // JSON value arrives, with no parsing into a date type.
                    9 -> dateFirstPublished = Adapters.NullableAnyAdapter.read(
                        reader,
                        customScalarAdapters!!
                    )
                    10 -> dateModified = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters!!)
                    11 -> datePublished = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters!!)
                    12 -> dateRevised = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters!!)
                    13 -> estimatedReadTime = Adapters.NullableDoubleAdapter.read(
                        reader,
                        customScalarAdapters!!
                    ) as Double?
                    14 -> narration = Adapters.nullable<Narration2>(
                        Adapters.obj(
                            TypedFragmentAdapter2,
                            TRUE__
                        )
                    )
                        .read(reader, customScalarAdapters!!) as Narration2?
                    15 -> printFlyTitle = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    16 -> printHeadline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    17 -> printRubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    18 -> flyTitle = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    19 -> wordCount = Adapters.NullableIntAdapter.read(reader, customScalarAdapters!!) as Int?
                    20 -> section = Adapters.obj(
                        TegAdapter,
                        false
                    )
                        .read(reader, customScalarAdapters!!) as Section2
                    21 -> teaserImage = Adapters.nullable<TypedTeaserImage>(
                        Adapters.obj(
                            TypedImageAdapter, true
                        )
                    )
                        .read(reader, customScalarAdapters!!) as TypedTeaserImage?
                    22 -> tegId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters!!)
                    // leadComponent uses ComponentAdapter and footer's elements TypedComponentAdapter.
                    23 -> leadComponent = Adapters.nullable<LeadComponent>(
                        Adapters.obj(
                            ComponentAdapter, true
                        )
                    )
                        .read(reader, customScalarAdapters!!) as LeadComponent?
                    24 -> body = Adapters.nullable<List<ArticleBody>>(
                        Adapters.list(
                            Adapters.obj(
                                BodyComponentAdapter, TRUE__
                            )
                        )
                    )
                        .read(reader, customScalarAdapters!!) as List<ArticleBody>?
                    25 -> footer = Adapters.nullable<List<Footer>>(
                        Adapters.list(
                            Adapters.obj(
                                TypedComponentAdapter,
                                TRUE__
                            )
                        )
                    )
                        .read(reader, customScalarAdapters!!) as List<Footer>?
                    26 -> tags = Adapters.nullable<List<Tag3?>>(
                        Adapters.list(
                            Adapters.nullable<Tag3>(
                                Adapters.obj(
                                    TypenameLinkAdapter,
                                    TRUE__
                                )
                            )
                        )
                    )
                        .read(reader, customScalarAdapters!!) as List<Tag3?>?
                    27 -> ads = Adapters.nullable<AdData>(
                        Adapters.obj(
                            AdDataAdapter2, false
                        )
                    )
                        .read(reader, customScalarAdapters!!) as AdData?
                    28 -> podcast = Adapters.nullable<PodcastHolder>(
                        Adapters.obj(
                            ShowAdapter,
                            TRUE__
                        )
                    )
                        .read(reader, customScalarAdapters!!) as PodcastHolder?
                    29 -> aiSummary = Adapters.nullable<List<AiSummary>>(
                        Adapters.list(
                            Adapters.obj(
                                ComponentAdapter2,
                                TRUE__
                            )
                        )
                    )
                        .read(reader, customScalarAdapters!!) as List<AiSummary>?
                    else -> return ArticleDataFragment(
                        id = id ?: missingField(reader, "id"),
                        url = url,
                        brand = brand,
                        byline = byline,
                        rubric = rubric,
                        headline = headline,
                        layout = layout,
                        contentIdentity = contentIdentity,
                        dateline = dateline,
                        dateFirstPublished = dateFirstPublished,
                        dateModified = dateModified,
                        datePublished = datePublished,
                        dateRevised = dateRevised,
                        estimatedReadTime = estimatedReadTime,
                        narration = narration,
                        printFlyTitle = printFlyTitle,
                        printHeadline = printHeadline,
                        printRubric = printRubric,
                        flyTitle = flyTitle,
                        wordCount = wordCount,
                        section = section ?: missingField(reader, "section"),
                        teaserImage = teaserImage,
                        tegId = tegId,
                        leadComponent = leadComponent,
                        body = body,
                        footer = footer,
                        tags = tags,
                        ads = ads,
                        podcast = podcast,
                        aiSummary = aiSummary,
                    )

                }

            }

        }

        /**
         * Writes the fields in the same order as fieldNames, one name call followed by one value
         * per field. It does not open or close the enclosing object, so the caller must begin one
         * before and end it after.
         */
        public fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: ArticleDataFragment
        ) {
            val TRUE__ = true
            writer!!.name("id")
            // id goes out through the non-nullable StringAdapter; read34 refuses to build a
            // fragment without it.
            Adapters.StringAdapter.write(writer, customScalarAdapters, value!!.id)
            writer!!.name("url")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.url)
            writer!!.name("brand")
            // Only the enum's rawValue is written, so a brand stored as UNKNOWN__ on read goes out
            // as UNKNOWN__'s rawValue, not the string originally received.
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value!!.brand?.rawValue)
            writer!!.name("byline")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.byline)
            writer!!.name("rubric")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.rubric)
            writer!!.name("headline")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.headline)
            writer!!.name("layout")
            Adapters.nullable<Layout2>(Adapters.obj(HeaderStyleAdapter, false))
                .write(writer, customScalarAdapters, value!!.layout)
            writer!!.name("contentIdentity")
            Adapters.nullable<ContentIdentity2>(Adapters.obj(TypenameFragmentAdapter5, TRUE__))
                .write(writer, customScalarAdapters, value!!.contentIdentity)
            writer!!.name("dateline")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.dateline)
            // The dates go back through the same NullableAnyAdapter, so each comes out in the JSON
            // form read34 kept for it.
            writer!!.name("dateFirstPublished")
            Adapters.NullableAnyAdapter.write(writer, customScalarAdapters!!, value!!.dateFirstPublished)
            writer!!.name("dateModified")
            Adapters.NullableAnyAdapter.write(writer, customScalarAdapters!!, value!!.dateModified)
            writer!!.name("datePublished")
            Adapters.NullableAnyAdapter.write(writer, customScalarAdapters!!, value!!.datePublished)
            writer!!.name("dateRevised")
            Adapters.NullableAnyAdapter.write(writer, customScalarAdapters!!, value!!.dateRevised)
            writer!!.name("estimatedReadTime")
            Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters!!, value!!.estimatedReadTime)
            writer!!.name("narration")
            Adapters.nullable<Narration2>(Adapters.obj(TypedFragmentAdapter2, TRUE__))
                .write(writer, customScalarAdapters, value!!.narration)
            writer!!.name("printFlyTitle")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.printFlyTitle)
            writer!!.name("printHeadline")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.printHeadline)
            writer!!.name("printRubric")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.printRubric)
            writer!!.name("flyTitle")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.flyTitle)
            writer!!.name("wordCount")
            Adapters.NullableIntAdapter.write(writer, customScalarAdapters!!, value!!.wordCount)
            writer!!.name("section")
            // section is written without a nullable wrapper, matching read34, where it is
            // required.
            Adapters.obj(TegAdapter, false)
                .write(writer, customScalarAdapters, value!!.section)
            writer!!.name("teaserImage")
            Adapters.nullable<TypedTeaserImage>(Adapters.obj(TypedImageAdapter, TRUE__))
                .write(writer, customScalarAdapters, value!!.teaserImage)
            writer!!.name("tegId")
            Adapters.NullableStringAdapter.write(writer, customScalarAdapters!!, value!!.tegId)
            writer!!.name("leadComponent")
            Adapters.nullable<LeadComponent>(Adapters.obj(ComponentAdapter, TRUE__))
                .write(writer, customScalarAdapters, value!!.leadComponent)
            writer!!.name("body")
            // Each list field mirrors its read branch: body, footer and aiSummary go through
            // nullable(list(obj(...))), and tags adds a nullable around each element so that null
            // entries can be written.
            Adapters.nullable<List<ArticleBody>>(
                Adapters.list(
                    Adapters.obj(
                        BodyComponentAdapter, TRUE__
                    )
                )
            )
                .write(writer, customScalarAdapters, value!!.body)
            writer!!.name("footer")
            Adapters.nullable<List<Footer>>(Adapters.list(Adapters.obj(TypedComponentAdapter, TRUE__)))
                .write(writer, customScalarAdapters, value!!.footer)
            writer!!.name("tags")
            Adapters.nullable<List<Tag3?>>(
                Adapters.list(
                    Adapters.nullable<Tag3>(Adapters.obj(TypenameLinkAdapter, TRUE__))
                )
            )
                .write(writer, customScalarAdapters, value!!.tags)
            writer!!.name("ads")
            Adapters.nullable<AdData>(Adapters.obj(AdDataAdapter2, false))
                .write(writer, customScalarAdapters, value!!.ads)
            writer!!.name("podcast")
            Adapters.nullable<PodcastHolder>(Adapters.obj(ShowAdapter, TRUE__))
                .write(writer, customScalarAdapters, value!!.podcast)
            writer!!.name("aiSummary")
            Adapters.nullable<List<AiSummary>>(Adapters.list(Adapters.obj(ComponentAdapter2, TRUE__)))
                .write(writer, customScalarAdapters, value!!.aiSummary)
        }
    }

}
