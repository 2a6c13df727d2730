/*
 * Builds sample info-box article data for Compose previews from an embedded JSON document and
 * renders a given info-box part. The JSON is parsed by Moshi into untyped maps and lists. Each
 * component is converted by its "type" field into a body part through the AppUtils converters, and
 * the results are wrapped in one InfoBoxBodyPart. That part is then expanded into preview items
 * through ItemFactory and SequenceUtils. The article value is computed once, when the object is
 * first initialized, and is not recomputed afterwards.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import app.compose4.PreviewDispatcher
import app.content2.BlockQuoteFragment
import app.content2.BookInfoComponent
import app.content2.CrossheadComponent
import app.content2.ParagraphComponentFragment
import app.content2.PullQuoteComponent
import app.queries.ArticleItem
import app.queries.ItemFactory
import app.queries.SequenceUtils
import app.shared.util.AppUtils
import app.typed.Sized
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.google.android.gms.internal.measurement.c4_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

/**
 * Unchecked casts are suppressed because Moshi yields untyped maps and lists that are cast to
 * concrete generic types below. The opt-in is needed for the reified moshi.adapter<T>() extension,
 * which is built on the experimental typeOf.
 */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalStdlibApi::class)
object InfoBoxBodyPreviewData {
    /**
     * Holds two components, BOOK_INFO and PARAGRAPH, so only those two branches of the conversion
     * below run for this data. Each textJson entry is a node with a type, and optionally children,
     * a value and attributes; nesting such as bold inside external_link is kept as nested
     * children.
     */
    private val articleJson = """
{
  "type": "Infobox",
  "components": [
    {
      "annotations": [],
      "type": "BOOK_INFO",
      "text": "Info box - book info 1. And info box - book info 2.",
      "textJson": [
        {
          "type": "external_link",
          "children": [
            {
              "type": "bold",
              "children": [
                {
                  "type": "text",
                  "value": "Info box - book info 1"
                }
              ]
            }
          ],
          "attributes": [
            {
              "name": "href",
              "value": "https://info.box.bookinfo.1"
            }
          ]
        },
        {
          "type": "text",
          "value": ". And "
        },
        {
          "type": "external_link",
          "children": [
            {
              "type": "bold",
              "children": [
                {
                  "type": "text",
                  "value": "info box - book info 2."
                }
              ]
            }
          ],
          "attributes": [
            {
              "name": "href",
              "value": "https://info.box.bookinfo.2"
            }
          ]
        },
        {
          "type": "linebreak",
          "children": []
        },
        {
            "type": "bold",
            "children": [
                {
                    "type": "italic",
                    "children": [
                        {
                            "type": "text",
                            "value": "Some text to"
                        }
                    ]
                },
                {
                    "type": "linebreak",
                    "children": []
                },
                {
                    "type": "text",
                    "value": "show linebreaks work"
                }
            ]
        }
      ]
    },
    {
      "annotations": [],
      "type": "PARAGRAPH",
      "text": "This is some text for info box - paragraph text.A new paragraph",
      "textJson": [
        {
          "type": "text",
          "value": "This is some text for "
        },
        {
          "type": "external_link",
          "children": [
            {
              "type": "text",
              "value": "info box - paragraph"
            }
          ],
          "attributes": [
            {
              "name": "href",
              "value": "https://info.box.paragraph"
            }
          ]
        },
        {
          "type": "text",
          "value": "  text"
        },
        {
          "type": "paragraph_break"
        },
        {
          "type": "text",
          "value": " A new paragraph"
        },
        {
          "type": "ufinish",
          "children": [
            {
              "type": "text",
              "value": "■"
            }
          ]
        }
      ]
    }
  ]
}
    """
    val article = run {
        // A plain builder is enough here: with no custom adapters, JSON objects come back as maps
        // and arrays as lists.
        val moshi = Moshi.Builder().build()
        val jsonAdapter = moshi.adapter<Map<String, Any>>()
        // fromJson returns null only when the whole document is the JSON literal null. Even with
        // the empty-map fallback, the cast on the next line needs a "components" entry to be
        // present.
        val root = jsonAdapter.fromJson(articleJson) ?: mapOf()
        val components =
            root["components"] as List<Map<String, *>> // list of body part components
        // The part is built from the type "INFOBOX", the converted components and a size total.
        // mapNotNull drops any component whose type matches no branch. Every branch casts "text"
        // to String, and all but CROSSHEAD and DIVIDER also cast "textJson", so a missing or
        // mistyped key throws during initialization. The quote and book-info branches each get a
        // fresh empty renderableHrefs list, so they share no state. For this JSON, the result is a
        // book-info part followed by a paragraph part with showStudyFooter set.
        val part = InfoBoxBodyPart(
            "INFOBOX", components.mapNotNull { component ->
                when (component["type"]) {
                    "PARAGRAPH" -> AppUtils.toParagraphBodyPartDefault(
                        ParagraphComponentFragment(
                            text = component["text"] as String,
                            textJson = component["textJson"] as List<Map<String, *>>
                        ), showStudyFooter = true
                    )

                    "BLOCK_QUOTE" -> AppUtils.toBlockquoteBodyPart(
                        BlockQuoteFragment(
                            text = component["text"] as String,
                            textJson = component["textJson"] as List<Map<String, *>>
                        ), hasTopSpacing = true, renderableHrefs = mutableListOf()
                    )

                    "PULL_QUOTE" -> AppUtils.toPullquoteBodyPart(
                        PullQuoteComponent(
                            text = component["text"] as String,
                            textJson = component["textJson"] as List<Map<String, *>>
                        ), hasTopSpacing = true, renderableHrefs = mutableListOf()
                    )

                    "ORDERED_LIST" -> c4_2.l(component)

                    "UNORDERED_LIST" -> c4_2.l(component)

                    "DIVIDER" -> DividerBodyPart(type = "DIVIDER")

                    "CROSSHEAD" -> AppUtils.toCrossheadBodyPart(
                        CrossheadComponent(
                            text = component["text"] as String
                        )
                    )

                    "BOOK_INFO" -> AppUtils.toBookinfoBodyPart(
                        BookInfoComponent(
                            text = component["text"] as String,
                            textJson = component["textJson"] as List<Map<String, *>>
                        ), hasTopSpacing = true, renderableHrefs = mutableListOf()
                    )

                    else -> null
                }
            }, components.filterIsInstance<Sized>().sumOf { it.size }
        )
        // The single part is wrapped in ArticleItem and expanded by ItemFactory.extract. Each
        // extracted element is then mapped with a PreviewDispatcher(24), and the lazy sequence is
        // collected into a list so that the work happens once, here.
        SequenceUtils.toList(
            SequenceUtils.map(ItemFactory.extract(ArticleItem(part, 0)), PreviewDispatcher(24))
        )
    }

    /**
     * Lets callers write InfoBoxBodyPreviewData(part) in composable code. It renders whichever
     * part is passed in, independently of the article value built above.
     */
    @Composable
    operator fun invoke(part: InfoBoxBodyPart) {
        InfoBoxBodyItemPreview(part)
    }
}
