package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import app.billing3.ImmutableSnapshot
import app.cursor.CursorUtil
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class TextAdapter2 : Codec<PullQuoteComponent> {
    companion object {
        /**
         * Index 0 is text and 1 is textJson, matching the when branches in read36.
         */
        public val fieldNames: List<String> = listOf(
            "text",
            "textJson",
        )

        /**
         * text is required, and CursorUtil.missingField is called if the loop ends without it.
         * textJson is optional and kept as Any? without interpretation.
         */
        public fun read36(reader: JsonReader2, customScalarAdapters: ImmutableSnapshot):
            PullQuoteComponent {
            var text: String? = null
            var textJson: Any? = null
            while (true) {
                when (reader!!.selectName(
                    TextAdapter2.Companion.fieldNames
                )) {
                    0 -> text = Adapters.string.read43(reader, customScalarAdapters!!)
                    1 -> textJson = Adapters.nullableAny.read43(reader, customScalarAdapters!!)
                    else -> return PullQuoteComponent(
                        text = text ?: CursorUtil.missingField(
                            reader,
                            "text"
                        ),
                        textJson = textJson,
                    )

                }

            }

        }

        /**
         * Both names are always written, textJson even when it is null.
         */
        public fun write(
            writer: JsonWriter2,
            customScalarAdapters: ImmutableSnapshot,
            value: PullQuoteComponent
        ) {
            writer!!.name("text")
            Adapters.string.write(writer, customScalarAdapters, value!!.text)
            writer!!.name("textJson")
            Adapters.nullableAny.write(writer, customScalarAdapters!!, value!!.textJson)
        }
    }

}
