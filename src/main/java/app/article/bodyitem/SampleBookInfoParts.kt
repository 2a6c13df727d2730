/*
 * Builds one preview entry at first use by parsing a fixed JSON book-info payload with Moshi. That
 * payload passes through BookInfoComponent and toBookinfoBodyPart to get text parts. The parts are
 * repackaged into a BookinfoBodyPart and wrapped as a composable lambda.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import app.content2.BookInfoComponent
import app.parsing.toBookinfoBodyPart
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@OptIn(ExperimentalStdlibApi::class)
val samples = run {
    val json =
        """
{
  "type": "BOOKINFO",
  "text": "Some text for book info. Extra text.",
  "textJson": [
      {
        "type": "external_link",
        "children": [
          {
            "type": "bold",
            "children": [
              {
                "type": "text",
                "value": "Some text for book info."
              }
            ]
          }
        ],
        "attributes": [
          {
            "name": "href",
            "value": "https://book.info"
          }
        ]
      },
      {
        "type": "text",
        "value": " Extra text."
      }
    ]
}
    """

    // A null parse result becomes an empty map, but the casts below then throw because "text" is
    // absent.
    val map = Moshi.Builder().build().adapter<Map<String, Any?>>().fromJson(json) ?: emptyMap()

    val component = BookInfoComponent(
        map["text"] as String,
        map["textJson"] as List<Map<String, *>>
    )

    // Only the text parts of this result are kept; the part is rebuilt below with its own type
    // string and id.
    val parsed = component.toBookinfoBodyPart(true, ArrayList())
    val textParts = parsed.textParts

    val bodyPart: BookinfoBodyPart =
        BookinfoBodyPart(
            "BOOK_INFO",
            false,
            textParts,
            id = 10_000
        )

    // A one-element list, so callers receive exactly one preview composable.
    sequenceOf(bodyPart)
        .map { part -> @Composable { BookInfoBodyItemPreview(part) } }
        .toList()
}
