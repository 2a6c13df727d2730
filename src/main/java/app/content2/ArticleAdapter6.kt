/*
 * Reads and writes an ArticleTeaserFragment as JSON fields through the companion's parse and
 * write. parse matches each incoming name against fieldNames, stores the value in a local, and, at
 * the first selectName result that is not a listed index, checks the two required fields and
 * builds the fragment. write emits all twenty-two names, each followed by its value, with no
 * beginObject or endObject, so the caller opens and closes the object. Nested objects go through
 * the adapters named in each branch, and read and write use the same adapter for each field.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.BrandType

abstract class ArticleAdapter6 : Codec<ArticleTeaserFragment> {
  companion object {
    /**
     * Each index in this list is the number matched in parse's when, so reordering, inserting or
     * removing a name shifts every branch after it; for example, moving "url" to the front would
     * make index 0 store a url into id.
     */
    val fieldNames = listOf("id", "tegId", "url", "rubric", "headline", "flyTitle", "brand", "byline", "dateFirstPublished", "dateline", "dateModified", "datePublished", "dateRevised", "estimatedReadTime", "wordCount", "printHeadline", "contentIdentity", "section", "teaserImage", "leadComponent", "narration", "podcast")
    /**
     * Fields may arrive in any order, and a name seen twice keeps the later value because each
     * branch only reassigns its local. Only id and section are required; any other field that
     * never arrives stays null in the result.
     */
    fun parse(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ArticleTeaserFragment {
      var id: String? = null
      var tegId: String? = null
      var url: String? = null
      var rubric: String? = null
      var headline: String? = null
      var flyTitle: String? = null
      var brand: BrandType? = null
      var byline: String? = null
      var dateFirstPublished: Any? = null
      var dateline: String? = null
      var dateModified: Any? = null
      var datePublished: Any? = null
      var dateRevised: Any? = null
      var estimatedReadTime: Double? = null
      var wordCount: Int? = null
      var printHeadline: String? = null
      var contentIdentity: ContentIdentity3? = null
      var section: Section3? = null
      var teaserImage: TeaserImage8? = null
      var leadComponent: LeadComponent2? = null
      var narration: Narration3? = null
      var podcast: Podcast2? = null
      // The loop has no other exit: it ends only through the else branch, by returning or by
      // throwing.
      while (true) {
        when (reader.selectName(fieldNames)) {
          0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
          1 -> tegId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          2 -> url = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          3 -> rubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          4 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          5 -> flyTitle = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          // A null brand stays null. A string is compared with each BrandType entry's rawValue,
          // and one that matches no entry becomes UNKNOWN__, so parsing does not fail on an
          // unrecognised brand; write then emits UNKNOWN__'s rawValue rather than the string that
          // was read.
          6 -> brand = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)?.let { raw -> BrandType.entries.find { it.rawValue == raw } ?: BrandType.UNKNOWN__ }
          7 -> byline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          // The four date fields go through Adapters.DATE and are kept as Any?, so their runtime
          // type is whatever that adapter returns.
          8 -> dateFirstPublished = Adapters.DATE.read(reader, customScalarAdapters)
          9 -> dateline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          10 -> dateModified = Adapters.DATE.read(reader, customScalarAdapters)
          11 -> datePublished = Adapters.DATE.read(reader, customScalarAdapters)
          12 -> dateRevised = Adapters.DATE.read(reader, customScalarAdapters)
          13 -> estimatedReadTime = Adapters.NullableDoubleAdapter.read(reader, customScalarAdapters)
          14 -> wordCount = Adapters.NullableIntAdapter.read(reader, customScalarAdapters)
          15 -> printHeadline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          16 -> contentIdentity = Adapters.nullable(Adapters.obj(TypedFragmentAdapter4, true)).read(reader, customScalarAdapters)
          // section is the one nested object not wrapped in Adapters.nullable, which matches its
          // check as a required field below.
          17 -> section = Adapters.obj(TegAdapter2, false).read(reader, customScalarAdapters)
          18 -> teaserImage = Adapters.nullable(Adapters.obj(TypedItemAdapter, true)).read(reader, customScalarAdapters)
          19 -> leadComponent = Adapters.nullable(Adapters.obj(TypedNodeAdapter, true)).read(reader, customScalarAdapters)
          20 -> narration = Adapters.nullable(Adapters.obj(TypenameAdapter6, true)).read(reader, customScalarAdapters)
          21 -> podcast = Adapters.nullable(Adapters.obj(ShowAdapter4, true)).read(reader, customScalarAdapters)
          else -> {
            // missingField reports the absent field through the reader; the NullPointerException
            // after it stops parsing even if that call returns, so the constructor below never
            // receives a null id or section.
            if (id == null) {
              missingField(reader, "id")
              throw NullPointerException()
            }
            if (section == null) {
              missingField(reader, "section")
              throw NullPointerException()
            }
            return ArticleTeaserFragment(id, tegId, url, rubric, headline, flyTitle, brand, byline, dateFirstPublished, dateline, dateModified, datePublished, dateRevised, estimatedReadTime, wordCount, printHeadline, contentIdentity, section, teaserImage, leadComponent, narration, podcast)
          }
        }
      }
    }

    /**
     * Every name is written, even when its value is null, because each nullable adapter is handed
     * the null to write. brand is written as its rawValue, so a null brand becomes a null string.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ArticleTeaserFragment) {
      writer.name("id")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
      writer.name("tegId")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.tegId)
      writer.name("url")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.url)
      writer.name("rubric")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.rubric)
      writer.name("headline")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
      writer.name("flyTitle")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.flyTitle)
      writer.name("brand")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.brand?.rawValue)
      writer.name("byline")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.byline)
      writer.name("dateFirstPublished")
      Adapters.DATE.write(writer, customScalarAdapters, value.dateFirstPublished)
      writer.name("dateline")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.dateline)
      writer.name("dateModified")
      Adapters.DATE.write(writer, customScalarAdapters, value.dateModified)
      writer.name("datePublished")
      Adapters.DATE.write(writer, customScalarAdapters, value.datePublished)
      writer.name("dateRevised")
      Adapters.DATE.write(writer, customScalarAdapters, value.dateRevised)
      writer.name("estimatedReadTime")
      Adapters.NullableDoubleAdapter.write(writer, customScalarAdapters, value.estimatedReadTime)
      writer.name("wordCount")
      Adapters.NullableIntAdapter.write(writer, customScalarAdapters, value.wordCount)
      writer.name("printHeadline")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.printHeadline)
      writer.name("contentIdentity")
      Adapters.nullable(Adapters.obj(TypedFragmentAdapter4, true)).write(writer, customScalarAdapters, value.contentIdentity)
      writer.name("section")
      // Written without the nullable wrapper, mirroring parse, which requires section.
      Adapters.obj(TegAdapter2, false).write(writer, customScalarAdapters, value.section)
      writer.name("teaserImage")
      Adapters.nullable(Adapters.obj(TypedItemAdapter, true)).write(writer, customScalarAdapters, value.teaserImage)
      writer.name("leadComponent")
      Adapters.nullable(Adapters.obj(TypedNodeAdapter, true)).write(writer, customScalarAdapters, value.leadComponent)
      writer.name("narration")
      Adapters.nullable(Adapters.obj(TypenameAdapter6, true)).write(writer, customScalarAdapters, value.narration)
      writer.name("podcast")
      Adapters.nullable(Adapters.obj(ShowAdapter4, true)).write(writer, customScalarAdapters, value.podcast)
    }
  }
}
