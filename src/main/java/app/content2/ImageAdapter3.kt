/*
 * Reads and writes Overrides2, whose only field is an optional image parsed by ImageAdapter2.
 * Reading stops at the first name selectName does not match and does not fail when the image is
 * absent. Writing always emits the image name.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import app.json.JsonReader2
import app.json.JsonWriter2

object ImageAdapter3: Codec<Overrides2> {
    val RESPONSE_NAMES: List<String> = listOf("image")

    override fun read(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters): Overrides2 {
        var image: ImageContent? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // The nullable wrapper turns a JSON null into a null image, and the result is cast
                // to ImageContent?.
                0 -> image = Adapters.nullable(Adapters.obj(ImageAdapter2, true)).read(reader, customScalarAdapters) as ImageContent?
                else -> break@loop
            }
        }
        // If image never appeared, Overrides2 gets null.
        return Overrides2(image)
    }

    override fun write(writer: JsonWriter2, customScalarAdapters: CustomScalarAdapters, value: Overrides2) {
        writer.name("image")
        Adapters.nullable(Adapters.obj(ImageAdapter2, true)).write(writer, customScalarAdapters, value.image)
    }
}
