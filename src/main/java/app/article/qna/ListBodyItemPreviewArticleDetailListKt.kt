/*
 * Builds preview data for ordered lists by parsing an embedded JSON list definition, turning it
 * into a body part and mapping it into items. Each item is then rendered inside the app theme. The
 * items are computed once, when this file's top-level properties are first initialised, and every
 * preview call reuses them.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import app.support2.AppUtils
import app.ui.theme.LiskovTheme
import app.article.body.BodyPartSequence
import app.article.body.SingleBodyPartProvider

@Composable
fun ListBodyItemPreviewArticleDetailList() {
    LiskovTheme {
        // Each mapped item is drawn in turn within one themed scope, so all the items appear
        // together.
        previewItems.forEach { part ->
            ListBodyItemPreview(part)
        }
    }
}

@OptIn(ExperimentalStdlibApi::class)
val previewItems = run {
    // Three items cover the text shapes: plain text followed by a link, plain text alone, and text
    // wrapped entirely in a link; each item's text field repeats its visible text.
    val json = """
{
  "type": "ORDERED_LIST",
  "items": [
    {
      "annotations": [],
      "text": "Some text for ordered list item 1",
      "textJson": [
        {
          "type": "text",
          "value": "Some text for "
        },
        {
          "type": "external_link",
          "children": [
            {
              "type": "text",
              "value": "ordered list item 1"
            }
          ],
          "attributes": [
            {
              "name": "href",
              "value": "https://ordered.list.item.1"
            }
          ]
        }
      ]
    },
    {
      "text": "Some text for ordered list item 2",
      "annotations": [],
      "textJson": [
        {
          "type": "text",
          "value": "Some text for ordered list item 2"
        }
      ]
    },
    {
      "annotations": [],
      "text": "Some text for ordered list item 3",
      "textJson": [
        {
          "type": "external_link",
          "children": [
            {
              "type": "text",
              "value": "Some text for ordered list item 3"
            }
          ],
          "attributes": [
            {
              "name": "href",
              "value": "https://ordered.list.item.3"
            }
          ]
        }
      ]
    }
  ]
}
    """
    val moshi = Moshi.Builder().build()
    // Parsing into a generic map avoids a typed schema here; fromJson returns null for a JSON
    // null, which the next line turns into an empty map.
    val map = moshi.adapter<Map<String, Any>>().fromJson(json)
    val part = AppUtils.parseBulletList(map ?: emptyMap())
    // The single part is wrapped as a one-part sequence, mapped to renderable items, and collected
    // into a list.
    BodyPartSequence.of(SingleBodyPartProvider(part, 1))
        .map(BodyPartMapper(3))
        .toList()
}
