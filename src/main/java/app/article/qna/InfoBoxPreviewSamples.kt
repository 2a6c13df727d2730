/*
 * Builds the preview content for a sample info box from a hard-coded JSON string. Moshi parses the
 * JSON into nested maps. Each entry under "components" is turned into a body part according to its
 * "type" string, and the parts are then wrapped, with a word total, into one InfoBoxBodyPart. The
 * work runs once, when the top-level property is first initialised, and the result is a
 * one-element list whose lambda renders that part through InfoBoxBodyItemPreview.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import com.priraro.liskov.core.model.articlebody.part.DividerBodyPart
import com.priraro.liskov.core.model.articlebody.part.InfoBoxBodyPart
import com.google.android.gms.internal.measurement.d4_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import app.adapters.BlockQuoteBodyPart
import app.adapters.BookInfoComponentFragment
import app.adapters.CrossheadComponentFragment
import app.adapters.ParagraphComponentFragment
import app.adapters.PullQuoteBodyPart
import app.lists.parseBulletList
import app.model.CountedBodyPart

/**
 * The opt-in is needed for the reified moshi.adapter extension called below, which builds the
 * adapter from a Kotlin type rather than a Class.
 */
@OptIn(ExperimentalStdlibApi::class)
val sampleBodyParts: List<@Composable () -> Unit> = run {
    // With no custom adapters registered, Moshi's built-in handling applies: JSON objects come
    // back as maps, arrays as lists and strings as String, which is what the casts further down
    // rely on.
    val moshi = Moshi.Builder().build()
    val adapter: JsonAdapter<Map<String, Any>> = moshi.adapter<Map<String, Any>>()
    // The sample holds two components, BOOK_INFO and PARAGRAPH. Each has a plain "text" string and
    // a "textJson" tree of inline nodes (text, bold, italic, external_link with an href attribute,
    // linebreak, paragraph_break) nested through "children". Only the BOOK_INFO and PARAGRAPH
    // branches of the mapping below are exercised by it.
    val infoBoxJson = """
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

    // fromJson returns null only for a JSON null document, and the elvis turns that into an empty
    // map. Malformed JSON throws instead of reaching this fallback.
    val infoBoxMap: Map<String, Any> = adapter.fromJson(infoBoxJson) ?: mapOf()

    // This cast is unchecked because generic types are erased: at runtime only the outer List type
    // is verified, and each element is treated as a map only when it is read.
    val components = infoBoxMap["components"] as List<Map<String, *>>

    // mapNotNull keeps the JSON order and drops any component whose "type" matches no branch, so
    // unknown types are skipped rather than failing. For the sample, BOOK_INFO goes through the
    // d4_2.H branch and PARAGRAPH through d4_2.M, giving two parts. Branches that cast "text" or
    // "textJson" throw if those keys are absent. List types hand the whole component map to
    // parseBulletList, and DIVIDER reads no fields.
    val bodyPartList =
        components.mapNotNull { component ->
            when (component["type"]) {
                "PARAGRAPH" ->
                    d4_2.M(
                        ParagraphComponentFragment(
                            component["text"] as String,
                            component["textJson"] as List<Map<String, *>>,
                        ),
                        true,
                    )

                "BLOCK_QUOTE" ->
                    d4_2.G(
                        BlockQuoteBodyPart(
                            component["text"] as String,
                            component["textJson"] as List<Map<String, *>>,
                        ),
                        true,
                        ArrayList(),
                    )

                "PULL_QUOTE" ->
                    d4_2.K(
                        PullQuoteBodyPart(
                            component["text"] as String,
                            component["textJson"] as List<Map<String, *>>,
                        ),
                        true,
                        ArrayList(),
                    )

                "ORDERED_LIST", "UNORDERED_LIST" -> parseBulletList(component)

                "DIVIDER" -> DividerBodyPart("DIVIDER")

                "CROSSHEAD" ->
                    d4_2.D(
                        CrossheadComponentFragment(
                            component["text"] as String,
                        ),
                    )

                "BOOK_INFO" ->
                    d4_2.H(
                        BookInfoComponentFragment(
                            component["text"] as String,
                            component["textJson"] as List<Map<String, *>>,
                        ),
                        true,
                        ArrayList(),
                    )

                else -> null
            }
        }

    // Adds up the word counts of the components that report one
    val totalWordCount =
        bodyPartList.filterIsInstance<CountedBodyPart>().sumOf {
            // sumOf over an empty selection yields 0, so the total is 0 when no element is a
            // CountedBodyPart.
            it.wordCount()
        }

    // The info box receives the mapped parts in their JSON order together with the total computed
    // above.
    val infoBoxBodyPart = InfoBoxBodyPart("INFOBOX", bodyPartList, totalWordCount)

    // One preview composable per sample info box part
    sequenceOf(infoBoxBodyPart)
        .map { part -> @Composable { InfoBoxBodyItemPreview(part) } }
        .toList()
}
