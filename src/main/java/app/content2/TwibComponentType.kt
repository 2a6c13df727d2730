/*
 * Declares the TWIBComponent component definition with empty dimension, presentation and layout
 * lists.
 */
package app.content2

import app.context.ComponentDefinition

object TwibComponentType {

    val type = ComponentDefinition(
        name = "TWIBComponent",
        dimensions = listOf(),
        presentation = listOf(),
        layouts = listOf()
    )
}
