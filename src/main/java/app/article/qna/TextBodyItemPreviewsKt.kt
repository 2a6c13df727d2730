/*
 * Builds one sample text body part for previews by parsing an inline JSON paragraph with Moshi,
 * wrapping its plain text and nested rich-text node tree in a ParagraphComponentFragment and
 * passing that to d4_2.M. previewParts holds that part in a one-element list, built once when the
 * top-level values are initialized, and previewContent renders a given part through
 * TextBodyItemPreview.
 */
package app.article.qna

import androidx.compose.runtime.Composable
import app.adapters.ParagraphComponentFragment
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import com.google.android.gms.internal.measurement.d4_2
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter

/**
 * Always a list of exactly one element: the sequence yields the single parsed part, the identity
 * map leaves it as is, and toList collects it, so previewPart runs only once here.
 */
val previewParts = previewPart().let { part ->
    sequence { yield(part) }
        .map { it }
        .toList()
}

private fun previewPart(): TextBodyPart {
    // One paragraph covers each inline node type: plain text, italic, bold, subscript,
    // superscript, external links with an href attribute, styles nested inside a link, a linebreak
    // inside a scaps node and a closing ufinish node; each node has either a value or a children
    // array.
    val content = """
{
  "type": "PARAGRAPH",
  "text": "Some text for a paragraph",
  "textJson": [
    {
      "type": "text",
      "value": "Sample paragraph. A severe contest between intelligence, which presses forward, and an unworthy, timid ignorance obstructing our progress. Some text for an "
    },
    {
      "type": "italic",
      "children": [
        {
          "type": "text",
          "value": "Italic"
        }
      ]
    },
    {
      "type": "text",
      "value": " word. Some text for a "
    },
    {
      "type": "bold",
      "children": [
        {
          "type": "text",
          "value": "Bold"
        }
      ]
    },
    {
      "type": "text",
      "value": " word. subscript"
    },
    {
      "type": "subscript",
      "value": "10"
    },
    {
      "type": "text",
      "value": " superscript"
    },
    {
      "type": "superscript",
      "value": "10"
    },
    {
      "type": "text",
      "value": ". "
    },
    {
      "type": "external_link",
      "children": [
        {
          "type": "text",
          "value": "Simple link"
        }
      ],
      "attributes": [
        {
          "name": "href",
          "value": "https://block.quote"
        }
      ]
    },
    {
      "type": "text",
      "value": " and "
    },
    {
      "type": "external_link",
      "children": [
        {
          "type": "italic",
          "children": [
            {
              "type": "bold",
              "children": [
                {
                  "type": "text",
                  "value": "Link in bold and italic"
                }
              ]
            },
            {
              "type": "italic",
              "children": [
                {
                  "type": "text",
                  "value": ". Still the same link in only italic"
                }
              ]
            }
          ]
        }
      ],
      "attributes": [
        {
          "name": "href",
          "value": "https://block.quote"
        }
      ]
    },
    {
      "type": "text",
      "value": ". There will be a linebreak after this sentence."
    },
    {
      "type": "scaps",
      "children": [
        {
          "type": "linebreak",
          "children": []
        },
        {
          "type": "italic",
          "children": [
            {
              "type": "text",
              "value": "Small caps italic words and a "
            },
            {
              "type": "external_link",
              "children": [
                {
                  "type": "bold",
                  "children": [
                    {
                      "type": "text",
                      "value": "bold link."
                    }
                  ]
                }
              ],
              "attributes": [
                {
                  "name": "href",
                  "value": "https://some.link"
                }
              ]
            }
          ]
        }
      ]
    },
    {
      "type": "ufinish",
      "children": []
    }
  ]
}
"""

    val moshi = Moshi.Builder().build()
    val jsonAdapter = moshi.adapter<Map<String, Any>>()
    // Moshi turns JSON objects into maps and arrays into lists, so textJson arrives as a list of
    // maps with nested children lists; a null parse becomes an empty map, and the text cast below
    // then throws.
    val data = jsonAdapter.fromJson(content).orEmpty()
    // The unchecked casts depend on the JSON above, where text is a string and textJson is an
    // array of objects.
    return ParagraphComponentFragment(data["text"] as String, data["textJson"] as List<Map<String, *>>).let {
        d4_2.M(it, true)
    }
}

/**
 * Takes the part as a parameter, so a preview can pass an entry of previewParts or any other body
 * part.
 */
@Composable
fun previewContent(part: TextBodyPart) {
    TextBodyItemPreview(part = part)
}
