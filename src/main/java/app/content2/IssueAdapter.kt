/*
 * Maps an EditionFragment to and from JSON. readIssue walks the object's keys against FIELD_NAMES,
 * decodes enum strings into EditionTypeHolder and RegionTypeHolder, and nests CoverAdapter,
 * LeadComponentAdapter and SectionAdapter for the object fields. After the loop it rejects the
 * object if id, tegId, datePublished, editionType or issueDate never appeared. write emits all
 * twelve keys and turns the enums back into raw strings. Both functions live in the companion
 * object, so callers use them without an instance.
 */
package app.content2

import com.apollographql.apollo.api.missingField
import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import app.schema.EditionTypeHolder
import app.schema.RegionTypeHolder

internal abstract class IssueAdapter : Codec<EditionFragment> {
  companion object {
    /**
     * A name's position in this list is the index selectName returns and the when branches match
     * on, so entries must stay in step with readIssue's branches.
     */
    val FIELD_NAMES: List<String> = listOf(
      "id",
      "tegId",
      "headline",
      "flyTitle",
      "datePublished",
      "editionType",
      "issueDate",
      "rubric",
      "region",
      "cover",
      "squareCover",
      "sections"
    )

    fun readIssue(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): EditionFragment {
      var id: String? = null
      var tegId: String? = null
      var headline: String? = null
      var flyTitle: String? = null
      var datePublished: Any? = null
      var editionType: EditionTypeHolder? = null
      var issueDate: Any? = null
      var rubric: String? = null
      var region: RegionTypeHolder? = null
      var cover: Cover? = null
      var squareCover: SquareCoverHolder? = null
      var sections: List<Section?>? = null
      
      loop@ while (true) {
        when (reader.selectName(FIELD_NAMES)) {
          0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
          1 -> tegId = Adapters.StringAdapter.read(reader, customScalarAdapters)
          2 -> headline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          3 -> flyTitle = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          4 -> datePublished = Adapters.AnyAdapter.read(reader, customScalarAdapters)
          // An editionType string that safeValueOf does not recognise becomes UNKNOWN__ rather
          // than null, so the missingField check below fires only when the key is absent, not when
          // its value is unrecognised.
          5 -> {
            val tmp0 = Adapters.StringAdapter.read(reader,
                customScalarAdapters)
            editionType = EditionTypeHolder.safeValueOf(tmp0)
            if (editionType == null) {
              editionType = EditionTypeHolder.UNKNOWN__
            }
          }
          6 -> issueDate = Adapters.AnyAdapter.read(reader, customScalarAdapters)
          7 -> rubric = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
          // A null region stays null. A non-null string is matched against knownValues by
          // rawValue, so a value such as "XYZ" that matches none becomes UNKNOWN__ and the
          // original text is dropped.
          8 ->
              region = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
              ?.let { raw -> RegionTypeHolder.knownValues().find { it.rawValue == raw } ?: RegionTypeHolder.UNKNOWN__ }
          9 -> cover = Adapters.nullable(Adapters.obj(
              CoverAdapter, true)).read(reader, customScalarAdapters)
          10 -> squareCover = Adapters.nullable(Adapters.obj(
              LeadComponentAdapter, true)).read(reader, customScalarAdapters)
          // Both the list and each of its elements may be null, so both levels are wrapped in
          // nullable.
          11 -> sections = Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(
              SectionAdapter)))).read(reader, customScalarAdapters)
          else -> break@loop
        }
      }
      
      // These five are the only required fields. missingField throws on the first one that is
      // absent, and passing each check lets that field go to the constructor as non-null.
      if (id == null) {
        missingField(reader, "id")
      }
      if (tegId == null) {
        missingField(reader, "tegId")
      }
      if (datePublished == null) {
        missingField(reader, "datePublished")
      }
      if (editionType == null) {
        missingField(reader, "editionType")
      }
      if (issueDate == null) {
        missingField(reader, "issueDate")
      }
      return EditionFragment(
        id = id,
        tegId = tegId,
        headline = headline,
        flyTitle = flyTitle,
        datePublished = datePublished,
        editionType = editionType,
        issueDate = issueDate,
        rubric = rubric,
        region = region,
        cover = cover,
        squareCover = squareCover,
        sections = sections
      )
    }

    /** Writes the fields that [readIssue] reads, in the same order, into the object being written. */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: EditionFragment) {
      writer.name("id")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.id)
      writer.name("tegId")
      Adapters.StringAdapter.write(writer, customScalarAdapters, value.tegId)
      writer.name("headline")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.headline)
      writer.name("flyTitle")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.flyTitle)
      writer.name("datePublished")
      Adapters.AnyAdapter.write(writer, customScalarAdapters, value.datePublished)
      writer.name("editionType")
      // editionType is non-null here, so its rawValue goes straight to writer.value without a
      // string adapter.
      writer.value(value.editionType.rawValue)
      writer.name("issueDate")
      Adapters.AnyAdapter.write(writer, customScalarAdapters, value.issueDate)
      writer.name("rubric")
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.rubric)
      writer.name("region")
      // A region read as UNKNOWN__ is written back as UNKNOWN__'s rawValue, not the string that
      // was read. A null region reaches the nullable adapter as null.
      Adapters.NullableStringAdapter.write(writer, customScalarAdapters, value.region?.rawValue)
      writer.name("cover")
      // Uses the same adapter construction as readIssue's cover branch; squareCover below does the
      // same with its own branch.
      Adapters.nullable(Adapters.obj(CoverAdapter, true)).write(writer, customScalarAdapters, value.cover)
      writer.name("squareCover")
      Adapters.nullable(Adapters.obj(LeadComponentAdapter, true)).write(writer, customScalarAdapters, value.squareCover)
      writer.name("sections")
      @Suppress("UNCHECKED_CAST")
      Adapters.nullable(Adapters.list(Adapters.nullable(Adapters.obj(SectionAdapter))))
        .write(writer, customScalarAdapters, value.sections as List<Section?>?)
    }
  }
}
