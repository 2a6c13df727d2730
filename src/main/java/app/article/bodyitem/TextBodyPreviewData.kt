/*
 * Builds a one-item list of Compose preview lambdas from an inline sample paragraph. The JSON is
 * parsed by Moshi into an untyped map, its "text" and "textJson" entries are wrapped in a
 * ParagraphComponentFragment, and toParagraphBodyPartDefault turns that into the part that
 * TextBodyItemPreview renders. The sample nests many inline node kinds (italic, bold, subscript,
 * superscript, external links, scaps with a linebreak) so a single preview exercises most
 * formatting paths. The list is computed once, when the top-level property is first initialized.
 */
package app.article.bodyitem

import androidx.compose.runtime.Composable
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapter
import app.content2.ParagraphComponentFragment
import mapper.toParagraphBodyPartDefault

/**
 * Preview content for the text body item, built from a sample paragraph JSON.
 */
val parts: List<@Composable () -> Unit> = run {
    // Each textJson node has a "type" and either a leaf "value" or a "children" list, and links
    // keep their target as an "href" entry in "attributes". Nesting runs several levels deep: for
    // example, the second external_link wraps italic, which wraps bold, which wraps text.
    val json = """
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
        """.trimIndent()
    // No custom adapters are registered, so Moshi's built-in ones decode objects to maps, arrays
    // to lists and strings to String.
    val moshi = Moshi.Builder()
        .build()
    // A malformed string makes fromJson throw. A literal JSON null gives the empty map, and the
    // String cast below then fails because "text" is missing.
    val map = moshi.adapter<Map<String, Any>>().fromJson(json) ?: emptyMap()
    // The cast throws during initialization if "text" is absent or not a string, so the sample
    // must keep that key as a string.
    val text = map["text"] as String
    // Only the outer List type is checked at runtime. The element maps are not verified until the
    // mapper reads them.
    @Suppress("UNCHECKED_CAST")
    val textJson = map["textJson"] as List<Map<String, *>>
    val fragment = ParagraphComponentFragment(text = text, textJson = textJson)
    // showTooltip = true makes the preview render the tooltip-enabled variant of the paragraph
    // part.
    val paragraphPart = fragment.toParagraphBodyPartDefault(showTooltip = true)
    // Each part is wrapped in a composable lambda that captures it, so callers can iterate and
    // invoke the previews without knowing the part type.
    sequenceOf(paragraphPart)
        .map { part -> @Composable { TextBodyItemPreview(part) } }
        .toList()
}
