/*
 * Reads and writes ChunkFragment objects as JSON with nine named fields. The image, audio and
 * component sub-objects go to their own adapters wrapped by Adapters.obj, and the optional ones
 * also by Adapters.nullable. read25 stores each field in a local as its name is matched and builds
 * the result once matching stops. write emits the same names in the same order as responseNames.
 */
package app.content2

import app.billing3.Adapters
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2
import com.apollographql.apollo.api.missingField

object ArticleAdapter {
    /**
     * The position of each name in this list is the index that selectName returns, and the when
     * branches in read25 depend on it. Reordering entries therefore requires renumbering those
     * branches.
     */
    val responseNames = listOf(
        "id",
        "sourceId",
        "dateModified",
        "headline",
        "teaserHeadline",
        "leadImage",
        "teaserImage",
        "audio",
        "components"
    )

    /**
     * Fields may arrive in any order, and a name matched twice overwrites the earlier value.
     */
    fun read25(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): ChunkFragment {
        var id: String? = null
        var sourceId: String? = null
        var dateModified: Any? = null
        var headline: String? = null
        var teaserHeadline: String? = null
        var leadImage: LeadImage? = null
        var teaserImage: TeaserImage2? = null
        var audio: Audio3? = null
        var components: List<Component3>? = null
        while (true) {
            // Any result outside 0 to 8 breaks out of the loop and ends the read of this object.
            when (reader.selectName(responseNames)) {
                0 -> id = Adapters.StringAdapter.read(reader, customScalarAdapters)
                1 -> sourceId = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                2 -> dateModified = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters)
                3 -> headline = Adapters.StringAdapter.read(reader, customScalarAdapters)
                4 -> teaserHeadline = Adapters.NullableStringAdapter.read(reader, customScalarAdapters)
                // The NarrationAdapter result is cast to LeadImage?, so a decoded value of any
                // other type throws ClassCastException here.
                5 -> leadImage = Adapters.nullable(Adapters.obj(NarrationAdapter, true)).read(reader, customScalarAdapters) as LeadImage?
                6 -> teaserImage = Adapters.nullable(Adapters.obj(TypenameFragmentAdapter4, true)).read(reader, customScalarAdapters)
                7 -> audio = Adapters.nullable(Adapters.obj(ContentWrapperAdapter, true)).read(reader, customScalarAdapters)
                // Unlike the other object fields, components is not wrapped in Adapters.nullable.
                8 -> components = Adapters.list(Adapters.obj(ParagraphComponentAdapter, true)).read(reader, customScalarAdapters)
                else -> break
            }
        }
        // id, headline and components are required. If any of them is still null, missingField is
        // called with the reader and that field name, and the object is not built. The other six
        // fields may be null.
        return ChunkFragment(
            id = id ?: missingField(reader, "id"),
            sourceId = sourceId,
            dateModified = dateModified,
            headline = headline ?: missingField(reader, "headline"),
            teaserHeadline = teaserHeadline,
            leadImage = leadImage,
            teaserImage = teaserImage,
            audio = audio,
            components = components ?: missingField(reader, "components")
        )
    }

    /**
     * All nine names are written unconditionally, including those whose value is null. Each field
     * uses the same adapter that read25 uses for it.
     */
    fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: ChunkFragment) {
        writer.name("id")
        Adapters.StringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.id
        )
        writer.name("sourceId")
        Adapters.NullableStringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.sourceId
        )
        writer.name("dateModified")
        Adapters.NullableAnyAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.dateModified
        )
        writer.name("headline")
        Adapters.StringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.headline
        )
        writer.name("teaserHeadline")
        Adapters.NullableStringAdapter.write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.teaserHeadline
        )
        writer.name("leadImage")
        Adapters.nullable(Adapters.obj(NarrationAdapter, true)).write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.leadImage
        )
        writer.name("teaserImage")
        Adapters.nullable(Adapters.obj(TypenameFragmentAdapter4, true)).write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.teaserImage
        )
        writer.name("audio")
        Adapters.nullable(Adapters.obj(ContentWrapperAdapter, true)).write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.audio
        )
        writer.name("components")
        Adapters.list(Adapters.obj(ParagraphComponentAdapter, true)).write(
            writer = writer,
            customScalarAdapters = customScalarAdapters,
            value = value.components
        )
    }
}
