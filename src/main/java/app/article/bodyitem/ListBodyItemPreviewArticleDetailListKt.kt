/*
 * Builds preview composables for list body items from an inline JSON sample of a three-item
 * ordered list. Moshi parses the JSON into a generic map, which is passed to c4_2.l, whose result
 * is typed as BulletListBodyPart. That part is wrapped in a single preview lambda.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import com.priraro.liskov.core.model.articlebody.part.BulletListBodyPart
import com.google.android.gms.internal.measurement.c4_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import kotlin.reflect.typeOf

val ListBodyItemPreviewArticleDetailList: List<@Composable () -> Unit> =
    run {
        // Item 1 mixes text and link nodes, item 2 has only text and item 3 only a link, so the
        // preview covers each textJson shape.
        val json =
            """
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
        // Parsing runs once, when this top-level property is initialized, not on every
        // recomposition, and malformed JSON would throw at that point.
        val map =
            Moshi.Builder().build()
                .adapter<Map<String, Any>>(typeOf<Map<String, Any>>())
                .fromJson(json)
        // A null parse result becomes an empty map, so the call always gets a non-null argument.
        val part: BulletListBodyPart = c4_2.l(map ?: emptyMap())
        // The sequence yields exactly one preview entry, and each extra part added here adds one
        // more preview.
        sequenceOf(part)
            .map { @Composable { ListBodyItemPreview(it) } }
            .toList()
    }
