/*
 * Converts a pull quote between JSON and a PullQuoteComponent with two fields: text, which is
 * required, and textJson, an untyped value. read36 loops over names until one has no branch, then
 * builds the result; write emits both names in the same order.
 */
package app.content2

import app.billing3.Adapters
import app.billing3.Codec
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.missingField
import app.json.JsonReader2
import app.json.JsonWriter2

abstract class TextAdapter2 : Codec<PullQuoteComponent> {
    companion object {
        public val fieldNames: List<String> = listOf(
            "text",
            "textJson",
        )

        /**
         * If text never arrives, missingField is called instead of building the object. textJson
         * may be absent and then stays null; otherwise NullableAnyAdapter keeps whatever JSON
         * value it holds as it is.
         */
        public fun read36(reader: JsonReader2, customScalarAdapters: CustomScalarAdapters):
            PullQuoteComponent {
            var text: String? = null
            var textJson: Any? = null
            while (true) {
                when (reader!!.selectName(
                    TextAdapter2.Companion.fieldNames
                )) {
                    0 -> text = Adapters.StringAdapter.read(reader, customScalarAdapters!!)
                    1 -> textJson = Adapters.NullableAnyAdapter.read(reader, customScalarAdapters!!)
                    else -> return PullQuoteComponent(
                        text = text ?: missingField(
                            reader,
                            "text"
                        ),
                        textJson = textJson,
                    )

                }

            }

        }

        public fun write(
            writer: JsonWriter2,
            customScalarAdapters: CustomScalarAdapters,
            value: PullQuoteComponent
        ) {
            writer!!.name("text")
            Adapters.StringAdapter.write(writer, customScalarAdapters, value!!.text)
            writer!!.name("textJson")
            Adapters.NullableAnyAdapter.write(writer, customScalarAdapters!!, value!!.textJson)
        }
    }

}
