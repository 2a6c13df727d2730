/*
 * Follows the same flow as the block quote preview, but for a pull quote. The embedded JSON, one
 * plain text node followed by a link, is parsed, converted by AppUtils.toPullquoteBodyPart, and
 * wrapped as a one-item list of composables that render PullQuoteBodyItemPreview.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import com.priraro.liskov.core.model.articlebody.part.PullquoteBodyPart
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import app.content2.PullQuoteComponent
import app.shared.util.AppUtils

internal object PullQuotePreviewData {

    private val moshi = Moshi.Builder().build()
    private val adapter = moshi.adapter<Map<String, Any>>()

    // Preview content built from a sample pull quote in article JSON form
    val previews: List<@Composable () -> Unit> = run {
        val data = adapter.fromJson(
            """
{
  "type": "PULLQUOTE",
  "text": "Some text for a pull quote",
  "textJson": [
    {
      "type": "text",
      "value": "A severe contest between intelligence, which presses forward, and an unworthy, timid ignorance obstructing our progress. Subscript10 Superscript10. Some text for a "
    },
    {
      "type": "external_link",
      "children": [
        {
          "type": "text",
          "value": "pull quote"
        }
      ],
      "attributes": [
        {
          "name": "href",
          "value": "https://pull.quote"
        }
      ]
    }
  ]
}
    """,
        ) ?: emptyMap()
        val text = data["text"] as String
        val textJson = data["textJson"] as List<Map<String, *>>
        // Only textBodyNodes is taken from the converted component. The PullquoteBodyPart on the
        // next line is built fresh around it.
        val textBodyNodes = AppUtils.toPullquoteBodyPart(PullQuoteComponent(text, textJson), true, mutableListOf()).textBodyNodes
        val part = PullquoteBodyPart("PULL_QUOTE", false, textBodyNodes, 10000)
        // Mapping a single-element sequence yields a list of exactly one lambda, and that lambda
        // captures its own part.
        sequenceOf(part).map { previewPart -> @Composable { previewPullQuote(previewPart) } }.toList()
    }

    @Composable
    internal fun previewPullQuote(pullquoteBodyPart: PullquoteBodyPart) {
        PullQuoteBodyItemPreview(pullquoteBodyPart)
    }
}
