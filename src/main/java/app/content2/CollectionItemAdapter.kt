/*
 * Converts a polymorphic collection item between JSON and Component4. fromJson first scans the
 * object for __typename, type and ads. Then, for each fragment whose type condition matches the
 * typename, it rewinds the reader and lets that fragment's adapter parse the whole object again.
 * Fragments that do not match stay null. toJson writes the three shared fields and then lets each
 * non-null fragment adapter add its own fields to the same open object, so the caller must already
 * have begun that object.
 */
package app.content2

import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import app.schema.ContentType

object CollectionItemAdapter : Adapter<Component4> {
  /**
   * selectName returns an index into this list, so the 0, 1 and 2 branches below depend on this
   * exact order.
   */
  val RESPONSE_NAMES = listOf("__typename", "type", "ads")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Component4 {
    var __typename: String? = null
    var type: ContentType? = null
    var ads: AdData? = null
    // The loop stops at the first index outside 0..2, which is how the end of the known fields is
    // reached.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> {
          // An unrecognised raw string becomes UNKNOWN__ instead of failing, but a JSON null
          // throws through the !! operator.
          type = reader.nextString()!!.let { rawValue ->
            ContentType.entries.find { it.rawValue == rawValue } ?: ContentType.UNKNOWN__
          }
        }
        // The nullable wrapper lets a JSON null come back as a null adsFragment.
        2 -> ads = AdDataAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Each matching fragment re-reads the same object from its start
    return Component4(
        __typename = __typename ?: throw IllegalStateException("__typename was not found"),
        adsFragment = ads,
        gobbetFragment = if (possibleTypes("GobbetCollection").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          // The scan above has already consumed fields, so without the rewind the fragment adapter
          // would start partway through the object.
          reader.rewind()
          ArticleAdapter7.readFrom(reader, customScalarAdapters)
        } else null,
        chunkFragment = if (possibleTypes("Chunk").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          ArticleAdapter.read25(reader, customScalarAdapters)
        } else null,
        zingerFragment = if (possibleTypes("Zinger").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          ArticleFragmentAdapter2.read(reader, customScalarAdapters)
        } else null,
        interactiveFragment = if (possibleTypes("Game").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          TeaserAdapter2.read(reader, customScalarAdapters)
        } else null,
        linkedArticleFragment = if (possibleTypes("LinkedArticle").evaluate(customScalarAdapters.falseVariables, __typename!!, customScalarAdapters.deferredFragmentIdentifiers, null)) {
          reader.rewind()
          LinkedArticleAdapter.read(reader, customScalarAdapters)
        } else null,
        type = type ?: missingField(reader, "type")
    )
  }

  /**
   * The output has no typename check: it writes whichever fragments are present on the value.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Component4) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("type")
    writer.value(value.type.rawValue)
    writer.name("ads")
    AdDataAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.adsFragment)

    value.gobbetFragment?.also {
      ArticleAdapter7.writeTo(writer, customScalarAdapters, value = it)
    }

    value.chunkFragment?.also {
      ArticleAdapter.write(writer, customScalarAdapters, value = it)
    }

    value.zingerFragment?.also {
      ArticleFragmentAdapter2.write(writer, customScalarAdapters, value = it)
    }

    value.interactiveFragment?.also {
      TeaserAdapter2.write(writer, customScalarAdapters, value = it)
    }

    value.linkedArticleFragment?.also {
      LinkedArticleAdapter.write(writer, customScalarAdapters, value = it)
    }
  }
}
