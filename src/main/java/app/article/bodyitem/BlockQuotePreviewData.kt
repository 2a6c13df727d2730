/*
 * Parses a fixed block quote written in article JSON with Moshi, turns its rich-text nodes into a
 * BlockquoteBodyPart through AppUtils, and exposes a list of composable lambdas that each render
 * one part with BlockQuoteBodyItemPreview. The list is computed once, when the object is first
 * accessed.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import com.priraro.liskov.core.model.articlebody.part.BlockquoteBodyPart
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import app.content2.BlockQuoteFragment
import app.shared.util.AppUtils

internal object BlockQuotePreviewData {

    private val moshi = Moshi.Builder().build()
    /**
     * With an untyped map adapter, JSON objects come back as maps, arrays as lists and strings as
     * String, and the casts below depend on this.
     */
    private val adapter = moshi.adapter<Map<String, Any>>()

    // Preview content built from a sample block quote in article JSON form
    val previews: List<@Composable () -> Unit> = run {
        val data = adapter.fromJson(
            """
{
  "type": "BLOCKQUOTE",
  "text": "Some text for a block quote",
  "textJson": [
      {
        "type": "text",
        "value": "A severe contest between intelligence, which presses forward, and an unworthy, timid ignorance obstructing our progress. Subscript10 Superscript10. Some text "
      },
      {
        "type": "italic",
        "children": [
          {
            "type": "text",
            "value": "for a "
          }
        ]
      },
      {
        "type": "external_link",
        "children": [
          {
            "type": "text",
            "value": "block quote"
          }
        ],
        "attributes": [
          {
            "name": "href",
            "value": "https://block.quote"
          }
        ]
      }
    ]
}
    """,
        ) ?: emptyMap()
        // Both keys must be present with these shapes. A missing key, or the empty map fallback,
        // makes the cast throw while the object is initializing.
        val text = data["text"] as String
        val textJson = data["textJson"] as List<Map<String, *>>
        // Only the converted text nodes are kept, and the part on the next line is built fresh
        // around them.
        val textBodyNodes = AppUtils.toBlockquoteBodyPart(BlockQuoteFragment(text, textJson), true, mutableListOf()).textBodyNodes
        val part = BlockquoteBodyPart("BLOCK_QUOTE", false, textBodyNodes, 10000)
        sequenceOf(part).map { previewPart -> @Composable { previewBlockQuote(previewPart) } }.toList()
    }

    @Composable
    internal fun previewBlockQuote(part: BlockquoteBodyPart) {
        BlockQuoteBodyItemPreview(part)
    }
}
