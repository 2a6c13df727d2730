/*
 * Builds preview composables from an inline JSON block quote sample. Moshi parses the sample into
 * a generic map, and its plain text and rich text nodes are turned into text parts. Those parts
 * are wrapped in a BlockquoteBodyPart, and each part becomes a lambda that calls
 * BlockQuoteBodyItemPreview. The list is built once, when the top-level property is initialised.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.google.android.gms.internal.measurement.d4_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import textparsing.RichTextJson

/**
 * The sample nests plain text, italic and external link nodes, and its link carries an href
 * attribute, so one preview covers several styling paths.
 */
private const val BLOCK_QUOTE_JSON =
    "\n{\n  \"type\": \"BLOCKQUOTE\",\n  \"text\": \"Some text for a block quote\",\n  \"textJson\": [\n      {\n        \"type\": \"text\",\n        \"value\": \"A severe contest between intelligence, which presses forward, and an unworthy, timid ignorance obstructing our progress. Subscript10 Superscript10. Some text \"\n      },\n      {\n        \"type\": \"italic\",\n        \"children\": [\n          {\n            \"type\": \"text\",\n            \"value\": \"for a \"\n          }\n        ]\n      },\n      {\n        \"type\": \"external_link\",\n        \"children\": [\n          {\n            \"type\": \"text\",\n            \"value\": \"block quote\"\n          }\n        ],\n        \"attributes\": [\n          {\n            \"name\": \"href\",\n            \"value\": \"https://block.quote\"\n          }\n        ]\n      }\n    ]\n}\n    "

// One preview per sample block quote parsed from the JSON above
@OptIn(ExperimentalStdlibApi::class)
val BlockQuoteBodyItemPreviewArticleDetailBlockQuote: List<@Composable () -> Unit> = run {
    val moshi = Moshi.Builder().build()
    // If parsing yields null, the fallback is an empty map and the casts below then throw, so the
    // sample must hold both keys.
    val jsonParse = moshi.adapter<Map<String, Any>>().fromJson(BLOCK_QUOTE_JSON) ?: emptyMap()
    val text = jsonParse["text"] as String
    @Suppress("UNCHECKED_CAST")
    val textJson = jsonParse["textJson"] as List<Map<String, *>>
    // Only the textParts of the returned value are used.
    val textParts = d4_2.G(RichTextJson(text, textJson), true, ArrayList()).textParts
    val part = BlockquoteBodyPart("BLOCK_QUOTE", false, textParts, 10000)
    // The explicit type arguments make each mapped lambda a composable function type.
    sequenceOf(part)
        .map<BlockquoteBodyPart, @Composable () -> Unit> { bodyPart ->
            { BlockQuoteBodyItemPreview(bodyPart) }
        }
        .toList()
}
