/*
 * Builds preview data for a book info body part. A JSON sample is parsed with Moshi into a map,
 * and its plain "text" string and structured "textJson" list are read out. Those two values go
 * into a BookInfoComponentFragment, which is wrapped into a BookinfoBodyPart and then run through
 * BodyPartSequence and BodyPartMapper. The list that results is held in previewParts.
 * previewBookInfoBodyItem hands one part straight to BookInfoBodyItemPreview.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import app.adapters.BookInfoComponentFragment
import app.collections.BodyPartMapper
import app.collections.BodyPartSequence
import app.article.ui4.PreviewComposableDispatcher
import app.providers.SingleBodyPartProvider
import com.priraro.liskov.core.model.articlebody.part.BookinfoBodyPart
import com.google.android.gms.internal.measurement.d4_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

@Composable
fun previewBookInfoBodyItem(part: BookinfoBodyPart) {
    BookInfoBodyItemPreview(part)
}

/**
 * The opt-in is needed because Moshi's reified adapter<T>() extension relies on typeOf, which is
 * marked experimental in the standard library.
 */
@OptIn(ExperimentalStdlibApi::class)
val previewParts = run {
    // Sample book info body part, parsed from its JSON form
    val jsonObject = Moshi.Builder().build()
        .adapter<Map<String, Any>>()
        .fromJson(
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
        ) ?: emptyMap()
    // If fromJson gives null, the map is empty and this cast throws, so the sample must keep a
    // string "text" field.
    val text = jsonObject["text"] as String
    // Only the List type is checked at runtime here; the element maps are not verified until they
    // are read.
    @Suppress("UNCHECKED_CAST")
    val textJson = jsonObject["textJson"] as List<Map<String, *>>

    // The part is wrapped in a provider with the count 1, made into a sequence, and mapped with
    // PreviewComposableDispatcher(8) before it is collected into a list.
    BodyPartMapper.toList(
        BodyPartMapper.mapIndexed(
            BodyPartSequence.of(
                SingleBodyPartProvider(
                    BookinfoBodyPart(
                        "BOOK_INFO",
                        false,
                        d4_2.H(
                            BookInfoComponentFragment(text, textJson),
                            true,
                            ArrayList(),
                        ).c,
                        10000,
                    ),
                    1,
                ),
            ),
            PreviewComposableDispatcher(8),
        ),
    )
}
