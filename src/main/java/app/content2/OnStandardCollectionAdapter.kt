package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.cursor.CursorUtil
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class OnStandardCollectionAdapter : Codec<OnStandardCollection> {
    companion object {
        /**
         * The when-branch indices below follow this list's order, so reordering it remaps fields.
         */
        val RESPONSE_NAMES = listOf("cta", "items")

        fun fromJson(
            reader: JsonReader2,
            customScalarAdapters: ImmutableSnapshot
        ): OnStandardCollection {
            var cta: Cta? = null
            var items: List<TypedItem>? = null
            // Any index other than 0 or 1 ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> cta =
                            Adapters.c(TypenameFragmentAdapter3, true)
                                .read43(reader, customScalarAdapters)
                    1 -> items =
                            Adapters.a(
                                Adapters.c(TypedItemAdapter2, true)
                            ).read43(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Both keys are required; if either never appeared, missingField is called for it.
            return OnStandardCollection(
                cta = cta ?: CursorUtil.missingField(reader, "cta"),
                items = items ?: CursorUtil.missingField(reader, "items")
            )
        }

        /**
         * Writes cta then items, the same order as RESPONSE_NAMES.
         */
        fun toJson(
            writer: JsonWriter2,
            customScalarAdapters: ImmutableSnapshot,
            value: OnStandardCollection
        ) {
            writer.name("cta")
            Adapters.c(TypenameFragmentAdapter3, true).write(writer, customScalarAdapters, value.cta)

            writer.name("items")
            Adapters.a(
                Adapters.c(TypedItemAdapter2, true)
            ).u(writer, customScalarAdapters, value.items)

        }
    }
}
