/*
 * Builds preview content for a pull quote. An inline JSON sample is parsed by Moshi into a generic
 * map, and its plain text and its rich textJson nodes are read out. These are converted into the
 * content of a PullquoteBodyPart. Each part is then wrapped in a composable that calls
 * PullQuoteBodyItemPreview. All of this runs once, when the object is first initialised, and every
 * caller shares the resulting list.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import app.adapters.PullQuoteBodyPart
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.google.android.gms.internal.measurement.d4_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

object PullQuoteBodyItemSingletons {
    // Preview content: a pull quote parsed from an inline JSON sample
    @OptIn(ExperimentalStdlibApi::class)
    val pullQuoteBodyItemPreview: List<@Composable () -> Unit> = run {
        // The sample has a plain text field and a textJson array. The array holds a text node
        // followed by an external_link node, whose children carry the link text and whose
        // attributes carry its href.
        val json = "\n" +
            "{\n" +
            "  \"type\": \"PULLQUOTE\",\n" +
            "  \"text\": \"Some text for a pull quote\",\n" +
            "  \"textJson\": [\n" +
            "    {\n" +
            "      \"type\": \"text\",\n" +
            "      \"value\": \"A severe contest between intelligence, which presses forward, and an unworthy, timid ignorance obstructing our progress. Subscript10 Superscript10. Some text for a \"\n" +
            "    },\n" +
            "    {\n" +
            "      \"type\": \"external_link\",\n" +
            "      \"children\": [\n" +
            "        {\n" +
            "          \"type\": \"text\",\n" +
            "          \"value\": \"pull quote\"\n" +
            "        }\n" +
            "      ],\n" +
            "      \"attributes\": [\n" +
            "        {\n" +
            "          \"name\": \"href\",\n" +
            "          \"value\": \"https://pull.quote\"\n" +
            "        }\n" +
            "      ]\n" +
            "    }\n" +
            "  ]\n" +
            "}\n" +
            "    "
        // Moshi's generic adapter returns JSON objects as maps and arrays as lists, which is why
        // textJson can be cast to a list of maps below.
        val jsonParse = Moshi.Builder().build().adapter<Map<String, Any>>().fromJson(json) ?: emptyMap()
        val text = jsonParse["text"] as String
        @Suppress("UNCHECKED_CAST")
        val textJson = jsonParse["textJson"] as List<Map<String, *>>
        // The content is the c property of the value d4_2.K returns for an adapter part built from
        // the text and the textJson nodes.
        val pullQuote = PullquoteBodyPart(
            blockType = "PULL_QUOTE",
            hasHeader = false,
            content = d4_2.K(PullQuoteBodyPart(text, textJson), true, ArrayList()).c,
            position = 10000,
        )
        // Mapping a one-element sequence gives exactly one preview composable, and that composable
        // captures its own part.
        sequenceOf(pullQuote)
            .map { part ->
                @Composable {
                    PullQuoteBodyItemPreview(part)
                }
            }
            .toList()
    }
}
