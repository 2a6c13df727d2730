/*
 * Decodes an article body component in two stages: it first reads __typename and type, then parses
 * the same object again with the fragment adapter for the matching component type. Only the
 * fragment whose possible type matches __typename is read, and every other fragment stays null.
 * toJson writes the two shared keys and then lets each non-null fragment's adapter write its own
 * fields into the same object. The typename must be known before any fragment can be chosen.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.possibleTypes
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

import app.schema.ComponentType

object BodyComponentAdapter : Adapter<ArticleBody> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ArticleBody {

        var typename: String? = null
        var type: ComponentType? = null

        while (true) {
            when (reader.selectName(KEYS)) {
                0 -> typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                // type is read with the non-null string adapter, so the raw JSON value must be a
                // string.
                1 -> type = Adapters.StringAdapter.fromJson(reader, customScalarAdapters).let { rawValue ->
                    // Unrecognised values fall back to UNKNOWN__
                    ComponentType.entries.find { it.rawValue == rawValue } ?: ComponentType.UNKNOWN__
                }
                else -> break
            }
        }

        val _type = type

        // Without __typename no fragment can be chosen, so this fails straight away with
        // IllegalStateException rather than through missingField.
        val _typename = typename ?: throw IllegalStateException("__typename was not found")

        // These variables and deferred fragment ids are passed to each possible-type check made by
        // letIf below.
        val variables = customScalarAdapters.falseVariables
        val deferredFragmentIds = customScalarAdapters.deferredFragmentIdentifiers

        // Rewinds and reads the fragment only when the typename matches the given possible type
        fun <T> letIf(possibleType: String, read: () -> T): T? =
            if (possibleTypes(possibleType).evaluate(variables, _typename, deferredFragmentIds, null)) {
                // The first loop has already advanced past the fields it read, so the fragment
                // adapter needs the reader back at the object's start to see every field.
                reader.rewind()
                read()
            } else {
                null
            }

        // For example, a __typename of "ImageComponent" sets only imageComponentFragment, read
        // through ImageAdapter6, and leaves the other ten fragments null.
        return ArticleBody(
            typename = _typename,
            blockQuoteComponentFragment = letIf("BlockQuoteComponent") {
                TextBlockAdapter.fromJson(reader, customScalarAdapters)
            },
            bookInfoComponentFragment = letIf("BookInfoComponent") {
                TextComponentAdapter.fromJson(reader, customScalarAdapters)
            },
            paragraphComponentFragment = letIf("ParagraphComponent") {
                ParagraphAdapter.read(reader, customScalarAdapters)
            },
            pullQuoteComponentFragment = letIf("PullQuoteComponent") {
                TextAdapter2.read36(reader, customScalarAdapters)
            },
            crossheadComponentFragment = letIf("CrossheadComponent") {
                TextAdapter.read(reader, customScalarAdapters)
            },
            orderedListComponentFragment = letIf("OrderedListComponent") {
                ItemsAdapter2.readItems(reader, customScalarAdapters)
            },
            unorderedListComponentFragment = letIf("UnorderedListComponent") {
                ItemsAdapter.readItems(reader, customScalarAdapters)
            },
            infoboxComponentFragment = letIf("InfoboxComponent") {
                ComponentsAdapter.read(reader, customScalarAdapters)
            },
            imageComponentFragment = letIf("ImageComponent") {
                ImageAdapter6.read(reader, customScalarAdapters)
            },
            videoComponentFragment = letIf("VideoComponent") {
                ImageLinkAdapter.parse(reader, customScalarAdapters)
            },
            infographicComponentFragment = letIf("InfographicComponent") {
                ImageFieldsAdapter.read23(reader, customScalarAdapters)
            },
            type = _type ?: missingField(reader, "type"),
        )
    }

    /**
     * No fragment is wrapped under a key of its own, so its fields sit beside __typename and type
     * in one flat object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ArticleBody) {
        writer.name("__typename")
        Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("type")
        // The enum is written as its raw string, so UNKNOWN__ is written as its own raw value and
        // not as the value that was read.
        writer.value(value.type.rawValue)
        value.blockQuoteComponentFragment?.run { TextBlockAdapter.toJson(writer, customScalarAdapters, this) }
        value.bookInfoComponentFragment?.run { TextComponentAdapter.toJson(writer, customScalarAdapters, this) }
        value.paragraphComponentFragment?.run { ParagraphAdapter.write(writer, customScalarAdapters, this) }
        value.pullQuoteComponentFragment?.run { TextAdapter2.write(writer, customScalarAdapters, this) }
        value.crossheadComponentFragment?.run { TextAdapter.write(writer, customScalarAdapters, this) }
        value.orderedListComponentFragment?.run { ItemsAdapter2.writeItems(writer, customScalarAdapters, this) }
        value.unorderedListComponentFragment?.run { ItemsAdapter.writeItems(writer, customScalarAdapters, this) }
        value.infoboxComponentFragment?.run { ComponentsAdapter.write(writer, customScalarAdapters, this) }
        value.imageComponentFragment?.run { ImageAdapter6.write(writer, customScalarAdapters, this) }
        value.videoComponentFragment?.run { ImageLinkAdapter.write(writer, customScalarAdapters, this) }
        value.infographicComponentFragment?.run { ImageFieldsAdapter.write(writer, customScalarAdapters, this) }
    }

    /**
     * The order must match the indices in fromJson: 0 is __typename and 1 is type.
     */
    val KEYS: List<String> = listOf("__typename", "type")
}
